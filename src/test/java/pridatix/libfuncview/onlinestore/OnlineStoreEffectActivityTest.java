/*
 * Exercises the online effect store against a local content server. The flow covers opening the
 * store from an effect bar for a result, listing packs, opening a pack's detail view, downloading
 * and unpacking an effect, and returning it to the bar. It also covers no network, a stopped
 * server and a stale list cache. Each test builds a plain activity hosting an EffectBar, and
 * openStore taps the bar's store button and builds the store from the started intent. Helpers pump
 * the main looper while background work runs, and the pack's group.json appearing marks a finished
 * download.
 */
package pridatix.libfuncview.onlinestore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;
import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.util.PrefsUtil;
import pridatix.libfuncview.effect.EffectBar;
import pridatix.libfuncview.onlinestore.util.OnlineStoreChecker;
import pridatix.libfuncview.onlinestore.view.OnlineStoreEffectD2View;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The online effect store, opened from the editor's effect bar: pack list, pack detail, download, apply. */
@RunWith(RobolectricTestRunner.class)
public class OnlineStoreEffectActivityTest {
    private Activity editor;
    private EffectBar effectBar;

    /**
     * The server lives for the whole class. Tests that stop it start it again before they end.
     */
    @BeforeClass
    public static void server() throws Exception { ContentServer.start(); }

    @AfterClass
    public static void stopServer() { ContentServer.stop(); }

