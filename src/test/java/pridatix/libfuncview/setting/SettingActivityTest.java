/*
 * Tests the material settings screen, opened from the effect store's settings button, against a
 * local content server. openStore builds the store and can first download the effect warm of pack
 * Light. openSettings builds SettingActivity from the intent the store started. page switches the
 * view pager and returns the list on screen, and names reads each row's text. The tests cover the
 * background, sticker and effect pages, tab switching, deleting an installed pack or effect,
 * opening a group's effects, dragging a group to a new position, and the effect-only variant.
 */
package pridatix.libfuncview.setting;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;
import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.util.PrefsUtil;
import pridatix.libfuncview.background.BackgroundResManager;
import pridatix.libfuncview.effect.EffectResManager;
import pridatix.libfuncview.onlinestore.OnlineStoreEffectActivity;
import pridatix.libfuncview.onlinestore.util.OnlineStoreChecker;
import pridatix.libfuncview.res.GroupRes;
import pridatix.libfuncview.setting.view.ResGroupView;
import pridatix.libfuncview.setting.view.ResListView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The material settings opened from the effect store: background, sticker and effect groups; reorder and delete. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Set by openStore and read by lightPack and openSettings.
     */
    private OnlineStoreEffectActivity store;

    @BeforeClass
    public static void server() throws Exception { ContentServer.start(); }

    @AfterClass
    public static void stopServer() { ContentServer.stop(); }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++, Thread.sleep(10)) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The store with its list shown; with installWarm, the effect "warm" of pack "Light" downloaded from it. */
    private void openStore(boolean installWarm) throws InterruptedException {
        // Built with no intent; the test waits only for its pack rows.
        store = Robolectric.buildActivity(OnlineStoreEffectActivity.class).setup().get();
        RecyclerView packs = store.findViewById(R.id.recyclerview);
        waitFor(() -> packs.getChildCount() > 0);
        if (installWarm) {
            // The first row is pack Light. Its detail view becomes the root's last child, and that
            // view's cell 1 is warm.
            packs.getChildAt(0).performClick();
            FrameLayout root = store.findViewById(R.id.ly_effect_act_root);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            RecyclerView cells = root.getChildAt(root.getChildCount() - 1).findViewById(R.id.recyclerview);
            cells.getChildAt(1).findViewById(R.id.ly_download_container).performClick();
            // group.json in the pack folder marks the download done.
            waitFor(() -> new File(lightPack(), "group.json").isFile());
        }
    }

    private File lightPack() {
        return new File(OnlineStoreChecker.getStoreDir(store) + "/.material/effect/Light");
    }

    private SettingActivity openSettings() {
        // The settings activity is built from the very intent the store's button started.
        store.findViewById(R.id.btn_setting).performClick();
        Intent intent = shadowOf(store).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return settings;
    }

    private static RecyclerView page(SettingActivity settings, int index) {
        ViewPager pager = settings.findViewById(R.id.view_pager);
        // Jumps without smooth scrolling so the page settles after one idle.
        pager.setCurrentItem(index, false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager children need not follow page order. The page on screen is the child whose
            // left edge equals the scroll offset, and its first child is the list.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (RecyclerView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
            }
        }
        // Reached when no child lines up with the scroll offset.
        throw new AssertionError("no page " + index);
    }

    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Tab rows are TextViews themselves, while group rows hold their name in text_name.
            names.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.text_name))).getText().toString());
        }
        return names;
    }

    @Test
    public void theStoresSettingsButtonOpensTheBackgroundStickerAndEffectPages() throws Exception {
        openStore(false);
        SettingActivity settings = openSettings();
        // Expected groups per page: 0 is backgrounds, 1 is stickers, 2 is effects.
        assertEquals(Arrays.asList("ColorBg", "GradientBg", "Dots"), names(page(settings, 0)));
        assertEquals(Arrays.asList("Fatmoji"), names(page(settings, 1)));
        assertEquals(Arrays.asList("Classic", "Light"), names(page(settings, 2)));
        // Classic, the first effect group here, keeps its delete button hidden.
        assertEquals(View.INVISIBLE, page(settings, 2).getChildAt(0).findViewById(R.id.btn_delete).getVisibility());
        for (int p = 0; p < 3; p++) {
            for (int i = 0; i < page(settings, p).getChildCount(); i++) {
                // Each visible row on each page must have loaded its icon.
                assertNotNull(((ImageView) page(settings, p).getChildAt(i).findViewById(R.id.img_main)).getDrawable());
            }
        }

        RecyclerView tabs = settings.findViewById(R.id.recyclerview_vp);
        ViewPager pager = settings.findViewById(R.id.view_pager);
        assertEquals(Arrays.asList("Background", "Sticker", "Effect"), names(tabs));
        // Tapping a tab switches the pager. Moving the pager back then moves the red highlight to
        // the matching tab.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int red = settings.getResources().getColor(R.color.libui_main_color_red);
        assertEquals(red, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        assertNotEquals(red, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());

        // Both the done button and the back key finish the screen.
        settings.findViewById(R.id.btn_done).performClick();
        assertTrue(settings.isFinishing());
        SettingActivity again = openSettings();
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    @Test
    public void anInstalledPackIsListedFirstAndItsDeleteRemovesIt() throws Exception {
        openStore(true);
        // An order value for Light is stored before the settings open.
        PrefsUtil.put(store, "EffectManagerOrder", "Light", "5");
        SettingActivity settings = openSettings();
        RecyclerView effects = page(settings, 2);
        // The installed pack comes first, with a visible delete button, ahead of the Classic and
        // Light groups seen without a download.
        assertEquals(Arrays.asList("Light", "Classic", "Light"), names(effects));
        assertEquals(View.VISIBLE, effects.getChildAt(0).findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.INVISIBLE, effects.getChildAt(1).findViewById(R.id.btn_delete).getVisibility());

        // Deleting removes the row and empties or removes the pack folder. It also resets the
        // stored order to "0" and leaves no online effect group.
        effects.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("Classic", "Light"), names(effects));
        String[] left = lightPack().list();
        assertTrue(left == null || left.length == 0);
        assertEquals("0", PrefsUtil.get(store, "EffectManagerOrder", "Light"));
        for (GroupRes group : new EffectResManager(store).getResGroupList()) {
            assertFalse(group.getGroupType() == GroupRes.GroupType.ONLINE);
        }
    }

    @Test
    public void anEffectGroupOpensItsEffectsOverThePages() throws Exception {
        openStore(true);
        SettingActivity settings = openSettings();
        FrameLayout root = settings.findViewById(R.id.ly_act_setting_root);
        int children = root.getChildCount();
        // Row 1 is Classic here, because the installed pack takes row 0. Tapping it pushes
        // Classic's effect list onto the root.
        page(settings, 2).getChildAt(1).performClick();
        assertEquals(children + 1, root.getChildCount());
        ResListView list = (ResListView) root.getChildAt(children);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView effects = list.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("Amaro", "Mayfair", "Rise", "Hudson"), names(effects));
        // Back removes the list again.
        list.findViewById(R.id.btn_back).performClick();
        assertEquals(children, root.getChildCount());

        page(settings, 2).getChildAt(0).performClick();
        list = (ResListView) root.getChildAt(children);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        effects = list.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("Warm"), names(effects));
        // Effects of an installed pack have their own delete button. Here it removes warm's
        // folder.
        View delete = effects.getChildAt(0).findViewById(R.id.btn_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertFalse(new File(lightPack(), "warm").exists());
    }

    @Test
    public void draggingAGroupByItsHandleSavesTheNewOrder() throws Exception {
        openStore(false);
        SettingActivity settings = openSettings();
        RecyclerView backgrounds = page(settings, 0);
        // The drag starts on the row's handle.
        View handle = backgrounds.getChildAt(0).findViewById(R.id.btn_drag);
        int[] rv = new int[2], at = new int[2];
        backgrounds.getLocationInWindow(rv);
        handle.getLocationInWindow(at);
        // Window positions are subtracted so the touch lands at the handle's centre in the list's
        // own coordinates.
        float x = at[0] - rv[0] + handle.getWidth() / 2f, y = at[1] - rv[1] + handle.getHeight() / 2f;
        float row = backgrounds.getChildAt(0).getHeight();
        touch(backgrounds, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 6; step++) {
            // Moves down 1.2 row heights in six steps, letting the looper run between moves so the
            // drag follows.
            touch(backgrounds, MotionEvent.ACTION_MOVE, x, y + row * 1.2f * step / 6);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        touch(backgrounds, MotionEvent.ACTION_UP, x, y + row * 1.2f);
        // Idles two seconds for the drop animation and the saved order.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Dragging the first row past the second swaps ColorBg and GradientBg.
        assertEquals(Arrays.asList("GradientBg", "ColorBg", "Dots"), names(backgrounds));
        List<String> reloaded = new ArrayList<>();
        // A new manager reads the groups again, so the new order must have been saved, not only
        // shown.
        for (GroupRes group : new BackgroundResManager(settings).getResGroupList()) {
            reloaded.add(group.getShowText());
        }
        assertEquals(Arrays.asList("GradientBg", "ColorBg", "Dots"), reloaded);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0. The event is recycled once
        // dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theEffectOnlySettingsListTheEffectGroups() {
        SettingEffectActivity settings = Robolectric.buildActivity(SettingEffectActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        FrameLayout root = settings.findViewById(R.id.ly_act_setting_root);
        // The effect-only variant puts its group list as the root's last child, showing just the
        // effect groups.
        ResGroupView groups = (ResGroupView) root.getChildAt(root.getChildCount() - 1);
        assertEquals(Arrays.asList("Classic", "Light"), names((RecyclerView) groups.getChildAt(0)));
        settings.findViewById(R.id.btn_done).performClick();
        assertTrue(settings.isFinishing());
    }
}
