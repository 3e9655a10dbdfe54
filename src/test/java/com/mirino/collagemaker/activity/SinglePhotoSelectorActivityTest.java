/*
 * Opens the one-photo selector from the intent Home's Single button sends, or from the editor's
 * square-background add tile, and taps grid cells on its pager pages. From Home a tap starts the
 * editor with the photo's uri and finishes the selector; from the editor the same tap returns the
 * uri as a result instead. AsyncTask work runs inline and the main looper is drained after each
 * step, so loading and clicks have taken effect before the assertions.
 */
package com.mirino.collagemaker.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import host.TestPhotos;
import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.sysservice.PSSImageMediaItem;
import pridatix.snap.resource.BottomBarResManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The one-photo selector as Home's Single button and the editor's square-background "add" tile open it. */
@RunWith(RobolectricTestRunner.class)
public class SinglePhotoSelectorActivityTest {
    @Before
    public void setUp() throws Exception {
        // The library installed here appears as the SCREENS and CAMERA tabs, the first page
        // holding three photos.
        TestPhotos.install(2, 3);
        // Running AsyncTask bodies on the calling thread makes album and grid loading finish
        // inside each idle instead of on a background pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SinglePhotoSelectorActivity open(Intent intent) {
        SinglePhotoSelectorActivity selector = Robolectric.buildActivity(SinglePhotoSelectorActivity.class, intent).setup().get();
        idle();
        return selector;
    }

    private static Intent fromHome() {
        // The selector is opened with the intent Home actually starts, so its extras match the
        // real launch.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_activity_img_single).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static GridView grid(SinglePhotoSelectorActivity selector, int page) {
        // A FragmentPagerAdapter tags each page fragment with the pager id and page position,
        // which is how this finds the grid on a given page.
        return selector.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pss_pager + ":" + page)
                .getView().findViewById(R.id.gridView);
    }

    private static Uri tap(SinglePhotoSelectorActivity selector, int page, int position) {
        GridView grid = grid(selector, page);
        // The position doubles as the item id; the returned uri comes from the adapter item so
        // tests can match it against the started intent's extra.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
        return ((PSSImageMediaItem) grid.getAdapter().getItem(position)).getImgUri();
    }

    @Test
    public void homeSingleOpensTheEditorOnTheTappedPhoto() throws Exception {
        SinglePhotoSelectorActivity selector = open(fromHome());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) selector.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("SCREENS", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("CAMERA", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(3, grid(selector, 0).getNumColumns());
        assertEquals(3, grid(selector, 0).getAdapter().getCount());
        ImageView cell = grid(selector, 0).getChildAt(0).findViewById(R.id.imgView);
        // Thumbnails are not ready right after opening, so the loop polls for at most 100 rounds
        // of 20 ms, about two seconds, before checking the 60-pixel width.
        for (int i = 0; i < 100 && ((BitmapDrawable) cell.getDrawable()).getBitmap() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(60, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
        // No banner ad is inserted into its container.
        assertEquals(0, ((ViewGroup) selector.findViewById(R.id.ly_banner_ad_container)).getChildCount());

        Uri photo = tap(selector, 1, 1);
        assertTrue(photo.toString().startsWith("content://media/external/images/media/"));
        // The editor gets the tapped uri under "uri" and no bodyselect extra, and the selector
        // finishes behind it.
        Intent editor = shadowOf(selector).getNextStartedActivity();
        assertEquals(SingleActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo, editor.getParcelableExtra("uri"));
        assertNull(editor.getStringExtra("bodyselect"));
        assertTrue(selector.isFinishing());

        // Once finishing, a further tap starts nothing.
        tap(selector, 1, 0);
        assertNull(shadowOf(selector).getNextStartedActivity());
    }

    @Test
    public void squareBackgroundPickReturnsTheTappedPhoto() {
        SinglePhotoSelectorActivity single = open(fromHome());
        tap(single, 0, 0);
        SingleActivity editor = Robolectric.buildActivity(SingleActivity.class, shadowOf(single).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView tools = editor.findViewById(R.id.recycler_view);
        // The loop walks the bottom bar list up to the entry named square; if there is none it
        // runs off the end and the list throws.
        int square = 0;
        while (!"square".equals(new BottomBarResManager(editor, false).getResList().get(square).getName())) square++;
        // A RecyclerView binds holders only near the visible range, so the tile is scrolled in and
        // laid out before its holder is looked up; otherwise the lookup returns null.
        tools.scrollToPosition(square);
        idle();
        tools.findViewHolderForAdapterPosition(square).itemView.performClick();
        idle();
        editor.findViewById(R.id.img_background_add).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The add tile asks for a photo with request code 49.
        assertEquals(49, request.requestCode);

        // Opened with the editor's request intent, a tap sets result code 2 with the uri and
        // finishes, without starting an activity.
        SinglePhotoSelectorActivity selector = open(request.intent);
        Uri photo = tap(selector, 1, 0);
        assertEquals(2, shadowOf(selector).getResultCode());
        assertEquals(photo, shadowOf(selector).getResultIntent().getParcelableExtra("uri"));
        assertTrue(selector.isFinishing());
    }

    @Test
    public void anEmptyLibraryShowsNoAlbum() throws Exception {
        // Reinstalling an empty library overrides the one from setUp, leaving the pager with no
        // pages and the tab strip with no tabs while the selector stays open.
        TestPhotos.install(0, 0);
        SinglePhotoSelectorActivity selector = open(fromHome());
        assertEquals(0, ((ViewPager) selector.findViewById(R.id.pss_pager)).getAdapter().getCount());
        assertEquals(0, ((ViewGroup) ((ViewGroup) selector.findViewById(R.id.tabs)).getChildAt(0)).getChildCount());
        assertFalse(selector.isFinishing());
    }
}
