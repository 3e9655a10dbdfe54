/*
 * These tests build a PSSInstaTextView3 on a bare activity, take its ISShowTextStickerView layer
 * and attach it to a FrameLayout that stands for the picture area, laid out at 300 by 300 unless a
 * test relays it. Labels are TextDrawers added to the layer. ink() draws the layer into a fresh
 * bitmap and returns the box around its opaque pixels, so the assertions judge drawn output rather
 * than internal matrices. touch() builds multi-pointer MotionEvents and dispatches them straight
 * to the layer.
 */
package pridatix.snap.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import photogrid.photoeditor.systexttextview.PSSInstaTextView3;
import photogrid.photoeditor.systexttextview.TextResourceManager;
import photogrid.photoeditor.text.TextDrawer;

import static org.junit.Assert.*;

/** The label layer's rules: fitting, following the picture's size, output mapping, taps and gestures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISShowTextStickerViewTest {
    private Activity activity;
    private FrameLayout canvas;
    private PSSInstaTextView3 textTool;
    private ISShowTextStickerView layer;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextResourceManager.init(activity);
        canvas = new FrameLayout(activity);
        textTool = new PSSInstaTextView3(activity);
        layer = textTool.getShowTextView();
        layer.setStickerCanvasView(canvas);
        layout(300, 300);
    }

    private void layout(int w, int h) {
        // Exact measure specs give the canvas precisely w by h, which is the size the layer fits
        // and places labels against.
        canvas.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        canvas.layout(0, 0, w, h);
    }

    private TextDrawer label(String text) {
        TextDrawer label = new TextDrawer(activity, text);
        layer.addText(label);
        return label;
    }

    private Rect ink(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        layer.drawStickers(new Canvas(b), w, h);
        Rect r = new Rect();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Only pixels with alpha above 128 count, so anti-aliased fringes don't widen the
                // box; if nothing is drawn, the result is an empty Rect.
                if (Color.alpha(b.getPixel(x, y)) > 128) r.union(x, y, x + 1, y + 1);
            }
        }
        return r;
    }

    private boolean touch(int action, float... xy) {
        // The arguments are read as x,y pairs, one per pointer; an odd trailing value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta state, device, edge flags, source and flags are all 0, with a precision of
        // 1. The return value is whether the layer took the event.
        return layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private boolean tap(float x, float y) {
        // Only the DOWN result is returned, and the UP is sent whatever that result is.
        boolean taken = touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        return taken;
    }

    @Test
    public void aLongLabelIsFittedAndLabelsFollowThePicturesSize() {
        TextDrawer label = label("A rather long line of label text");
        // The label is wider than the canvas, yet its ink must come out between 240 and 270 pixels
        // (80 to 90 percent of 300) and centred at 150.
        assertTrue(label.getContentRect().width() > 300);
        Rect fitted = ink(300, 300);
        assertTrue(fitted.width() <= 270 && fitted.width() > 240);
        assertEquals(150, fitted.exactCenterX(), 2);

        // At 300 by 150 the centre moves to (150, 75) and the ink width halves.
        layout(300, 150);
        assertArrayEquals(new float[]{150, 75}, layer.getTextCenter(label), 0.5f);
        assertEquals(fitted.width() / 2f, ink(300, 150).width(), 3);

        // Surface coordinates scale to the output size: with a 150 by 75 surface the centre reads
        // (75, 37.5), and drawing into 600 by 300 doubles the halved width back to about the
        // fitted width, centred at 300.
        layer.setSurfaceSize(new RectF(0, 0, 150, 75));
        assertArrayEquals(new float[]{75, 37.5f}, layer.getTextCenter(label), 0.5f);
        Rect output = ink(600, 300);
        assertEquals(300, output.exactCenterX(), 3);
        assertEquals(fitted.width(), output.width(), 6);
    }

    @Test
    public void aTapSelectsASecondTapReopensAndAMissPassesThrough() {
        TextDrawer first = label("One");
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        // DOWN, MOVE and UP make a drag, not a tap, so the label moves to (150, 60) without
        // opening the editor.
        touch(MotionEvent.ACTION_MOVE, 150, 60);
        touch(MotionEvent.ACTION_UP, 150, 60);
        assertFalse(textTool.isEditing());
        label("Two");

        // The first tap on the moved label only selects it; the second tap opens editing.
        tap(150, 60);
        assertFalse(textTool.isEditing());
        tap(150, 60);
        assertTrue(textTool.isEditing());
        textTool.finishEditText();
        assertEquals(2, layer.getStickerCount());
        // Finishing the edit keeps both labels and leaves the first one where it was dragged.
        assertArrayEquals(new float[]{150, 60}, layer.getTextCenter(first), 0.5f);

        // A tap at (20, 280) hits no label, so the layer does not take it. The next tap on the
        // first label then only selects it again.
        assertFalse(tap(20, 280));
        tap(150, 60);
        assertFalse(textTool.isEditing());
    }

    @Test
    public void twoFingersScaleAndTurnALabelAboutItsCentre() {
        label("Hello");
        Rect start = ink(300, 300);
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        // The pointer index is shifted into the action. The fingers start 40 apart (130 and 170)
        // and spread to 80 apart (110 and 190), which doubles the scale with the midpoint still at
        // 150.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 150, 170, 150);
        touch(MotionEvent.ACTION_MOVE, 110, 150, 190, 150);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110, 150, 190, 150);
        touch(MotionEvent.ACTION_UP, 110, 150);
        Rect pinched = ink(300, 300);
        assertEquals(2f, pinched.width() / (float) start.width(), 0.15f);
        assertEquals(150, pinched.exactCenterX(), 2);

        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 150, 190, 150);
        // The second finger moves from (190, 150) to (150, 190) around the first at (150, 150):
        // same length, a quarter turn. Width and height therefore swap.
        touch(MotionEvent.ACTION_MOVE, 150, 150, 150, 190);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 150, 150, 190);
        touch(MotionEvent.ACTION_UP, 150, 150);
        Rect turned = ink(300, 300);
        assertEquals(pinched.width(), turned.height(), 4);
        assertEquals(pinched.height(), turned.width(), 4);
    }
}
