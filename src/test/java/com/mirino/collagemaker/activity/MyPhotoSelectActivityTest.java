/*
 * Opens MyPhotoSelectActivity with the intent HomeActivity starts for a given button, over a photo
 * library installed by TestPhotos. Tests then tap grid cells and check the counter text, the
 * per-photo badges, the choose bar and the intent the next button starts. Album scans go through
 * ShadowPausedAsyncTask, which setUp makes run inline, so results are in place once open returns;
 * one test queues the scans to run after the first layout instead. Selection counts are read from
 * the SelectionManager singleton and thumbnails from PhotoCache, so tests check what these shared
 * stores hold as well as what the screen shows.
 */
package com.mirino.collagemaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import host.TestPhotos;
import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.media.PhotoCache;
import photogrid.photoeditor.sysphotoselector.SelectionManager;
import photogrid.photoeditor.sysservice.PSSImageMediaItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The multi-photo selector as Home's Collage/Free/PicSew buttons open it, over a library of two albums:
 * Camera (photo0..3) and Screens (photo4, photo5, the newest, so it comes first).
 */
@RunWith(RobolectricTestRunner.class)
public class MyPhotoSelectActivityTest {
    /**
     * Kept so a test can drive later lifecycle steps (pause, stop, destroy) on the same activity.
     */
    private ActivityController<MyPhotoSelectActivity> controller;
    private MyPhotoSelectActivity selector;

