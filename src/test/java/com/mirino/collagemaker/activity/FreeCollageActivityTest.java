/*
 * Robolectric tests that drive the free collage activity the way a user reaches it. Photos are
 * written to storage, and the home screen and photo selector build the launch intent. Each test
 * then opens the activity, waits for the photos to load, and acts through clicks, touches and back
 * keys. Results are read from the free view's fields (some by reflection), from pixels of the view
 * drawn to a bitmap and compared within a tolerance, and from started intents, toasts and dialogs.
 * Async tasks run inline and the main looper is advanced by hand, so most actions are followed by
 * an idle step before any assertion.
 */
package com.mirino.collagemaker.activity;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirino.libstickercollage.statplus.StickerPanelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.TestPhotos;
import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.collage.template.LayoutCatalog;
import photogrid.photoeditor.collage.template.PointData;
import photogrid.photoeditor.instafiltergpu.FilterFactory;
import photogrid.photoeditor.instafiltergpu.GPUFilterType;
import photogrid.photoeditor.instafiltergpu.ShadowPixelBuffer;
import photogrid.photoeditor.layer.LayerController;
import photogrid.photoeditor.layeritem.LayerItem;
import photogrid.photoeditor.libfreeactivity.SizeResolver;
import photogrid.photoeditor.libfreeview.FreeView;
import photogrid.photoeditor.libfreewidget.free.FreeBlurBar;
import photogrid.photoeditor.libfreewidget.free.FreeBorderStyleBar;
import photogrid.photoeditor.libfreewidget.free.FreePhotoEditorBar;
import photogrid.photoeditor.libfreewidget.free.FreePlateStyleBar;
import photogrid.photoeditor.libfreeview.ViewBgImageBg;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.sysservice.PSSImageMediaItem;
import photogrid.photoeditor.sysservice.PSSImageMediaScanner;
import pridatix.libfuncview.filterbar.FilterGroupProvider;
import pridatix.libfuncview.filterbar.FilterIconItem;
import pridatix.snap.view.ISShowTextStickerView;
import photogrid.photoeditor.systexttextview.PSSInstaTextView3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The free collage, opened as the photo selector opens it for "free", job by job. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCollageActivityTest {
    /** Background picture 8 (the default) and 3, and the colour of border2's pieces (assets). */
    private static final int BG8 = Color.rgb(178, 235, 242), BG3 = Color.rgb(225, 190, 231), BORDER2 = Color.rgb(142, 36, 170);

    /**
     * Set by open(); the unreadable-photo test builds the activity itself and leaves the view
     * fields unset.
     */
    private FreeCollageActivity activity;
    private FreeView freeView;
    private FrameLayout toolbar;

    @Before
    public void setUp() throws Exception {
        // Runs before every test so the selector's media scan finds the photos.
        installPhotos();
        // Paused async tasks run their background work directly on the calling thread; whatever
        // they post back to the main looper still needs an idle step.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Two 80 x 60 photos and, newest, a 120 x 40 one, so the selector's first photo (photo 0) is the wide one: filter
     * bars render their icons from photo 0, so renders at 80 x 60 are the photos' own.
     */
    static void installPhotos() throws IOException {
        // The wide photo is written into the Camera folder under the directory the photo helper
        // returns.
        File dir = TestPhotos.install(2, 0);
        Bitmap wide = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.rgb(40, 60, 200));
        File file = new File(dir, "Camera/wide.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 keeps the solid fill close to its colour, within the tolerance
            // assertColour allows.
            wide.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // A fixed modification time keeps this photo's place in the album independent of when the
        // test runs.
        file.setLastModified(1_700_000_000_000L);
    }

    /** Home's button, the selector's taps on the first n photos and its Next: the intent the selector sends. */
    static Intent selectorIntent(int homeButton, int n) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(homeButton).performClick();
        // The selector is launched with the very intent Home started, as on a device.
        MyPhotoSelectActivity selector = Robolectric.buildActivity(MyPhotoSelectActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Photos are taken from the first album in its own order, so n = 3 selects its first three
        // items.
        List<PSSImageMediaItem> album = PSSImageMediaScanner.query(selector).get(0);
        for (int i = 0; i < n; i++) {
            selector.onItemClicked(album.get(i), null);
        }
        selector.findViewById(R.id.pss_btn_next).performClick();
        // getNextStartedActivity consumes the intent, so each call returns a different one or
        // null.
        return shadowOf(selector).getNextStartedActivity();
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task that falls due;
        // idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits for the activity to start the next one (work on other threads posts back to the main thread). */
    static Intent awaitStarted(android.app.Activity a) throws InterruptedException {
        // Ten seconds of wall-clock time; if nothing starts by then the method returns null and
        // the caller's assertions fail on it.
        long end = System.currentTimeMillis() + 10000;
        // peek does not consume the intent, so the get below returns the same one.
        while (shadowOf(a).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            // The sleep gives worker threads real time to finish; idle(50) then runs what they
            // posted back.
            Thread.sleep(10);
            idle(50);
        }
        return shadowOf(a).getNextStartedActivity();
    }

    private void open() throws InterruptedException {
        // Home's free button with three selected photos, the same route a user takes.
        activity = Robolectric.buildActivity(FreeCollageActivity.class, selectorIntent(R.id.home_activity_img_free, 3)).setup().get();
        freeView = activity.findViewById(R.id.freeView);
        toolbar = activity.findViewById(R.id.bottom_toolbar_second);
        long end = System.currentTimeMillis() + 10000;
        // Polls until all three photos are on the view, for at most ten seconds.
        while (freeView.getStickerFreeCount() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle(0);
        }
        // Another 500 ms of looper time lets delayed posts queued during loading run as well.
        idle(500);
    }

    private List<LayerItem> photos() {
        // Read by reflection, because the tests need each photo's position, scale, flip state and
        // content.
        return ReflectionHelpers.getField(freeView, "photos");
    }

    private Bitmap shot() {
        // Drawing into a fresh bitmap of the view's size captures its current state, so each call
        // reflects the latest change.
        Bitmap b = Bitmap.createBitmap(freeView.getWidth(), freeView.getHeight(), Bitmap.Config.ARGB_8888);
        freeView.draw(new Canvas(b));
        return b;
    }

    private int colourOf(int photo) {
        // The centre pixel of the loaded bitmap serves as the photo's reference colour; the checks
        // assume each photo is one colour throughout.
        Bitmap b = freeView.items.get(photo);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static void assertColour(int expected, int actual) {
        // Sum of the RGB differences, ignoring alpha. For example, expected (178,235,242) against
        // actual (170,240,245) gives 8+5+3 = 16, which is below 24 and passes.
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("colour %08x, expected %08x", actual, expected), d < 24);
    }

    /** Photo i sits at slot i of the given layout (slots on a 306 x 306 grid). */
    private void assertAtLayout(int index) {
        // A canvas taller than wide uses the COMPOSE_43 layouts, and a square one uses COMPOSE_11.
        LayoutCatalog.AspectRatio ratio = freeView.getHeight() > freeView.getWidth() ? LayoutCatalog.AspectRatio.COMPOSE_43 : LayoutCatalog.AspectRatio.COMPOSE_11;
        List<PointData> slots = new LayoutCatalog().filterBySlotCount(ratio, 3).get(index).items;
        for (LayerItem p : photos()) {
            // The content id is the photo's index among the selected photos, which is also its
            // slot index.
            PointData slot = slots.get(p.getContent().id);
            // Slot coordinates are scaled from the 306 grid. For example, slot x 153 on a 612-wide
            // view gives round(153 * 612 / 306) = 306.
            assertEquals(Math.round(slot.point.x * freeView.getWidth() / 306f), p.x);
            assertEquals(Math.round(slot.point.y * freeView.getHeight() / 306f), p.y);
        }
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are equal and the meta state is 0, which is enough for a
        // single-pointer event.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        freeView.dispatchTouchEvent(e);
        // The event is returned to the pool once the view has handled it.
        e.recycle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The idle step afterwards lets anything the tap posted, such as a bar appearing, take
        // effect.
        touch(MotionEvent.ACTION_UP, x, y);
        idle(500);
    }

    private void bottomItem(int id) {
        activity.findViewById(id).performClick();
        idle(500);
    }

    private void back() {
        // Down and up are both sent, as in a real key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(500);
    }

    @Test
    public void opensWithEachPhotoAtItsSlotOfTheFirstLayoutOverTheDefaultBackground() throws Exception {
        open();

        assertEquals(3, freeView.items.size());
        assertEquals(3, freeView.getStickerFreeCount());
        assertEquals(0, freeView.getComposeIndex());
        // The canvas starts square.
        assertEquals(freeView.getWidth(), freeView.getHeight());
        assertAtLayout(0);
        Bitmap shot = shot();
        for (LayerItem p : photos()) {
            // Each photo's centre on screen shows that photo's own colour, so it is not covered.
            assertColour(colourOf(p.getContent().id), shot.getPixel(p.x, p.y));
        }
        // A corner pixel outside the photos shows the default background.
        assertColour(BG8, shot.getPixel(1, 1));
        // Loading leaves no progress dialog behind.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("process_dialog"));
    }

    @Test
    public void dragMovesAPhotoPinchScalesItAndATapBringsItToTheTop() throws Exception {
        open();
        LayerItem big = photos().get(0), small = photos().get(1);
        // The big photo's starting centre is copied because the later checks aim at that spot.
        int bigX = big.x, bigY = big.y;

        // drag the small photo onto the big one: it is drawn over it
        touch(MotionEvent.ACTION_DOWN, small.x, small.y);
        // An intermediate move, so the drag arrives as a sequence of moves rather than a single
        // jump.
        touch(MotionEvent.ACTION_MOVE, small.x + 30, small.y + 60);
        touch(MotionEvent.ACTION_MOVE, bigX - 20, bigY);
        touch(MotionEvent.ACTION_UP, bigX - 20, bigY);
        idle(500);
        // A delta of 1 allows for float-to-int rounding of the position.
        assertEquals(bigX - 20, small.x, 1);
        assertEquals(bigY, small.y, 1);
        assertColour(colourOf(1), shot().getPixel(bigX - 20, bigY));

        // a tap on the big photo's free (right) part brings it over the small one
        tap(bigX + 0.4f * big.scale * freeView.items.get(0).getWidth(), bigY);
        LayerController controller = ReflectionHelpers.getField(freeView, "controller");
        // Index 2 is the last of the three layers, the one drawn on top.
        assertSame(big, controller.getLayers().get(2));
        assertColour(colourOf(0), shot().getPixel(bigX - 20, bigY));

        // two fingers spread to twice their distance: twice the size
        float scale = big.scale;
        long t = SystemClock.uptimeMillis();
        // Pointer ids 0 and 1, which the pointer-down action below refers to.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // ACTION_DOWN carries only the first finger, at bigX - 10.
        freeView.dispatchTouchEvent(pointers(t, MotionEvent.ACTION_DOWN, ids, bigX - 10, bigX - 10));
        // The second finger goes down with pointer index 1 encoded in the action; the fingers are
        // 20 px apart.
        freeView.dispatchTouchEvent(pointers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, bigX - 10, bigX + 10));
        // Both fingers move to 40 px apart, double the 20 px, which should double the scale.
        freeView.dispatchTouchEvent(pointers(t, MotionEvent.ACTION_MOVE, ids, bigX - 20, bigX + 20));
        assertEquals(2 * scale, big.scale, 0.01f);
    }

    private MotionEvent pointers(long t, int action, MotionEvent.PointerProperties[] ids, float x0, float x1) {
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
        a.x = x0;
        b.x = x1;
        // Both fingers lie on photo 0's row, so only their x distance changes.
        a.y = b.y = photos().get(0).y;
        // A plain down event carries one pointer; every later event carries two.
        int n = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        // After the coordinates come meta state 0, button state 0, x and y precision 1, device 0,
        // edge flags 0, source 0 and flags 0.
        return MotionEvent.obtain(t, t, action, n, ids, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void photoBarMirrorsFlipsAndFiltersTheTappedPhotoAndAnEmptyTapClosesIt() throws Exception {
        open();
        LayerItem photo = photos().get(1);
        // Tapping a photo opens its editor bar as the toolbar's only child.
        tap(photo.x, photo.y);
        FreePhotoEditorBar bar = (FreePhotoEditorBar) toolbar.getChildAt(0);
        assertEquals(1, toolbar.getChildCount());

        bar.findViewById(R.id.item_reversal).performClick();
        assertTrue(photo.flipX);
        assertFalse(photo.flipY);
        bar.findViewById(R.id.item_updown).performClick();
        assertTrue(photo.flipY);

        bar.findViewById(R.id.item_filter).performClick();
        idle(500);
        ViewGroup filterRoot = bar.findViewById(R.id.ly_filterbar_root);
        assertEquals(1, filterRoot.getChildCount());
        Bitmap original = freeView.items.get(1), other = freeView.items.get(2);
        int w = original.getWidth(), h = original.getHeight();
        // Renders at the photo's size are counted before a filter is chosen, so the new render can
        // be found at index renders.
        int renders = ShadowPixelBuffer.renderedFilters(w, h).size();
        RecyclerView filters = filterRoot.findViewById(R.id.recyclerview_1);
        RecyclerView.ViewHolder item = filters.findViewHolderForAdapterPosition(3);
        // The expected filter type comes from a fresh provider built on the same bitmap, at
        // position 3 to match the tapped adapter item.
        GPUFilterType type = ((FilterIconItem) new FilterGroupProvider(activity, original).getFilterItems().get(3)).getFilterType();
        item.itemView.performClick();
        List<Object> rendered = ShadowPixelBuffer.renderedFilters(w, h);
        assertEquals(renders + 1, rendered.size());
        // The filter rendered last must be of the same class the factory makes for that type.
        assertEquals(FilterFactory.createFilter(activity, type).getClass(), rendered.get(renders).getClass());
        // Only photo 1 gets a new bitmap; its layer content holds that bitmap, and photo 2 keeps
        // its own.
        assertNotSame(original, freeView.items.get(1));
        assertSame(freeView.items.get(1), photo.getContent().getBitmap());
        assertSame(other, freeView.items.get(2));

        // A tap on an empty corner closes the bar.
        tap(1, 1);
        assertEquals(0, toolbar.getChildCount());
    }

    static android.app.Dialog shownDialog() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is showing, so one already dismissed yields null.
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void ratioTogglesTheCanvasBetweenSquareAndFourByFive() throws Exception {
        open();
        int side = freeView.getWidth();

        bottomItem(R.id.item_ratio);
        assertTrue(activity.findViewById(R.id.bt_item_ratio).isSelected());
        int w = freeView.getWidth(), h = freeView.getHeight();
        // The 4:5 canvas fits within the former width.
        assertTrue(w <= side);
        assertEquals(1.25f, h / (float) w, 0.01f);
        Bitmap shot = shot();
        // The bottom-right corner of the taller canvas still shows the default background.
        assertColour(BG8, shot.getPixel(w - 2, h - 2));
        assertColour(colourOf(0), shot.getPixel(photos().get(0).x, photos().get(0).y));

        bottomItem(R.id.item_ratio);
        assertFalse(activity.findViewById(R.id.bt_item_ratio).isSelected());
        assertEquals(side, freeView.getWidth());
        assertEquals(side, freeView.getHeight());

        // toggled during blur, the layout list follows the new canvas
        bottomItem(R.id.item_blur);
        // Ratio is toggled while the blur bar is open, then that bar is closed before the layout
        // list is opened.
        bottomItem(R.id.item_ratio);
        toolbar.getChildAt(0).findViewById(R.id.ly_return).performClick();
        idle(500);
        bottomItem(R.id.item_layout);
        AdapterView<?> layouts = toolbar.getChildAt(0).findViewById(R.id.plateStyleList);
        // The list's first entry matches the first three-slot COMPOSE_43 layout, so it follows the
        // taller canvas.
        assertEquals(new LayoutCatalog().filterBySlotCount(LayoutCatalog.AspectRatio.COMPOSE_43, 3).get(0).getName(),
                ((ResourceItem) layouts.getAdapter().getItem(0)).getName());
    }

    @Test
    public void frameDrawsTheChosenBorderRoundEveryPhotoAndOriRemovesIt() throws Exception {
        open();
        bottomItem(R.id.item_frame);
        FreeBorderStyleBar bar = (FreeBorderStyleBar) toolbar.getChildAt(0);
        AdapterView<?> list = bar.findViewById(R.id.plateStyleList);

        // List position 2 selects the border whose pieces are coloured BORDER2.
        list.performItemClick(null, 2, 2);
        for (LayerItem p : photos()) {
            float[] c = p.getCorners();
            // The checked point is two scaled pixels right of the midpoint between the first and
            // fourth corners, on the photo's left edge.
            int x = Math.round((c[0] + c[6]) / 2 + 2 * p.scale), y = Math.round((c[1] + c[7]) / 2);
            assertColour(BORDER2, shot().getPixel(x, y));
            assertColour(colourOf(p.getContent().id), shot().getPixel(p.x, p.y));
        }

        // Position 0 removes the border, so the same spot then shows the photo.
        list.performItemClick(null, 0, 0);
        LayerItem p = photos().get(0);
        float[] c = p.getCorners();
        assertColour(colourOf(0), shot().getPixel(Math.round(c[0] + 2 * p.scale), p.y));
    }

    @Test
    public void layoutListAndRandomPlaceThePhotosByAnotherLayout() throws Exception {
        open();
        bottomItem(R.id.item_layout);
        FreePlateStyleBar bar = (FreePlateStyleBar) toolbar.getChildAt(0);
        ((AdapterView<?>) bar.findViewById(R.id.plateStyleList)).performItemClick(null, 3, 3);
        // The compose index follows the list position.
        assertEquals(3, freeView.getComposeIndex());
        assertAtLayout(3);
        bar.findViewById(R.id.ly_return).performClick();
        idle(500);
        assertEquals(0, toolbar.getChildCount());

        // Random places the photos by another layout; the test only asserts that it differs from
        // layout 3.
        activity.findViewById(R.id.btnRandom).performClick();
        int index = freeView.getComposeIndex();
        assertNotEquals(3, index);
        assertAtLayout(index);
    }

    @Test
    public void blurPutsABlurredPhotoOrPickedPictureBehindAndBgPutsAPicture() throws Exception {
        open();
        bottomItem(R.id.item_blur);
        assertTrue(toolbar.getChildAt(0) instanceof FreeBlurBar);
        // With blur on, the background corner shows photo 0's colour.
        assertColour(colourOf(0), shot().getPixel(1, 1));

        // the blur bar's picture button picks another picture to blur
        toolbar.getChildAt(0).findViewById(R.id.img_blur).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The third selected photo's URI, taken from the "uris" extra of the launch intent.
        Uri third = Uri.parse(activity.getIntent().getStringArrayListExtra("uris").get(2));
        // Returning that URI as the pick result makes it the blurred picture behind the photos.
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(third));
        assertColour(colourOf(2), shot().getPixel(1, 1));
        toolbar.getChildAt(0).findViewById(R.id.ly_return).performClick();
        idle(500);

        // Clicked once without idling, then again through bottomItem; afterwards the toolbar holds
        // exactly one bar.
        activity.findViewById(R.id.item_bg).performClick();
        bottomItem(R.id.item_bg);
        assertEquals(1, toolbar.getChildCount());
        ViewBgImageBg bg = (ViewBgImageBg) toolbar.getChildAt(0);
        ((AdapterView<?>) bg.findViewById(R.id.imageBgList)).performItemClick(null, 3, 3);
        assertColour(BG3, shot().getPixel(1, 1));
    }

    @Test
    public void photosThatCannotBeReadSaySoAndLeaveNoDialog() throws Exception {
        // Built directly with file URIs that do not exist, bypassing the selector.
        Intent unreadable = new Intent().putStringArrayListExtra("uris",
                new ArrayList<>(Arrays.asList("file:///nowhere/a.jpg", "file:///nowhere/b.jpg")));
        activity = Robolectric.buildActivity(FreeCollageActivity.class, unreadable).setup().get();
        long end = System.currentTimeMillis() + 10000;
        // Polls for a toast for at most ten seconds, since the failure is reported from background
        // work.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle(50);
        }
        assertEquals("Image is not exist!", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("process_dialog"));
    }

    @Test
    public void stickerPanelAddsTheTappedStickerUpToTen() throws Exception {
        open();
        bottomItem(R.id.item_sticker);
        // The sticker panel opens in the high bar layout, not the bottom toolbar.
        FrameLayout high = activity.findViewById(R.id.highbarlayout);
        StickerPanelView panel = (StickerPanelView) high.getChildAt(0);
        idle(500);
        RecyclerView stickers = panel.findViewById(R.id.recycleView);
        // The first sticker tap adds one sticker.
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        ISShowTextStickerView texts = ((PSSInstaTextView3) activity.findViewById(R.id.instaTextView)).getShowTextView();
        assertEquals(1, texts.getStickerNoFreeCount());

        // Ten more taps on top of the one already added: the count stops at 10 and the maximum
        // toast is shown.
        for (int i = 0; i < 10; i++) {
            stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        assertEquals(10, texts.getStickerNoFreeCount());
        assertEquals(activity.getString(R.string.max_selected_sticker_cnt, 10), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSavesTheCollageAndOpensShareActivityWithTheFile() throws Exception {
        open();
        LayerItem photo = photos().get(0);
        // The photo's x as a fraction of the view width, to find the same spot in the saved image.
        float at = photo.x / (float) freeView.getWidth();
        activity.findViewById(R.id.vTopShare).performClick();
        Intent share = awaitStarted(activity);

        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("share_uri"));
        assertTrue(file.getName().endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The saved image is square, at the side length for "middle" quality.
        int size = SizeResolver.getSizeForQuality("middle");
        assertEquals(size, saved.getWidth());
        assertEquals(size, saved.getHeight());
        assertColour(BG8, saved.getPixel(2, 2));
        // The photo's centre, scaled from view size to saved size, shows that photo's colour.
        assertColour(colourOf(0), saved.getPixel(Math.round(at * size), Math.round(photo.y * size / (float) freeView.getHeight())));
    }

    @Test
    public void backClosesAnOpenPanelElseAsksBeforeLeaving() throws Exception {
        open();
        bottomItem(R.id.item_frame);
        // Back closes an open bar without asking.
        back();
        assertEquals(0, toolbar.getChildCount());
        assertNull(shownDialog());

        bottomItem(R.id.item_sticker);
        FrameLayout high = activity.findViewById(R.id.highbarlayout);
        back();
        assertEquals(0, high.getChildCount());
        // After the sticker panel closes, the image area no longer carries the ALIGN_PARENT_TOP
        // rule, which reads as 0.
        RelativeLayout.LayoutParams area = (RelativeLayout.LayoutParams) activity.findViewById(com.star.R.id.image).getLayoutParams();
        assertEquals(0, area.getRule(RelativeLayout.ALIGN_PARENT_TOP));
        assertNull(shownDialog());

        LayerItem photo = photos().get(0);
        // Tapping a photo opens its bar, and back closes it without asking.
        tap(photo.x, photo.y);
        back();
        assertEquals(0, toolbar.getChildCount());
        assertNull(shownDialog());

        // With nothing open, back shows the confirm dialog, and its positive button finishes the
        // activity.
        back();
        AlertDialog dialog = (AlertDialog) shownDialog();
        assertEquals(activity.getString(R.string.com_back_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }
}
