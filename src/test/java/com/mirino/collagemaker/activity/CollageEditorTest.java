/*
 * Robolectric tests that drive the collage editor through its own buttons, panels, touches and
 * pickers, and check the results in rendered pixels. The screen is 360 by 640 dp at xhdpi, which
 * is 720 by 1280 px. Native graphics mode makes the bitmaps hold real pixels. Each test opens the
 * editor the way the photo selector does, acts through views found by id, and reads colours from
 * output() or from the saved file. The helpers convert cell bounds, given in template units up to
 * TemplatePath.SIZE, into picture or window coordinates.
 */
package com.mirino.collagemaker.activity;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;

import com.mirino.libbecommoncollage.config.BlurSettings;
import com.mirino.libbecommoncollage.view.TemplateView;
import com.mirino.libbecommoncollage.widget.background.common.background.BackgroundColorManager;
import com.mirino.libbecommoncollage.widget.collage.CollageTemplates;
import com.mirino.libbecommoncollage.widget.text.ISInstaTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.TestPhotos;
import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.filterops.GpuFilterUtils;
import photogrid.photoeditor.instafiltergpu.GPUFilterType;
import photogrid.photoeditor.instafiltergpu.ShadowPixelBuffer;
import photogrid.photoeditor.instafiltergpu.father.FilterGroup;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;
import photogrid.photoeditor.sysresource.BackgroundItem;
import photogrid.photoeditor.sysservice.PSSImageMediaItem;
import photogrid.photoeditor.sysservice.PSSImageMediaScanner;
import photogrid.photoeditor.syscollagelib.template.shape.TemplatePath;
import pridatix.libfuncview.filterbar.FilterGroupProvider;
import pridatix.libfuncview.filterbar.FilterIconItem;
import pridatix.snap.widget.snap.BestDragSnapView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The grid collage editor, opened with the intent the photo selector sends for "collage": each job
 * through its real buttons and panels, read from the picture the editor renders (or saves).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollageEditorTest {
    /**
     * This is the size asked of getOutputBitmap. Square layouts give 720 by 720, and the 4:5 ratio
     * gives 576 by 720.
     */
    private static final int OUT = 720;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private TemplateView collage;
    /**
     * The photos in the scanner's first group, in the order they were handed to the selector.
     * photoColor(i) reads from this list.
     */
    private final List<PSSImageMediaItem> photos = new ArrayList<>();

    /** Real photos, handed from the selector to the editor as the selector does it; waits for the collage. */
    private void open(int count, Bitmap... extras) throws IOException {
        // The extras are written as JPEG into the install directory's Camera folder, so the
        // scanner lists them beside the installed photos.
        File dir = TestPhotos.install(count, 0);
        for (int i = 0; i < extras.length; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "Camera/extra" + i + ".jpg"))) {
                extras[i].compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
        photos.clear();
        photos.addAll(PSSImageMediaScanner.query(app).get(0));
        List<Uri> uris = new ArrayList<>();
        for (PSSImageMediaItem photo : photos) {
            uris.add(photo.getImgUri());
        }
        // The selector gets the same "collage" extra it receives from the home screen. The
        // editor's launch intent is then taken from what the selector started, not built here.
        Intent home = new Intent(app, MyPhotoSelectActivity.class).putExtra("multi_photo_select", "collage");
        MyPhotoSelectActivity selector = Robolectric.buildActivity(MyPhotoSelectActivity.class, home).create().get();
        selector.onPhotosSelected(uris);
        Intent intent = shadowOf(selector).getNextStartedActivity();

        // setup() drives the editor through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        collage = activity.findViewById(R.id.templateView);
        // The editor is ready only when a template is set and the view has been laid out. Output
        // and the helpers' coordinate conversions both need a non-zero size.
        waitFor(() -> collage.currentTemplate != null && collage.getWidth() > 0);
    }

    @After
    public void close() {
        if (controller != null) {
            // Each test's editor is torn down through the rest of its lifecycle, so no activity
            // carries over to the next test.
            controller.pause().stop().destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper past the top bar's slide. */
    private static void settle() {
        // Idling for a virtual second runs posted tasks and lets animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall time, not the looper's clock, so work on other threads has 20 s
        // to post its result.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Sleeping between polls lets other threads run, and the final idle runs whatever the
            // last poll's result posted.
            SystemClock.sleep(10);
        }
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void clickItem(int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        // A child index counts from the first visible row. Position 5 with first visible 0 is
        // child 5.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle();
    }

    private Bitmap output() {
        Bitmap[] out = new Bitmap[1];
        // The result is returned only if the callback has run by the time getOutputBitmap returns.
        // Otherwise this gives null.
        collage.getOutputBitmap(OUT, bitmap -> out[0] = bitmap);
        return out[0];
    }

    /** The colour of photo i (the selector's order) as the file holds it. */
    private int photoColor(int i) {
        Bitmap b = BitmapFactory.decodeFile(photos.get(i).getPath());
        // The tests compare the centre pixel of the decoded file with pixels of the rendered
        // collage.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Centre of cell i in a picture of the given size. */
    private static int[] centre(TemplatePath path, Bitmap picture) {
        Rect r = path.getBounds(1f);
        // Multiplying before dividing keeps integer precision. A bounds centre at SIZE/4 lands a
        // quarter of the way across the picture.
        return new int[]{r.centerX() * picture.getWidth() / TemplatePath.SIZE, r.centerY() * picture.getHeight() / TemplatePath.SIZE};
    }

    private int cellColor(Bitmap picture, int cell) {
        int[] c = centre(collage.imageList.get(cell).path, picture);
        return picture.getPixel(c[0], c[1]);
    }

    private static void assertColor(int expected, int actual) {
        String msg = String.format("expected %08x, was %08x", expected, actual);
        // Each of the four channels may differ by up to 12, and the message shows both colours in
        // hex.
        assertEquals(msg, Color.alpha(expected), Color.alpha(actual), 12);
        assertEquals(msg, Color.red(expected), Color.red(actual), 12);
        assertEquals(msg, Color.green(expected), Color.green(actual), 12);
        assertEquals(msg, Color.blue(expected), Color.blue(actual), 12);
    }

    private static boolean near(int a, int b) {
        // The sum of the four channel differences must stay under 30. Differences of 10, 10, 5 and
        // 0 sum to 25, so the colours are near. Differences of 10, 10, 10 and 0 sum to 30, so they
        // are not.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) + Math.abs(Color.alpha(a) - Color.alpha(b)) < 30;
    }

    /** A pixel of the outer margin (background only). */
    private static int margin(Bitmap picture) {
        // Three pixels in from the left edge, halfway down.
        return picture.getPixel(3, picture.getHeight() / 2);
    }

    /** A touch at the centre of a cell, moved by dx px (0: a tap). */
    private void drag(int cell, float dx) {
        Rect r = collage.imageList.get(cell).path.getBounds(1f);
        int[] at = new int[2];
        collage.getLocationInWindow(at);
        // The cell centre in template units is scaled to the view's size and offset by its window
        // position, because events go through the decor view.
        float x = at[0] + r.centerX() * collage.getWidth() / (float) TemplatePath.SIZE;
        float y = at[1] + r.centerY() * collage.getHeight() / (float) TemplatePath.SIZE;
        View decor = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // One down event, ten moves each 10 ms apart that cover dx in equal tenths, and one up
        // event at 120 ms. With dx 0 every event is at the same point, so the view sees a tap.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns the first match, or null when no view under root matches.
        return found.isEmpty() ? null : found.get(0);
    }

    /** Walks from a cell's centre out to the background: the pixels between are blends of the two colours. */
    private static void assertEdgeBlends(Bitmap picture, int[] from, int dx, int dy, int inside, int outside) {
        // The walk stops at the first pixel near the outside colour, so every pixel checked lies
        // between the centre and the background.
        for (int x = from[0], y = from[1]; !near(picture.getPixel(x, y), outside); x += dx, y += dy) {
            int c = picture.getPixel(x, y);
            String msg = String.format("%08x at %d,%d between %08x and %08x", c, x, y, inside, outside);
            // Shifts 0, 8 and 16 check blue, green and red. Alpha is not checked. Each channel
            // must lie between the two colours' values, give or take 12.
            for (int shift = 0; shift < 24; shift += 8) {
                int v = c >> shift & 255, a = inside >> shift & 255, b = outside >> shift & 255;
                assertTrue(msg, v >= Math.min(a, b) - 12 && v <= Math.max(a, b) + 12);
            }
        }
    }

    @Test
    public void opensThePhotosInTheFirstTemplateOverPhotoZeroBlurred() throws IOException {
        open(6);

        // The expected template is the first one that a fresh template list for six photos offers.
        assertEquals(new CollageTemplates(activity, 6).getTemplate(0).getName(), collage.currentTemplate.getName());
        assertEquals(6, collage.bitmaps.size());
        assertEquals(6, collage.imageList.size());
        Bitmap picture = output();
        int background = photoColor(0);
        // With no background chosen, the margin shows photo 0's colour.
        assertColor(background, margin(picture));
        for (int i = 0; i < 6; i++) {
            assertColor(photoColor(i), cellColor(picture, i));
            int[] centre = centre(collage.imageList.get(i).path, picture);
            for (int[] d : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                // Walking out from each cell in all four directions shows only blends of that
                // photo and the background, never a third colour.
                assertEdgeBlends(picture, centre, d[0], d[1], photoColor(i), background);
            }
        }
    }

    @Test
    public void photosThatCannotBeReadLeaveAnEmptyEditorWithAWord() {
        // Two file paths that do not exist, passed straight to the editor in the "uris" extra.
        Intent unreadable = new Intent(app, MainActivity.class).putStringArrayListExtra("uris",
                new ArrayList<>(Arrays.asList("file:///nowhere/a.jpg", "file:///nowhere/b.jpg")));
        controller = Robolectric.buildActivity(MainActivity.class, unreadable).setup();
        activity = controller.get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image is not exist!", ShadowToast.getTextOfLatestToast());
        assertNull(((TemplateView) activity.findViewById(R.id.templateView)).currentTemplate);
        // The editor shows a toast, keeps no template and stays open.
        assertFalse(activity.isFinishing());
        controller.pause().stop().destroy();

        // Opened with no photos at all, the editor shows the no-image warning and adds no fragment
        // to the main container.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        activity = controller.get();
        idle();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.warning_no_image)));
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main));
    }

    @Test
    public void templateBarAppliesTheTappedLayout() throws IOException {
        open(3);
        click(R.id.ly_template);
        RecyclerView bar = activity.findViewById(R.id.recycler_view);
        int k = 6;
        // Scrolling first makes sure a view holder exists at position 6 to be clicked.
        bar.scrollToPosition(k);
        idle();
        bar.findViewHolderForAdapterPosition(k).itemView.performClick();
        idle();

        assertEquals(new CollageTemplates(activity, 3).getTemplate(k).getName(), collage.currentTemplate.getName());
        // The tapped index is also stored in BlurSettings.
        assertEquals(k, BlurSettings.getTemplateIndex());
        Bitmap picture = output();
        for (int i = 0; i < 3; i++) {
            assertColor(photoColor(i), cellColor(picture, i));
        }
        assertEquals(View.VISIBLE, bar.findViewHolderForAdapterPosition(k).itemView.findViewById(R.id.ly_selected).getVisibility());
    }

    @Test
    public void ratioResizesTheCollageInsideTheCanvasAndSurvivesResume() throws IOException {
        open(2);
        int canvasWidth = collage.getWidth();
        click(R.id.ly_scale);
        withText(activity.getWindow().getDecorView(), "4:5").performClick();
        waitFor(() -> !collage.isLayoutRequested());

        assertEquals(canvasWidth, collage.getWidth());
        // 4:5 keeps the width and sets the height to width * 5 / 4. A 640 px canvas becomes 800 px
        // tall.
        assertEquals(canvasWidth * 5 / 4, collage.getHeight());
        Bitmap picture = output();
        assertEquals(OUT * 4 / 5, picture.getWidth());
        assertEquals(OUT, picture.getHeight());
        assertColor(photoColor(1), cellColor(picture, 1));

        // The ratio must survive a pause and resume, after which the collage is laid out again.
        controller.pause().resume();
        waitFor(() -> !collage.isLayoutRequested());
        assertEquals(canvasWidth * 5 / 4, collage.getHeight());
    }

    @Test
    public void adjustSlidersWidenTheGapsAndRoundTheCorners() throws IOException {
        open(2);
        Rect cell = collage.imageList.get(1).path.getBounds(1f);
        // just inside cell 1, next to cell 0, and near its far corner
        int[] gap = {(cell.left + 60) * OUT / TemplatePath.SIZE, cell.centerY() * OUT / TemplatePath.SIZE};
        int[] corner = {(cell.right - 70) * OUT / TemplatePath.SIZE, (cell.bottom - 70) * OUT / TemplatePath.SIZE};
        Bitmap before = output();
        assertColor(photoColor(1), before.getPixel(gap[0], gap[1]));
        assertColor(photoColor(1), before.getPixel(corner[0], corner[1]));

        click(R.id.ly_adjust);
        SeekBar inner = activity.findViewById(R.id.seek_inner_margin);
        SeekBar round = activity.findViewById(R.id.seek_corner);
        // The listeners are called directly with the maximum 100 and fromUser true, as a finished
        // drag would report.
        shadowOf(inner).getOnSeekBarChangeListener().onProgressChanged(inner, 100, true);
        shadowOf(round).getOnSeekBarChangeListener().onProgressChanged(round, 100, true);
        Bitmap after = output();
        // Both points now show photo 0, which is the default background: the widened gap and the
        // rounded corner expose it.
        assertColor(photoColor(0), after.getPixel(gap[0], gap[1]));
        assertColor(photoColor(0), after.getPixel(corner[0], corner[1]));

        click(R.id.check_shadow);
        assertTrue(BlurSettings.getShadow());
        // With shadow on, the red channel at the gap drops by more than 5.
        assertTrue(Color.red(output().getPixel(gap[0], gap[1])) < Color.red(after.getPixel(gap[0], gap[1])) - 5);
    }

    @Test
    public void noBackgroundLeavesTheMarginsTransparent() throws IOException {
        open(2);
        click(R.id.ly_bg);
        click(R.id.img_background_none);
        // With no background, the margin pixel is fully transparent.
        assertEquals(0, Color.alpha(margin(output())));
    }

    @Test
    public void colourBackgroundFillsTheMargins() throws IOException {
        open(2);
        click(R.id.ly_bg);
        click(R.id.img_background_color);
        clickItem(R.id.hrzBackgroundColor, 5);
        // The expected colour is read from the colour manager's entry at the same position, 5.
        int colour = ((BackgroundItem) BackgroundColorManager.getInstance(activity).getRes(5)).getColor();
        assertColor(colour, margin(output()));
    }

    @Test
    public void imageBackgroundShowsTheGroupImage() throws IOException {
        open(2);
        click(R.id.ly_bg);
        click(R.id.img_background_image2);
        clickItem(R.id.hrzBackgroundImage, 2);
        // Position 2 in this image group is expected to show this asset, which is checked by its
        // centre pixel.
        Bitmap image = BitmapFactory.decodeStream(activity.getAssets().open("common_bg/bg32/bg_main_3.png"));
        assertColor(image.getPixel(image.getWidth() / 2, image.getHeight() / 2), margin(output()));
    }

    @Test
    public void blurBackgroundShowsTheChosenPhoto() throws IOException {
        open(3);
        click(R.id.ly_bg);
        click(R.id.img_background_blur);
        clickItem(R.id.hrzBackgroundBlur, 2);
        // Position 2 of the blur list puts photo 2 behind the collage.
        assertColor(photoColor(2), margin(output()));
    }

    @Test
    public void blurToolBlursTheChosenPhotoOrThePickedImage() throws IOException {
        open(3);
        click(R.id.ly_blur);
        clickItem(R.id.function_area, 2);
        // List position 2 stores blur index 1 and shows photo 1, so the photos start at position
        // 1. Position 0 is "none", used below.
        assertEquals(1, BlurSettings.getBlurIndex());
        assertColor(photoColor(1), margin(output()));

        AdapterView<?> list = activity.findViewById(R.id.function_area);
        // The last entry opens the system picker.
        clickItem(R.id.function_area, list.getAdapter().getCount() - 1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photos.get(2).getImgUri()));
        idle();
        // A picked image is stored as index -1 and shown in the margin.
        assertEquals(-1, BlurSettings.getBlurIndex());
        assertColor(photoColor(2), margin(output()));

        // after "none", letting go of the seek bar blurs nothing back in
        clickItem(R.id.function_area, 0);
        // The margin colour after "none" is the reference. Releasing the blur level seek bar must
        // leave it as it is.
        int none = margin(output());
        SeekBar level = activity.findViewById(R.id.seek_bar_blur);
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        idle();
        assertColor(none, margin(output()));
    }

    @Test
    public void pickedImageBecomesTheBackground() throws IOException {
        open(3);
        click(R.id.ly_bg);
        click(R.id.img_background_add);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // the picker covers the editor, which comes back when the photo is picked
        controller.pause().stop().restart();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photos.get(2).getImgUri()));
        controller.resume();
        idle();
        assertColor(photoColor(2), margin(output()));
        // After the round trip, the bottom button bar is expected to hold 10 children.
        assertEquals(10, ((ViewGroup) activity.findViewById(R.id.bottom_button_fl)).getChildCount());
    }

    @Test
    public void frameDrawsTheBorderPiecesAndOriRemovesIt() throws IOException {
        open(2);
        click(R.id.ly_frame);
        clickItem(R.id.hrzTemplate, 2);
        Bitmap piece = BitmapFactory.decodeStream(activity.getAssets().open("border/border2/l.png"));
        Bitmap framed = output();
        // The left edge of the output, halfway down, matches the left border piece's leftmost
        // pixel.
        assertColor(piece.getPixel(0, piece.getHeight() / 2), framed.getPixel(0, OUT / 2));
        assertColor(photoColor(0), cellColor(framed, 0));
        // the cells move in to make room for the frame (pieces are drawn at size / 2048)
        assertColor(photoColor(0), framed.getPixel(OUT - piece.getWidth() * OUT / 2048 - 2, OUT / 2));

        clickItem(R.id.hrzTemplate, 0);
        // Position 0 removes the frame, and the left edge shows the background, which is photo 0.
        assertColor(photoColor(0), output().getPixel(0, OUT / 2));
    }

    /**
     * A filter is compared by the class names of its steps: one name for a plain filter, or each
     * member's name in order for a group.
     */
    private static List<String> recipe(Object filter) {
        List<String> steps = new ArrayList<>();
        if (filter instanceof FilterGroup) {
            for (GPUImageFilter step : ((FilterGroup) filter).getFilters()) {
                steps.add(step.getClass().getName());
            }
        } else {
            steps.add(filter.getClass().getName());
        }
        return steps;
    }

    /** Taps a filter of the open filter bar; gives the steps that filter is made of. */
    private List<String> tapFilter(int position) {
        RecyclerView filters = activity.findViewById(R.id.recyclerview_1);
        filters.scrollToPosition(position);
        idle();
        filters.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // The filter type at the tapped position is looked up from a fresh filter list built on
        // photo 0, and the same filter is then created for comparison.
        GPUFilterType type = ((FilterIconItem) new FilterGroupProvider(activity, collage.bitmaps.get(0))
                .getFilterItems().get(position)).getFilterType();
        return recipe(GpuFilterUtils.createFilter(activity, type));
    }

    @Test
    public void filterToolRendersEveryPhotoWithThePickedFilter() throws IOException {
        // photos larger than the filter bar's thumbnails (160 px), so their renders can be told apart
        Bitmap large = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        large.eraseColor(Color.rgb(40, 160, 90));
        // No installed photos, only the two 400 by 300 extras, so both cells hold bitmaps of the
        // same known size.
        open(0, large, large);
        int w = collage.bitmaps.get(0).getWidth(), h = collage.bitmaps.get(0).getHeight();
        // Renders are counted at the photos' own size, so thumbnail renders at other sizes are not
        // counted.
        int before = ShadowPixelBuffer.renderedFilters(w, h).size();
        click(R.id.ly_filter);
        List<String> expected = tapFilter(3);
        List<Object> rendered = ShadowPixelBuffer.renderedFilters(w, h);
        // Exactly two new full-size renders, one per photo, each built from the tapped filter's
        // steps.
        assertEquals(before + 2, rendered.size());
        assertEquals(expected, recipe(rendered.get(before)));
        assertEquals(expected, recipe(rendered.get(before + 1)));
    }

    /** A photo red in its left half and blue in its right half, larger than filter thumbnails. */
    private static Bitmap twoTone() {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Columns 0 to 199 are red and columns 200 to 399 are blue.
        new Canvas(b).drawRect(0, 0, 200, 300, red);
        return b;
    }

    /** Output x or y of a fraction of cell 0's width or height. */
    private int at(float fraction, boolean horizontal) {
        Rect r = collage.imageList.get(0).path.getBounds(1f);
        // A fraction of cell 0 in template units. 0.25 across a cell with left edge L and width W
        // gives L + W / 4, which is then scaled to OUT.
        float v = horizontal ? r.left + r.width() * fraction : r.top + r.height() * fraction;
        return (int) (v * OUT / TemplatePath.SIZE);
    }

    @Test
    public void tappingACellOpensItsEditBarWhoseEditsChangeOnlyThatCell() throws IOException {
        // The checks below expect the two-tone photo in cell 0 and photo 1 in cell 1.
        open(1, twoTone());
        int left = at(0.25f, true), right = at(0.75f, true), x = at(0.5f, true);
        int top = at(0.25f, false), bottom = at(0.75f, false), y = at(0.5f, false);
        int background = margin(output());
        click(R.id.ly_bg);
        click(R.id.ly_toolbar_close);

        // A tap selects cell 0 and shows its edit bar.
        drag(0, 0);
        assertEquals(0, collage.getSelectedIndex());
        assertTrue(activity.findViewById(R.id.edit_rotate).isShown());
        Bitmap picture = output();
        assertTrue(isRed(picture.getPixel(left, y)) && isBlue(picture.getPixel(right, y)));

        click(R.id.edit_flip_h);
        picture = output();
        // A horizontal flip swaps the halves.
        assertTrue(isBlue(picture.getPixel(left, y)) && isRed(picture.getPixel(right, y)));
        click(R.id.edit_rotate);
        picture = output();
        // The rotation turns the left half, now blue, to the top. Cell 1 is unchanged.
        assertTrue(isBlue(picture.getPixel(x, top)) && isRed(picture.getPixel(x, bottom)));
        assertColor(photoColor(1), cellColor(picture, 1));

        // Swap, then a tap on cell 1, exchanges the two cells' photos.
        click(R.id.edit_swap);
        drag(1, 0);
        picture = output();
        assertColor(photoColor(1), cellColor(picture, 0));
        assertFalse(near(photoColor(1), cellColor(picture, 1)));

        click(R.id.edit_replace);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photos.get(0).getImgUri()));
        idle();
        picture = output();
        // The replacement photo shows unflipped and unrotated, and the background stays as it was.
        assertTrue(isRed(picture.getPixel(left, y)) && isBlue(picture.getPixel(right, y)));
        assertColor(background, margin(picture));

        // the filter of the edit bar: only the selected cell's photo is rendered with it
        int before = ShadowPixelBuffer.renderedFilters(400, 300).size();
        click(R.id.edit_filter);
        List<String> expected = tapFilter(2);
        List<Object> rendered = ShadowPixelBuffer.renderedFilters(400, 300);
        // Exactly one new render at 400 by 300: only the selected cell's photo is filtered.
        assertEquals(before + 1, rendered.size());
        assertEquals(expected, recipe(rendered.get(before)));

        // A second tap on the selected cell clears the selection and removes the edit bar.
        drag(0, 0);
        assertEquals(-1, collage.getSelectedIndex());
        assertNull(activity.findViewById(R.id.edit_rotate));
    }

    @Test
    public void draggingInACellPansItsPhotoNoFurtherThanThePhotoReaches() throws IOException {
        open(1, twoTone());
        int y = at(0.5f, false), farRight = at(0.9f, true);
        assertTrue(isBlue(output().getPixel(farRight, y)));

        // A drag across the whole collage width moves the photo right until its red half reaches
        // the far right point. A drag does not select the cell.
        drag(0, collage.getWidth());
        assertTrue(isRed(output().getPixel(farRight, y)));
        assertEquals(-1, collage.getSelectedIndex());
        // stopped at the photo's left edge: a drag back of a quarter of the cell's photo shows blue again
        drag(0, -collage.getWidth() * 0.28f);
        assertTrue(isBlue(output().getPixel(farRight, y)));
    }

    private static boolean isRed(int c) {
        // A colour counts as red with red above 180 and blue below 80. isBlue uses the same
        // thresholds with red and blue swapped.
        return Color.red(c) > 180 && Color.blue(c) < 80;
    }

    private static boolean isBlue(int c) {
        return Color.blue(c) > 180 && Color.red(c) < 80;
    }

    private static int changed(Bitmap a, Bitmap b) {
        int n = 0;
        // Every second pixel in both directions is checked, so 720 by 720 pictures compare 129600
        // pixels. Both pictures must be the same size.
        for (int y = 0; y < a.getHeight(); y += 2) {
            for (int x = 0; x < a.getWidth(); x += 2) {
                if (!near(a.getPixel(x, y), b.getPixel(x, y))) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void snapTagTypedAndDoneLiesOnTheCollage() throws IOException {
        open(2);
        Bitmap before = output();
        View topBar = activity.findViewById(R.id.main_top);
        click(R.id.ly_snap);
        EditText tag = activity.findViewById(R.id.edit_tag_text);
        tag.setText("Hello tag");
        settle();
        // While the tag is being typed, the top bar slides up by its full height.
        assertEquals(-topBar.getHeight(), topBar.getTranslationY(), 0.5f);
        // The keyboard's done action commits the tag.
        tag.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();

        BestDragSnapView snaps = activity.findViewById(R.id.drag_snap_view);
        assertEquals(1, snaps.getChildCount());
        // Over 500 of the sampled pixels now differ from the picture before the tag.
        assertTrue(changed(before, output()) > 500);
        assertEquals(0, topBar.getTranslationY(), 0.5f);
    }

    @Test
    public void stickerTappedInThePanelLiesOnTheCollageUpToTen() throws IOException {
        open(2);
        Bitmap before = output();
        View topBar = activity.findViewById(R.id.main_top);
        click(R.id.ly_sticker);
        ViewPager pages = activity.findViewById(R.id.stickerIcon);
        // The pager fills its pages later, so the test waits until page 0's grid has an adapter
        // before tapping.
        waitFor(() -> pages.getChildCount() > 0 && ((RecyclerView) pages.getChildAt(0).findViewById(R.id.recycleView)).getAdapter() != null);
        RecyclerView grid = pages.getChildAt(0).findViewById(R.id.recycleView);
        idle();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(1, collage.getStickerCount());
        assertTrue(changed(before, output()) > 200);
        settle();
        assertEquals(-topBar.getHeight(), topBar.getTranslationY(), 0.5f);

        // Ten more taps on top of the first make eleven. The count stops at 10, and the limit
        // toast appears.
        for (int i = 0; i < 10; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        assertEquals(10, collage.getStickerCount());
        assertEquals(activity.getString(R.string.max_selected_sticker_cnt, 10), ShadowToast.getTextOfLatestToast());

        click(R.id.stickerClose);
        settle();
        // Closing empties the sticker panel's container and brings the top bar back.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ly_sticker_function)).getChildCount());
        assertEquals(0, topBar.getTranslationY(), 0.5f);
    }

    @Test
    public void textTypedInTheEditorLiesOnTheCollageWhileTheTopBarStepsAside() throws IOException {
        open(2);
        Bitmap before = output();
        View topBar = activity.findViewById(R.id.main_top);
        click(R.id.ly_text);
        EditText input = activity.findViewById(R.id.text_edit_input);
        input.setText("Hi there");
        settle();
        assertEquals(-topBar.getHeight(), topBar.getTranslationY(), 0.5f);

        click(R.id.text_edit_done);
        ISInstaTextView text = activity.findViewById(R.id.show_text_view);
        // The text becomes one sticker in the text view's layer.
        assertEquals(1, text.getShowTextView().getStickerCount());
        assertTrue(changed(before, output()) > 100);
        settle();
        assertEquals(0, topBar.getTranslationY(), 0.5f);
    }

    @Test
    public void saveWritesThePictureAndOpensShare() throws IOException {
        open(3);
        click(R.id.main_save);
        Intent[] share = new Intent[1];
        // Each poll takes the next started intent, and waiting ends only when it is the share
        // screen.
        waitFor(() -> (share[0] = shadowOf(activity).getNextStartedActivity()) != null
                && ShareActivity.class.getName().equals(share[0].getComponent().getClassName()));

        File file = new File(share[0].getStringExtra("share_uri"));
        // The file lies in a folder named after the app.
        assertEquals(activity.getString(R.string.app_name), file.getParentFile().getName());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The saved picture is 1280 by 1280 px, with the same cell and margin colours as the
        // preview.
        assertEquals(1280, saved.getWidth());
        assertEquals(1280, saved.getHeight());
        for (int i = 0; i < 3; i++) {
            assertColor(photoColor(i), cellColor(saved, i));
        }
        assertColor(photoColor(0), margin(saved));
    }

    @Test
    public void backAsksBeforeLeaving() throws IOException {
        open(1);
        // A full down and up of the back key opens the leave dialog and does not close the editor.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(withText(dialog.getWindow().getDecorView(), activity.getString(R.string.com_back_title)));
        // The negative button closes the dialog and the editor stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        click(R.id.main_back);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The top bar's back button opens a new dialog, and its positive button finishes the
        // editor.
        assertNotEquals(dialog, again);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