    @Before
    public void setUp() throws Exception {
        TestPhotos.install(4, 2);
        // Runnable::run executes each AsyncTask on the submitting thread at once, so scans finish
        // inside setup() without background threads.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Builds the selector from whatever intent Home's click started, so its extras are the ones
     * the real button sets.
     */
    private void open(int homeButton) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(homeButton).performClick();
        controller = Robolectric.buildActivity(MyPhotoSelectActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        selector = controller.get();
        // Drains the main looper so work posted from the scan results, such as pages and tabs, is
        // applied before any assertion.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>; the
     * lookup by tag reaches a page's grid without going through the pager.
     */
    private GridView grid(int page) {
        return selector.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pss_pager + ":" + page)
                .getView().findViewById(R.id.gridView);
    }

    /**
     * Clicks the cell at a child position, which must already be laid out, then returns the
     * adapter item at that position so callers can compare its path or uri.
     */
    private PSSImageMediaItem tap(int page, int position) {
        GridView grid = grid(page);
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
        return (PSSImageMediaItem) grid.getAdapter().getItem(position);
    }

    private String uri(int page, int position) {
        return ((PSSImageMediaItem) grid(page).getAdapter().getItem(position)).getUri();
    }

    /**
     * The per-cell badge, whose text is how many times that photo has been chosen.
     */
    private TextView badge(int page, int position) {
        return grid(page).getChildAt(position).findViewById(R.id.pss_txt_select_count);
    }

    private String selectedText() {
        return ((TextView) selector.findViewById(R.id.pss_selected_number)).getText().toString();
    }

    /**
     * The bar's first child holds one cell per chosen entry, repeats included.
     */
    private ViewGroup chooseBarCells() {
        return (ViewGroup) ((ViewGroup) selector.findViewById(R.id.pss_choose_bar)).getChildAt(0);
    }

    /**
     * Thumbnails arrive asynchronously: polls up to 100 times at 20 ms, about 2 s, idling each
     * time so a posted result reaches the view; returns null if no bitmap appeared.
     */
    private static Bitmap awaitThumb(ImageView view) throws InterruptedException {
        Bitmap thumb = null;
        for (int i = 0; i < 100 && thumb == null; i++) {
            Thread.sleep(20);
            idle();
            thumb = ((BitmapDrawable) view.getDrawable()).getBitmap();
        }
        return thumb;
    }

    /**
     * Presses next and returns the started intent, or null when the click started none.
     */
    private Intent next() {
        selector.findViewById(R.id.pss_btn_next).performClick();
        idle();
        return shadowOf(selector).getNextStartedActivity();
    }

    @Test
    public void aScanEndingAfterTheFirstLayoutFillsTheTabsAndPages() {
        // Collects the scan tasks instead of running them, so the activity lays out with empty
        // pages first and the results arrive afterwards.
        ArrayList<Runnable> scans = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        open(R.id.home_activity_img_collage);
        for (Runnable scan : scans) {
            scan.run();
        }
        idle();
        ViewPager pager = (ViewPager) selector.findViewById(R.id.pss_pager);
        // Two albums give two pages and two tab views once the late results are applied.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) ((ViewGroup) selector.findViewById(R.id.tabs)).getChildAt(0)).getChildCount());
    }

    @Test
    public void collageShowsOneThreeColumnGridPerAlbum() throws Exception {
        open(R.id.home_activity_img_collage);
        ViewPager pager = selector.findViewById(R.id.pss_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Titles are the album names in capitals; Screens holds the newest photo, so it is page 0.
        assertEquals("SCREENS", pager.getAdapter().getPageTitle(0));
        assertEquals("CAMERA", pager.getAdapter().getPageTitle(1));
        GridView screens = grid(0);
        // Collage mode uses three columns, and the grid thumbnails come out 60 x 60.
        assertEquals(3, screens.getNumColumns());
        assertEquals(2, screens.getAdapter().getCount());
        assertTrue(((PSSImageMediaItem) screens.getAdapter().getItem(0)).getPath().endsWith("Screens/photo5.jpg"));
        assertEquals(4, grid(1).getAdapter().getCount());
        Bitmap thumb = awaitThumb(screens.getChildAt(0).findViewById(R.id.imgView));
        assertEquals(60, thumb.getWidth());
        assertEquals(60, thumb.getHeight());
        assertEquals("0 selected", selectedText());
        assertEquals(0, ((ViewGroup) selector.findViewById(R.id.ly_banner_ad_container)).getChildCount());
    }

    @Test
    public void eachTapCountsThePhotoAndAddsItToTheBar() throws Exception {
        open(R.id.home_activity_img_collage);
        // The same cell tapped twice picks that photo twice, so three taps give a count of 3,
        // three bar cells and a badge of 2.
        tap(0, 0);
        tap(0, 0);
        tap(0, 1);
        assertEquals("3 selected", selectedText());
        assertEquals(3, chooseBarCells().getChildCount());
        assertEquals(2, SelectionManager.getInstance().getCount(uri(0, 0)));
        assertEquals(View.VISIBLE, badge(0, 0).getVisibility());
        assertEquals("2", badge(0, 0).getText().toString());
        assertEquals("1", badge(0, 1).getText().toString());
        // The third bar cell belongs to photo 1; its thumbnail is the same 60 px as in the grid.
        assertEquals(60, awaitThumb(chooseBarCells().getChildAt(2).findViewById(R.id.imgView)).getWidth());
    }

    @Test
    public void aTabShowsItsAlbumsGrid() throws Exception {
        // Builds a third album, Old, by copying photo0 under the photos root named by the
        // collage.photos.dir property. The copy gets an old modification time so its album sorts
        // after the other two, at tab index 2.
        File old = new File(new File(System.getProperty("collage.photos.dir")), "Old/photo9.jpg");
        old.getParentFile().mkdirs();
        Files.copy(new File(old.getParentFile().getParentFile(), "Camera/photo0.jpg").toPath(), old.toPath());
        old.setLastModified(1_500_000_000_000L);
        open(R.id.home_activity_img_collage);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) selector.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("OLD", ((TextView) tabs.getChildAt(2)).getText().toString());
        // One pick on Screens before switching tab, so the counter carries across pages: 1 + 1 =
        // 2.
        tap(0, 1);
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2, ((ViewPager) selector.findViewById(R.id.pss_pager)).getCurrentItem());
        assertEquals(old.getPath(), tap(2, 0).getPath());
        assertEquals("2 selected", selectedText());

        // Back on Screens the badge still reads 1 and the thumbnail reloads; another tap makes it
        // 2 and the total 3.
        tabs.getChildAt(0).performClick();
        idle();
        assertEquals("1", badge(0, 1).getText().toString());
        assertNotNull(awaitThumb(grid(0).getChildAt(1).findViewById(R.id.imgView)));
        tap(0, 1);
        assertEquals("2", badge(0, 1).getText().toString());
        assertEquals("3 selected", selectedText());
    }

