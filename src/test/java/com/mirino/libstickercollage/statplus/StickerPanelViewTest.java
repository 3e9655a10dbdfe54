/*
 * Opens the free-collage editor on one test photo while a local ContentServer is running, waits
 * for its sticker loader to finish, then works the sticker panel. The tests cover the tabs for the
 * preset and online groups, putting a sticker on the picture, downloading an online group through
 * StickerStoreDetailActivity, the store list in normal and body mode, closing the panel, the
 * offline case, and a download that is not a valid zip. Robolectric does not launch started
 * activities, so each test reads the recorded intent, passes it through a Parcel and builds the
 * activity itself. The server runs for the whole class; the offline test stops it and restarts it.
 */
package com.mirino.libstickercollage.statplus;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirino.collagemaker.activity.FreeCollageActivity;
import com.mirino.libstickercollage.statplus.base.StickerGroup;
import com.mirino.libstickercollage.statplus.loader.StickerLoader;
import com.mirino.libstickercollage.statplus.store.StickerStoreActivity;
import com.mirino.libstickercollage.statplus.store.StickerStoreDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;
import host.TestPhotos;
import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.systexttextview.PSSInstaTextView3;
import pridatix.libfuncview.onlinestore.util.OnlineStoreChecker;
import pridatix.snap.activity.SnapPicMain2Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The sticker panel of an editor (the free collage here): preset and online groups, download, store, close. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPanelViewTest {
    /**
     * Set by openEditor, which each test calls before anything else.
     */
    private FreeCollageActivity editor;

    /**
     * Started once for the whole class; it serves the online sticker groups that the loader and
     * the store fetch.
     */
    @BeforeClass
    public static void server() throws Exception { ContentServer.start(); }

    @AfterClass
    public static void stopServer() { ContentServer.stop(); }

    /**
     * Polls up to 1000 times. Each round runs 20 ms of main-looper time, then sleeps 10 ms of real
     * time, so both background threads and callbacks posted to the main thread can progress. If
     * the condition is still false after the loop, the test fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++, Thread.sleep(10)) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The free collage as the photo selector starts it; its sticker list loaded (groups: preset plus online ones). */
    private void openEditor(int groups) throws Exception {
        // One Camera photo and no Screens photos; the query below takes the first row's id and
        // builds that photo's content uri.
        TestPhotos.install(1, 0);
        ArrayList<String> uris = new ArrayList<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, null, null, null)) {
            c.moveToFirst();
            uris.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + c.getLong(0));
        }
        // These extras are what the photo selector passes: "multi_photo_select" set to "free" and
        // the list of uris.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeCollageActivity.class)
                .putExtra("multi_photo_select", "free").putStringArrayListExtra("uris", uris);
        editor = Robolectric.buildActivity(FreeCollageActivity.class, intent).setup().get();
        // The loader is read from the editor's private field by reflection. The wait ends when its
        // item count equals groups, which is one preset group plus the online ones.
        StickerLoader loader = ReflectionHelpers.getField(editor, "stickerLoader");
        waitFor(() -> loader.getItems().size() == groups);
        // Runs a further half second of main-looper work so that callbacks posted after loading
        // have run before the panel is opened.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Tapping the sticker tool puts the panel into highbarlayout, where it is read back as the
     * first child.
     */
    private StickerPanelView openPanel() {
        editor.findViewById(R.id.item_sticker).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return (StickerPanelView) ((FrameLayout) editor.findViewById(R.id.highbarlayout)).getChildAt(0);
    }

    /**
     * Finds a page by its left edge (index times the pager width) rather than by child order,
     * since the pager's child order is not used as a page index here.
     */
    private static StickerGroupView page(StickerPanelView panel, int index) {
        ViewPager pages = panel.findViewById(R.id.stickerIcon);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == index * pages.getWidth()) {
                return (StickerGroupView) pages.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + index);
    }

    /**
     * The number of stickers on the picture, read from the editor's text and sticker view.
     */
    private int stickersOnThePicture() {
        return ((PSSInstaTextView3) editor.findViewById(R.id.instaTextView)).getShowTextView().getStickerNoFreeCount();
    }

    /** The intent as the started activity gets it: through a parcel. */
    private static Intent delivered(Intent sent) {
        // Writing the intent out and reading it back yields a separate copy. Serializable extras
        // are therefore rebuilt as new objects, and changes made to the sent intent's extras
        // before this call are carried over.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    private static File stickerFile(Activity context, String group, int index) {
        // The file that holds sticker index of a downloaded group: the store directory, then
        // .material/statplus/<group>/data/<index>.data.
        return new File(OnlineStoreChecker.getStoreDir(context) + "/.material/statplus/" + group + "/data/" + index + ".data");
    }

    @Test
    public void thePanelShowsATabPerGroupAndPutsATappedStickerOnThePicture() throws Exception {
        // Two groups: the preset one and the online group "Cute".
        openEditor(2);
        StickerPanelView panel = openPanel();
        TabLayout tabs = panel.findViewById(R.id.stickerGroup);
        assertEquals(2, tabs.getTabCount());
        RecyclerView emoji = page(panel, 0).findViewById(R.id.recycleView);
        // The preset page has 40 stickers and no banner. The online page is not yet downloaded, so
        // it shows its banner and its grid has no adapter.
        assertEquals(40, emoji.getAdapter().getItemCount());
        assertEquals(View.GONE, page(panel, 0).findViewById(R.id.banner_root).getVisibility());
        StickerGroupView cute = page(panel, 1);
        assertEquals(View.VISIBLE, cute.findViewById(R.id.banner_root).getVisibility());
        assertEquals("Cute", ((TextView) cute.findViewById(R.id.name)).getText().toString());
        assertNull(((RecyclerView) cute.findViewById(R.id.recycleView)).getAdapter());

        // Tapping the item at adapter position 4 puts exactly one sticker on the picture.
        emoji.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(1, stickersOnThePicture());
    }

    @Test
    public void anOnlineGroupIsDownloadedFromItsPageAndThenFillsIt() throws Exception {
        openEditor(2);
        StickerPanelView panel = openPanel();
        StickerGroupView cute = page(panel, 1);
        // The download button on a page that is not yet downloaded starts the detail activity,
        // with COUNT set to the group's 4 stickers.
        cute.findViewById(R.id.download).performClick();
        Intent sent = shadowOf(editor).getNextStartedActivity();
        assertEquals(StickerStoreDetailActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(4, sent.getIntExtra("COUNT", 0));
        StickerStoreDetailActivity detail = Robolectric.buildActivity(StickerStoreDetailActivity.class, delivered(sent)).setup().get();
        assertEquals("Cute", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        TextView button = detail.findViewById(R.id.download);
        assertEquals(detail.getString(R.string.sticker_download), button.getText().toString());

        // The progress bar shows while downloading, and the button text changes to sticker_use
        // once the four sticker files are unpacked on disk.
        button.performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.progress_download).getVisibility());
        waitFor(() -> detail.getString(R.string.sticker_use).equals(button.getText().toString()));
        for (int i = 1; i <= 4; i++) {
            assertTrue(stickerFile(detail, "Cute", i).isFile());
        }
        // The page already open in the panel picks up the download by itself: its grid gets an
        // adapter with 4 children and its banner is hidden.
        RecyclerView grid = cute.findViewById(R.id.recycleView);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 4);
        assertEquals(View.GONE, cute.findViewById(R.id.banner_root).getVisibility());
        grid.getChildAt(0).performClick();
        assertEquals(1, stickersOnThePicture());

        // Selects the first tab; pressing "use" on the detail screen then finishes it, and the
        // panel switches back to Cute's tab at position 1.
        TabLayout tabs = panel.findViewById(R.id.stickerGroup);
        tabs.getTabAt(0).select();
        button.performClick();
        assertTrue(detail.isFinishing());
        waitFor(() -> tabs.getSelectedTabPosition() == 1);
    }

    @Test
    public void theStoreListsTheOnlineGroupsAndOpensOne() throws Exception {
        openEditor(2);
        StickerPanelView panel = openPanel();
        panel.findViewById(R.id.stickerStore).performClick();
        Intent sent = shadowOf(editor).getNextStartedActivity();
        // In normal mode the store intent carries no ACTION_NAME.
        assertNull(sent.getStringExtra("ACTION_NAME"));
        StickerStoreActivity store = Robolectric.buildActivity(StickerStoreActivity.class, delivered(sent)).setup().get();
        RecyclerView rows = store.findViewById(R.id.recyclerview);
        // The store lists the single online group, with its count formatted through
        // sticker_store_count.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("Cute", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals(store.getString(R.string.sticker_store_count, 4), ((TextView) rows.getChildAt(0).findViewById(R.id.txt_count)).getText().toString());

        // Clicking a row starts the detail screen, with that row's group passed as the
        // serializable GROUP extra.
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(store).getNextStartedActivity();
        assertEquals(StickerStoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Cute", ((StickerGroup) detail.getSerializableExtra("GROUP")).getName());

        // in body mode (the single editor's body tools) the store offers the jewelry groups
        SnapPicMain2Activity.bodySelect = true;
        try {
            panel.findViewById(R.id.stickerStore).performClick();
        } finally {
            SnapPicMain2Activity.bodySelect = false;
        }
        sent = shadowOf(editor).getNextStartedActivity();
        // In body mode the intent carries ACTION_NAME "Body", and the store lists the group
        // "Gems".
        assertEquals("Body", sent.getStringExtra("ACTION_NAME"));
        StickerStoreActivity body = Robolectric.buildActivity(StickerStoreActivity.class, delivered(sent)).setup().get();
        RecyclerView jewelry = body.findViewById(R.id.recyclerview);
        waitFor(() -> jewelry.getChildCount() == 1);
        assertEquals("Gems", ((TextView) jewelry.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void closingThePanelGivesThePictureBackToTheEditor() throws Exception {
        openEditor(2);
        StickerPanelView panel = openPanel();
        View topBar = editor.findViewById(R.id.templateTopBar);
        // While the panel is open the top bar is moved up (negative translation). Closing removes
        // the panel and brings the bar back to 0 within a second of looper time.
        assertTrue(topBar.getTranslationY() < 0);
        panel.findViewById(R.id.stickerClose).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, ((FrameLayout) editor.findViewById(R.id.highbarlayout)).getChildCount());
        assertEquals(0f, topBar.getTranslationY(), 0.01f);
    }

    @Test
    public void offlineThePanelHasOnlyThePresetGroupAndTheStoreSaysSo() throws Exception {
        // Stopping the server before opening the editor leaves the loader with the preset group
        // only. The finally block restarts the server, so later tests and the class teardown find
        // it running.
        ContentServer.stop();
        try {
            openEditor(1);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            StickerPanelView panel = openPanel();
            assertEquals(1, ((TabLayout) panel.findViewById(R.id.stickerGroup)).getTabCount());
            panel.findViewById(R.id.stickerStore).performClick();
            StickerStoreActivity store = Robolectric.buildActivity(StickerStoreActivity.class,
                    shadowOf(editor).getNextStartedActivity()).setup().get();
            // The store reports the failed connection with the warning_failed_connectnet_new
            // toast.
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(store.getString(R.string.warning_failed_connectnet_new), ShadowToast.getTextOfLatestToast());
        } finally {
            ContentServer.start();
        }
    }

    @Test
    public void aBrokenPackIsToldAndRemovedSoItDownloadsAgain() throws Exception {
        openEditor(2);
        StickerPanelView panel = openPanel();
        StickerGroupView cute = page(panel, 1);
        cute.findViewById(R.id.download).performClick();
        Intent sent = shadowOf(editor).getNextStartedActivity();
        StickerGroup group = (StickerGroup) sent.getSerializableExtra("GROUP");
        // The change is made before delivered() is called, so the parcelled intent carries the
        // icon url as its zip, and the download fetches a picture instead of an archive.
        group.setDataZip(group.getIconUrl());  // a picture where the zip should be
        StickerStoreDetailActivity detail = Robolectric.buildActivity(StickerStoreDetailActivity.class, delivered(sent)).setup().get();
        TextView button = detail.findViewById(R.id.download);
        button.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A failed unpack shows sticker_download_failed, restores the button text and hides the
        // progress bar.
        assertEquals(detail.getString(R.string.sticker_download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(detail.getString(R.string.sticker_download), button.getText().toString());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.progress_download).getVisibility());
        // The file's parent is the data folder and that folder's parent is the group folder. The
        // zip and the data folder must both be gone, and the panel page must still show its banner
        // so the group can be downloaded again.
        File dir = stickerFile(detail, "Cute", 1).getParentFile().getParentFile();
        assertFalse(new File(dir, "data.zip").exists());
        assertFalse(new File(dir, "data").exists());
        assertEquals(View.VISIBLE, cute.findViewById(R.id.banner_root).getVisibility());
    }
}
