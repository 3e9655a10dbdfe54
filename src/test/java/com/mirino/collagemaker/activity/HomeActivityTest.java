/*
 * Drives HomeActivity under Robolectric by clicking its buttons and banner pages, then reading the
 * intents it starts from the activity's shadow. setUp builds a fresh, fully set-up activity before
 * each test. Tests that want the direct path grant storage on the application shadow first. The
 * others leave storage ungranted to walk the request, rationale, denial and never-ask-again
 * branches. SnapPicMain2Activity.pendingFunction is a static field that outlives a test, so each
 * test that checks it first sets it to -1.
 */
package com.mirino.collagemaker.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import photoeditor.photogrid.photocollage.collagemaker.R;
import pridatix.snap.activity.SnapPicMain2Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's buttons and banners, through the storage-permission flow. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Read then write storage, the order the activity is expected to request them;
     * assertArrayEquals compares the last request element by element against this array.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;
    private Application app;
    private HomeActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, so the views exist and clicks are handled as on a
        // visible screen.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Clicks the view and returns the next intent the activity started, or null if it started
     * none; getNextStartedActivity consumes that intent, so a second call sees the one after it.
     */
    private Intent click(int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void withPermissionEachButtonOpensItsSelector() {
        shadowOf(app).grantPermissions(STORAGE);
        assertSelector(click(R.id.home_activity_img_collage), "collage");
        assertSelector(click(R.id.home_activity_img_free), "free");
        assertSelector(click(R.id.home_activity_img_picsew), "picsew");

        // -1 is not a value the code under test sets, so the later check of 0 shows the
        // single-photo button wrote it, not an earlier test.
        SnapPicMain2Activity.pendingFunction = -1;
        Intent single = click(R.id.home_activity_img_single);
        assertEquals(SinglePhotoSelectorActivity.class.getName(), single.getComponent().getClassName());
        assertEquals(1, single.getIntExtra("function", 0));
        // Masks out the other flags so only CLEAR_TOP is compared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, single.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals(0, SnapPicMain2Activity.pendingFunction);
    }

    /**
     * The three multi-photo buttons open one selector activity, told apart only by the
     * multi_photo_select extra.
     */
    private static void assertSelector(Intent intent, String kind) {
        assertEquals(MyPhotoSelectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(kind, intent.getStringExtra("multi_photo_select"));
    }

    @Test
    public void bannersSetTheEditorsStartFunction() {
        shadowOf(app).grantPermissions(STORAGE);
        ViewPager banners = home.findViewById(R.id.viewpager);
        // Pages 0, 1 and 2 map to editor functions 1, 3 and 2; the order is not ascending, so each
        // page is checked against its own value.
        int[] expected = {1, 3, 2};
        for (int page = 0; page < 3; page++) {
            SnapPicMain2Activity.pendingFunction = -1;
            banner(banners, page).performClick();
            assertEquals(expected[page], SnapPicMain2Activity.pendingFunction);
            assertEquals(SinglePhotoSelectorActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The fourth page takes the other route, into the multi-photo selector in free mode.
        banner(banners, 3).performClick();
        assertSelector(shadowOf(home).getNextStartedActivity(), "free");
    }

    /**
     * instantiateItem asks the adapter for the page's view directly, so a page the pager has not
     * laid out can still be clicked.
     */
    private static View banner(ViewPager banners, int page) {
        return (View) banners.getAdapter().instantiateItem(banners, page);
    }

    @Test
    public void bannersMoveOnToTheNextPageByThemselves() throws InterruptedException {
        ViewPager banners = home.findViewById(R.id.viewpager);
        int first = banners.getCurrentItem();
        long start = System.currentTimeMillis();
        // Polls real time for up to 8 s, idling the main looper every 50 ms so posted auto-scroll
        // callbacks can run; the loop ends as soon as the page changes.
        while (banners.getCurrentItem() == first && System.currentTimeMillis() - start < 8000) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one step forward; a jump of two or a wrap to page 0 fails.
        assertEquals(first + 1, banners.getCurrentItem());
    }

    @Test
    public void grantAfterTheRequestOpensTheSelector() {
        // With storage not granted the click does not open the selector; Robolectric records the
        // system permission request as a started intent with ACTION_REQUEST_PERMISSIONS.
        home.findViewById(R.id.home_activity_img_picsew).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertArrayEquals(STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // The callback must carry back the request code the activity chose, so it is read here
        // rather than hard-coded.
        int code = shadowOf(home).getLastRequestedPermission().requestCode;

        // The grant is set on the application first, so the permission state agrees with the
        // GRANTED results passed to the callback.
        shadowOf(app).grantPermissions(STORAGE);
        home.onRequestPermissionsResult(code, STORAGE, new int[]{GRANTED, GRANTED});
        assertSelector(shadowOf(home).getNextStartedActivity(), "picsew");
    }

    @Test
    public void denialShowsAToastAndNeverAskAgainLeadsToTheSettings() {
        // Only the first permission's rationale flag is set; with it true, the click shows the
        // app's own explanation dialog before any system request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        home.findViewById(R.id.home_activity_img_collage).performClick();
        // a rationale is due: the app explains first, Allow asks the system
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the Allow button posted before the request code is read.
        ShadowLooper.idleMainLooper();
        int code = shadowOf(home).getLastRequestedPermission().requestCode;

        // A denial while a rationale is still due shows the denied toast. The request intent still
        // queued is then consumed, and the null that follows shows nothing else, such as the
        // settings screen, was started.
        home.onRequestPermissionsResult(code, STORAGE, new int[]{DENIED, DENIED});
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());

        // With the rationale flag false a denial counts as never-ask-again: a dialog appears whose
        // positive button opens this app's details page in system settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        home.onRequestPermissionsResult(code, STORAGE, new int[]{DENIED, DENIED});
        AlertDialog neverAsk = (AlertDialog) ShadowDialog.getLatestDialog();
        neverAsk.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The package: URI names this app, so settings opens this app's own page.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