    /** The effect bar of an editor, as SnapPicMain2Activity sets it up (store = OnlineStoreEffectActivity). */
    @Before
    public void openTheEffectBar() {
        editor = Robolectric.buildActivity(Activity.class).setup().get();
        // The bar is pointed at the store class before it is shown, so its store button launches
        // that activity.
        effectBar = new EffectBar(editor, Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        effectBar.setOnlineStoreActivity(OnlineStoreEffectActivity.class);
        editor.setContentView(effectBar);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds, each giving the main looper 20 ms and then sleeping 10 ms. The
        // assertion after the loop turns a timeout into a failure.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++, Thread.sleep(10)) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue("timed out", done.getAsBoolean());
    }

    private OnlineStoreEffectActivity openStore() throws InterruptedException {
        effectBar.findViewById(R.id.btn_effect_store).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The store must start for a result under the bar's request code, the same code later
        // passed to handleActivityResult.
        assertEquals(EffectBar.REQUEST_CODE_STORE, started.requestCode);
        OnlineStoreEffectActivity store = Robolectric.buildActivity(OnlineStoreEffectActivity.class, started.intent).setup().get();
        RecyclerView packs = store.findViewById(R.id.recyclerview);
        // A toast also counts as done, so offline runs return without a list.
        waitFor(() -> packs.getChildCount() > 0 || ShadowToast.getLatestToast() != null);
        return store;
    }

    private static int packs(OnlineStoreEffectActivity store) {
        // Counts adapter items rather than visible rows.
        return ((RecyclerView) store.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    private static OnlineStoreEffectD2View openPack(OnlineStoreEffectActivity store) {
        ((RecyclerView) store.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        FrameLayout root = store.findViewById(R.id.ly_effect_act_root);
        // The pack detail is added as the root's last child, on top of the pack list.
        View top = root.getChildAt(root.getChildCount() - 1);
        assertTrue(top instanceof OnlineStoreEffectD2View);
        // Gives the detail view time to load its cells.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return (OnlineStoreEffectD2View) top;
    }

    private static View cell(OnlineStoreEffectD2View pack, int index) {
        // Cells are found by visible child index. In this pack, 0 is glow and 1 is warm.
        return ((RecyclerView) pack.findViewById(R.id.recyclerview)).getChildAt(index);
    }

    private static File installed(Context context, String effect) {
        // Installed effects live under the store directory in .material/effect/<pack>/<effect>.
        return new File(OnlineStoreChecker.getStoreDir(context) + "/.material/effect/Light/" + effect);
    }

    private static File download(View cell, File folder) throws InterruptedException {
        cell.findViewById(R.id.ly_download_container).performClick();
        // group.json in the pack folder is taken as the sign that the download finished.
        waitFor(() -> new File(folder.getParentFile(), "group.json").isFile());
        return folder;
    }

    private static String read(File f) throws Exception {
        return new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    public void theStoreListsThePacksOfTheServer() throws Exception {
        OnlineStoreEffectActivity store = openStore();
        assertEquals(1, packs(store));
        assertEquals(View.INVISIBLE, ((RecyclerView) store.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.bottom_line).getVisibility());
        // The store keeps the server's pack list as JSON in .effectjsoncache.txt, with the packs
        // under data.
        String cache = read(new File(OnlineStoreChecker.getStoreDir(store), ".effectjsoncache.txt"));
        assertEquals("Light", JSON.parseObject(cache).getJSONArray("data").getJSONObject(0).getString("name"));
    }

    @Test
    public void aPackOpensOverTheListAndBackClosesIt() throws Exception {
        OnlineStoreEffectActivity store = openStore();
        FrameLayout root = store.findViewById(R.id.ly_effect_act_root);
        // The child count before opening, used to check that the detail is removed again.
        int children = root.getChildCount();
        OnlineStoreEffectD2View pack = openPack(store);
        assertEquals("Light", ((TextView) pack.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(2, ((RecyclerView) pack.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // The effect is not yet downloaded, so its download mark is unselected.
        assertFalse(cell(pack, 0).findViewById(R.id.ly_download).isSelected());
        pack.findViewById(R.id.btn_back).performClick();
        assertEquals(children, root.getChildCount());

        pack = openPack(store);
        // The back key closes the detail the same way the back button does.
        pack.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(children, root.getChildCount());
    }

    @Test
    public void aTappedEffectIsDownloadedAndInstalled() throws Exception {
        OnlineStoreEffectActivity store = openStore();
        View warm = cell(openPack(store), 1);
        // Tapping an effect not yet installed starts its download: progress shows and the download
        // mark hides until it ends.
        warm.findViewById(R.id.ly_download_container).performClick();
        assertEquals(View.VISIBLE, warm.findViewById(R.id.download_progress).getVisibility());
        assertEquals(View.INVISIBLE, warm.findViewById(R.id.ly_download).getVisibility());
        File folder = installed(store, "warm");
        waitFor(() -> new File(folder.getParentFile(), "group.json").isFile());
        // Afterwards the mark is selected and the progress is hidden again.
        assertTrue(warm.findViewById(R.id.ly_download).isSelected());
        assertEquals(View.INVISIBLE, warm.findViewById(R.id.download_progress).getVisibility());
        assertEquals("warm", JSON.parseObject(read(new File(folder, "info.json"))).getString("name"));
        assertTrue(new File(folder, "icon.data").isFile());
        // The downloaded zip is unpacked into the effect folder and then removed.
        assertFalse(new File(folder.getPath() + ".zip").exists());
        // The pack folder also gets its own group.json and icon.
        assertEquals("Light", JSON.parseObject(read(new File(folder.getParentFile(), "group.json"))).getString("name"));
        assertTrue(new File(folder.getParentFile(), "icon.data").isFile());
        // A download alone does not close the store.
        assertFalse(store.isFinishing());
    }

    @Test
    public void aDownloadedEffectIsAppliedInTheEditor() throws Exception {
        OnlineStoreEffectActivity store = openStore();
        View warm = cell(openPack(store), 1);
        File folder = download(warm, installed(store, "warm"));
        // A second tap on an installed effect applies it instead of downloading it.
        warm.findViewById(R.id.ly_download_container).performClick();
        assertTrue(store.isFinishing());
        // Result code 64 carries the effect folder in item_res, and the same path is saved in
        // preferences.
        assertEquals(64, shadowOf(store).getResultCode());
        Intent result = shadowOf(store).getResultIntent();
        assertEquals(folder.getPath(), result.getStringExtra("item_res"));
        assertEquals(folder.getPath(), PrefsUtil.get(store, "effect_ol_store_apply", "contentfilepath"));

        // Feeds the result back as the editor would on return from the store.
        effectBar.handleActivityResult(EffectBar.REQUEST_CODE_STORE, 64, result);
        // Applying sets the strength slider to 80 and marks the Light tab, the first tab, in the
        // red main colour.
        assertEquals(80, ((SeekBar) effectBar.findViewById(R.id.seekbar_effect_strength)).getProgress());
        TextView lightTab = (TextView) ((android.view.ViewGroup) effectBar.findViewById(R.id.ly_effect_tabs)).getChildAt(0);
        assertEquals("Light", lightTab.getText().toString());
        assertEquals(editor.getResources().getColor(R.color.libui_main_color_red), lightTab.getCurrentTextColor());
    }

    @Test
    public void offlineTheStoreSaysSoAndTheNextVisitDownloadsAgainWhileAFreshListIsReadFromItsCache() throws Exception {
        String offline = editor.getString(R.string.warning_failed_connectnet_new);
        ConnectivityManager cm = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored after the offline step.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the store must toast the offline warning and leave its list
        // without an adapter.
        shadowOf(cm).setActiveNetworkInfo(null);
        OnlineStoreEffectActivity store = openStore();
        assertEquals(offline, ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) store.findViewById(R.id.recyclerview)).getAdapter());

        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network back but the server down, the failed download gives the same toast.
        ContentServer.stop();
        ShadowToast.reset();
        store = openStore();
        assertEquals(offline, ShadowToast.getTextOfLatestToast());

        // With the server up again, the list loads with no toast and the cache file is written.
        ContentServer.start();
        ShadowToast.reset();
        store = openStore();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1, packs(store));

        // within the hour the list comes from the cache file, with the server gone; after it, a download is tried again
        ContentServer.stop();
        // finally restarts the shared server even if an assertion fails, so later tests can reach
        // it.
        try {
            store = openStore();
            assertNull(ShadowToast.getLatestToast());
            assertEquals(1, packs(store));
            // 3,600,001 ms is one hour and one millisecond before now, just past the hour. The
            // next visit therefore retries the download, fails and toasts, yet still lists the
            // cached pack.
            PrefsUtil.put(editor, "online_store_effect_cache_expiration", ".effectjsoncache.txt",
                    String.valueOf(System.currentTimeMillis() - 3_600_001L));
            store = openStore();
            assertEquals(offline, ShadowToast.getTextOfLatestToast());
            assertEquals(1, packs(store));
        } finally {
            ContentServer.start();
        }
    }

    @Test
    public void aDownloadCutOffLeavesTheEffectUninstalledAndCanBeRetried() throws Exception {
        OnlineStoreEffectActivity store = openStore();
        View glow = cell(openPack(store), 0);
        File folder = installed(store, "glow");
        // Stopping the server before the tap makes the download fail.
        ContentServer.stop();
        try {
            glow.findViewById(R.id.ly_download_container).performClick();
            // Hidden progress marks the end of the attempt, whatever its outcome.
            waitFor(() -> glow.findViewById(R.id.download_progress).getVisibility() == View.INVISIBLE);
        } finally {
            ContentServer.start();
        }
        // A failed download leaves neither the effect folder nor its zip behind, and the download
        // mark shows again unselected.
        assertFalse(folder.exists());
        assertFalse(new File(folder.getPath() + ".zip").exists());
        assertFalse(glow.findViewById(R.id.ly_download).isSelected());
        assertEquals(View.VISIBLE, glow.findViewById(R.id.ly_download).getVisibility());

        // With the server back, the same cell downloads normally.
        download(glow, folder);
        assertTrue(glow.findViewById(R.id.ly_download).isSelected());
    }
}