    @Test
    public void nextHandsTheUrisInTapOrderToTheCollageEditor() {
        open(R.id.home_activity_img_collage);
        // Four taps over two pages, one photo twice; the uris extra keeps tap order and the
        // repeat.
        tap(0, 1);
        tap(0, 0);
        tap(1, 2);
        tap(0, 1);
        Intent editor = next();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Arrays.asList(uri(0, 1), uri(0, 0), uri(1, 2), uri(0, 1)), editor.getStringArrayListExtra("uris"));
        // Items carry MediaStore content uris, not file paths.
        assertTrue(uri(0, 0).startsWith("content://media/external/images/media/"));
        assertEquals("collage", editor.getStringExtra("multi_photo_select"));
    }

    @Test
    public void nextFromFreeOpensTheFreeCollage() {
        open(R.id.home_activity_img_free);
        // Free mode gets the Camera page's first two photos in tap order.
        tap(1, 0);
        tap(1, 1);
        Intent editor = next();
        assertEquals(FreeCollageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Arrays.asList(uri(1, 0), uri(1, 1)), editor.getStringArrayListExtra("uris"));
    }

    @Test
    public void nextFromPicSewOpensPicSew() {
        open(R.id.home_activity_img_picsew);
        tap(0, 0);
        tap(0, 1);
        Intent editor = next();
        assertEquals(PicSewActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Arrays.asList(uri(0, 0), uri(0, 1)), editor.getStringArrayListExtra("uris"));
    }

    @Test
    public void nextWithNothingChosenStartsNothing() {
        open(R.id.home_activity_img_collage);
        // With nothing chosen, next starts nothing, shows no progress dialog and leaves the
        // selector open.
        assertNull(next());
        assertNull(selector.getSupportFragmentManager().findFragmentByTag("process_dialog"));
        assertFalse(selector.isFinishing());
    }

    @Test
    public void backClosesTheSelectorAndReleasesItsThumbnails() throws Exception {
        open(R.id.home_activity_img_collage);
        // Waits for the thumbnail so the cache holds an entry for this path before the back press.
        awaitThumb(grid(0).getChildAt(0).findViewById(R.id.imgView));
        PSSImageMediaItem photo = tap(0, 0);
        String path = photo.getPath();
        assertNotNull(PhotoCache.getInstance().get(path));
        selector.findViewById(R.id.pss_btn_back).performClick();
        assertTrue(selector.isFinishing());
        assertNull(shadowOf(selector).getNextStartedActivity());
        // Drives the lifecycle to destroy; afterwards both the cached thumbnail for the path and
        // the photo's selection count are gone.
        controller.pause().stop().destroy();
        assertNull(PhotoCache.getInstance().get(path));
        assertEquals(0, SelectionManager.getInstance().getCount(photo.getUri()));
    }

    @Test
    public void nineAtMostAndRemovalFreesRoom() throws Exception {
        open(R.id.home_activity_img_collage);
        // 5 taps on one photo plus 4 other photos reach the limit of 9 entries, with no toast yet.
        for (int i = 0; i < 5; i++) tap(0, 0);
        for (int i = 0; i < 4; i++) tap(1, i);
        assertEquals("9 selected", selectedText());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A tenth tap is refused: the total and the bar stay at 9, that photo's count stays 0 and
        // a toast names the limit.
        tap(0, 1);
        assertEquals("9 selected", selectedText());
        assertEquals(9, chooseBarCells().getChildCount());
        assertEquals(0, SelectionManager.getInstance().getCount(uri(0, 1)));
        assertEquals("You can choose up to 9 photos", ShadowToast.getTextOfLatestToast());

        // the bar's first cell is photo 0 of Screens: its count drops from 5 to 4
        chooseBarCells().getChildAt(0).findViewById(R.id.pss_btn_remove).performClick();
        idle();
        // Removing one bar cell frees one slot (9 - 1 = 8), so the next tap is accepted and the
        // total is back at 9.
        assertEquals("8 selected", selectedText());
        assertEquals(8, chooseBarCells().getChildCount());
        assertEquals(4, SelectionManager.getInstance().getCount(uri(0, 0)));
        assertEquals("4", badge(0, 0).getText().toString());
        assertNotNull(awaitThumb(grid(0).getChildAt(0).findViewById(R.id.imgView)));
        tap(0, 1);
        assertEquals("9 selected", selectedText());

        // Remove-all clears every count and hides the badges on both pages; next then starts
        // nothing until a new pick.
        selector.findViewById(R.id.ly_removeall).performClick();
        idle();
        assertEquals("0 selected", selectedText());
        assertEquals(0, chooseBarCells().getChildCount());
        assertEquals(0, SelectionManager.getInstance().getCount(uri(0, 0)));
        assertEquals(View.GONE, badge(0, 0).getVisibility());
        assertEquals(View.GONE, badge(1, 0).getVisibility());
        assertNull(next());
        tap(1, 0);
        // After clearing, the uris list holds only the new pick.
        assertEquals(new ArrayList<>(Arrays.asList(uri(1, 0))), next().getStringArrayListExtra("uris"));
    }

    @Test
    public void anEmptyLibraryShowsNoAlbumAndNextStartsNothing() throws Exception {
        // Replaces the library setUp installed with one that has no photos.
        TestPhotos.install(0, 0);
        open(R.id.home_activity_img_collage);
        // No albums means zero pages and zero tabs, and next starts nothing.
        assertEquals(0, ((ViewPager) selector.findViewById(R.id.pss_pager)).getAdapter().getCount());
        assertEquals(0, ((ViewGroup) ((ViewGroup) selector.findViewById(R.id.tabs)).getChildAt(0)).getChildCount());
        assertNull(next());
    }
}
