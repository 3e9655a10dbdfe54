/*
 * Opens the grid collage before each test: two test photos are installed, both are picked in
 * MyPhotoSelectActivity started for a collage, Next is tapped, and MainActivity is built from the
 * intent it sent. Tests then work through button clicks by id, touches dispatched through the
 * window's decor view at points of the label layer, and key events. They judge results by counting
 * or bounding exact-colour pixels in the TemplateView's output bitmap or the saved file. collage,
 * templateView, textTool and labels are set in openCollage and shared by the helpers.
 */
package photogrid.photoeditor.systexttextview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirino.collagemaker.activity.MainActivity;
import com.mirino.collagemaker.activity.MyPhotoSelectActivity;
import com.mirino.collagemaker.activity.ShareActivity;
import com.mirino.libbecommoncollage.view.TemplateView;
import com.mirino.libbecommoncollage.widget.text.ISInstaTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import host.TestPhotos;
import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.systextedit.PSSTextFixedView3;
import photogrid.photoeditor.text.TextDrawer;
import pridatix.snap.view.ISShowTextStickerView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The text jobs in the grid collage (MainActivity opened by the photo selector's Next), as a user drives them. Adding a
 * label (text button, typing, Done) is CollageEditorTest's textTypedInTheEditor...; these build on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextJobsTest {
    /**
     * White counts as label pixels: once the label is removed the output holds none, as the
     * emptying and deleting tests assert.
     */
    private static final int WHITE = Color.WHITE;
    private MainActivity collage;
    private TemplateView templateView;
    private ISInstaTextView textTool;
    private ISShowTextStickerView labels;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void openCollage() throws Exception {
        TestPhotos.install(2, 0);
        // AsyncTasks run inline, so photo loading finishes inside setup and idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MyPhotoSelectActivity selector = Robolectric.buildActivity(MyPhotoSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPhotoSelectActivity.class).putExtra("multi_photo_select", "collage")).setup().get();
        idle();
        GridView grid = ((ViewGroup) selector.findViewById(R.id.pss_pager)).getChildAt(0).findViewById(R.id.gridView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // Cells 0 and 1 pick both installed photos before Next is tapped.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        selector.findViewById(R.id.pss_btn_next).performClick();
        collage = Robolectric.buildActivity(MainActivity.class, shadowOf(selector).getNextStartedActivity()).setup().get();
        idle();
        templateView = collage.findViewById(R.id.templateView);
        textTool = collage.findViewById(R.id.show_text_view);
        labels = textTool.getShowTextView();
        assertNotNull(templateView.currentTemplate);
    }

    private EditText input() {
        return collage.findViewById(R.id.text_edit_input);
    }

    /**
     * The drawer shown in the editing view; after Done the same object becomes the sticker, which
     * is why tests keep it to find its centre.
     */
    private TextDrawer edited() {
        return ((PSSTextFixedView3) collage.findViewById(R.id.text_fixed_view)).getTextDrawer();
    }

    /**
     * Idles after each click, so the view changes it posts have run before the test looks.
     */
    private void click(int id) {
        collage.findViewById(id).performClick();
        idle();
    }

    /** Text button, typing, Done: the new label. */
    private TextDrawer addLabel(String text) {
        // The drawer is read while the editor still shows it, before Done closes the editor.
        click(R.id.ly_text);
        input().setText(text);
        TextDrawer label = edited();
        click(R.id.text_edit_done);
        return label;
    }

    /**
     * The output is asked for at the view's own width and read right after the call, so this
     * relies on the callback running before getOutputBitmap returns.
     */
    private Bitmap output() {
        final Bitmap[] out = new Bitmap[1];
        templateView.getOutputBitmap(templateView.getWidth(), bitmap -> out[0] = bitmap);
        return out[0];
    }

    private static int count(Bitmap b, int color) {
        int w = b.getWidth(), n = 0;
        int[] px = new int[w * b.getHeight()];
        b.getPixels(px, 0, w, 0, 0, w, b.getHeight());
        for (int p : px) {
            if (p == color) n++;
        }
        return n;
    }

    /** Bounds of the pixels of one colour. */
    private static Rect bounds(Bitmap b, int color) {
        // Pixel index i maps to x = i % w and y = i / w; with width 100, index 250 is (50, 2). The
        // rect grows by each matching pixel and stays empty if none match.
        int w = b.getWidth();
        int[] px = new int[w * b.getHeight()];
        b.getPixels(px, 0, w, 0, 0, w, b.getHeight());
        Rect r = new Rect();
        for (int i = 0; i < px.length; i++) {
            if (px[i] == color) r.union(i % w, i / w, i % w + 1, i / w + 1);
        }
        return r;
    }

    /** A finger on the screen at a point of the label layer. */
    private void touch(int action, float x, float y) {
        // x and y are in the label layer's coordinates; adding its window location lets the event
        // go through the decor view's normal dispatch, which has to route it to the layer. Each
        // event is followed by idle.
        int[] at = new int[2];
        labels.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        collage.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + x, at[1] + y, 0));
        idle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * The drag passes through the midpoint with two moves instead of jumping straight to the end.
     */
    private void drag(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        touch(MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(MotionEvent.ACTION_MOVE, x1, y1);
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    /**
     * The font button opens the list, and row 0's right cell is typeface 1, which the label takes
     * as index and typeface. A different content width for "Abc" shows the label was measured
     * again with the new font, and the tapped cell shows the selection colour.
     */
    @Test
    public void aFontCellSetsTheTypefaceOfTheLabel() {
        click(R.id.ly_text);
        input().setText("Abc");
        int defaultWidth = edited().getContentRect().width();
        click(R.id.text_edit_font);
        ListView fonts = collage.findViewById(R.id.text_font_list);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        TextView right = fonts.getChildAt(0).findViewById(R.id.font_name2);
        right.performClick();
        idle();

        assertEquals(1, edited().getTypefaceIndex());
        assertSame(PSSInstaTextView3.getTfList().get(1), edited().getTypeface());
        assertNotEquals(defaultWidth, edited().getContentRect().width());
        TextView selected = fonts.getChildAt(0).findViewById(R.id.font_name2);
        assertEquals(collage.getResources().getColor(R.color.fontselect_color), selected.getCurrentTextColor());
    }

    @Test
    public void colourSwatchesAndTexturesFillTheLabel() {
        // Swatch 12 fills the label with a texture holding both gold and blue pixels, swatch 2
        // with solid red and swatch 0 with white; each fill replaces the one before, so the
        // earlier colour's count drops to zero.
        int gold = Color.rgb(255, 215, 0), blue = Color.rgb(21, 101, 192), red = Color.rgb(244, 67, 54);
        click(R.id.ly_text);
        input().setText("Hello");
        click(R.id.text_edit_color);
        GridView swatches = collage.findViewById(R.id.text_color_grid);
        assertEquals(View.VISIBLE, swatches.getVisibility());
        swatches.performItemClick(null, 12, 12);
        click(R.id.text_edit_done);
        Bitmap textured = output();
        assertTrue(count(textured, gold) > 10);
        assertTrue(count(textured, blue) > 10);

        // Tapping the label's centre reopens it in the editor, so the next swatch applies to it.
        float[] c = labels.getTextCenter(edited());
        tap(c[0], c[1]);
        swatches.performItemClick(null, 2, 2);
        click(R.id.text_edit_done);
        assertTrue(count(output(), red) > 20);
        assertEquals(0, count(output(), gold));

        tap(c[0], c[1]);
        swatches.performItemClick(null, 0, 0);
        click(R.id.text_edit_done);
        assertTrue(count(output(), WHITE) > 20);
        assertEquals(0, count(output(), red));
    }

    @Test
    public void anEmojiJoinsTheTextAndShowsItsPicture() {
        int emojiColour = Color.rgb(233, 30, 99);
        click(R.id.ly_text);
        input().setText("ab");
        click(R.id.text_edit_emoji);
        GridView emoji = collage.findViewById(R.id.text_emoji_grid);
        assertEquals(View.VISIBLE, emoji.getVisibility());
        // Emoji 2 is appended at string index 2 of "ab" and recorded as index 2 to emoji 2, and
        // both the input and the label hold the character.
        emoji.performItemClick(null, 2, 2);
        assertEquals("ab人", input().getText().toString());
        assertEquals("ab人", edited().getText());
        assertEquals(Integer.valueOf(2), edited().getEmojis().get(2));
        click(R.id.text_edit_done);
        // After Done, the emoji's picture is drawn and gives pixels of its colour.
        assertTrue(count(output(), emojiColour) > 20);
    }

    @Test
    public void tappingALabelReopensItAndEmptyingItRemovesIt() {
        TextDrawer label = addLabel("Hi");
        float[] centre = labels.getTextCenter(label);
        // Tapping the label's centre reopens the same drawer with its text in the input.
        tap(centre[0], centre[1]);
        assertTrue(textTool.isEditing());
        assertSame(label, edited());
        assertEquals("Hi", input().getText().toString());

        input().setText("Hello there");
        click(R.id.text_edit_done);
        assertEquals(1, labels.getStickerCount());
        // Longer text keeps the label's centre within half a pixel.
        assertArrayEquals(centre, labels.getTextCenter(label), 0.5f);
        assertEquals("Hello there", label.getText());

        tap(centre[0], centre[1]);
        // Emptying the text and pressing Done removes the sticker entirely.
        input().setText("");
        click(R.id.text_edit_done);
        assertEquals(0, labels.getStickerCount());
        assertEquals(0, count(output(), WHITE));
    }

    @Test
    public void aLabelIsDraggedScaledByItsHandleAndDeletedByItsOtherHandle() {
        TextDrawer label = addLabel("Hello");
        float[] c = labels.getTextCenter(label);
        // A drag that starts on the centre moves the label by the drag's offset, 40 right and 20
        // down.
        drag(c[0], c[1], c[0] + 40, c[1] + 20);
        assertArrayEquals(new float[]{c[0] + 40, c[1] + 20}, labels.getTextCenter(label), 0.5f);
        Rect before = bounds(output(), WHITE);

        c = labels.getTextCenter(label);
        Rect r = label.getContentRect();
        // The handle is taken 8 pixels beyond the content rect's corner on each axis; dragging it
        // out to 1.5 times its offset from the centre grows the drawn text by about 1.5 while the
        // centre stays put.
        float hx = r.width() / 2f + 8, hy = r.height() / 2f + 8;
        drag(c[0] + hx, c[1] + hy, c[0] + 1.5f * hx, c[1] + 1.5f * hy);
        Rect after = bounds(output(), WHITE);
        assertEquals(1.5f, after.width() / (float) before.width(), 0.1f);
        assertArrayEquals(c, labels.getTextCenter(label), 0.5f);

        // After the scaling, the opposite corner's handle lies near 1.5 times the old offset up
        // and to the left, and a tap there deletes the label.
        tap(c[0] - 1.5f * hx, c[1] - 1.5f * hy);
        assertEquals(0, labels.getStickerCount());
        assertEquals(0, count(output(), WHITE));
    }

    @Test
    public void theSavedPictureCarriesTheLabel() throws InterruptedException {
        addLabel("Hello");
        // The share activity may start only after background work, so the loop sleeps 10 ms and
        // idles up to 1000 times, about 10 seconds, until a started activity appears.
        click(R.id.main_save);
        Intent share = null;
        for (int i = 0; i < 1000 && share == null; i++) {
            Thread.sleep(10);
            idle();
            share = shadowOf(collage).getNextStartedActivity();
        }
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share_uri extra is decoded as a file path.
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("share_uri"));
        Rect text = bounds(saved, WHITE);
        assertTrue(count(saved, WHITE) > 200);
        // The white text must be centred in the saved picture within 1/40 of each side, for
        // example within 27 pixels on a 1080-pixel-wide image.
        assertEquals(saved.getWidth() / 2f, text.exactCenterX(), saved.getWidth() / 40f);
        assertEquals(saved.getHeight() / 2f, text.exactCenterY(), saved.getHeight() / 40f);
    }

    @Test
    public void backWhileEditingClosesTheEditorAndKeepsTheLabel() {
        click(R.id.ly_text);
        input().setText("Hi");
        // The latest dialog is remembered so the test can show that the first back opens no
        // dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        // The first back, with the editor open, closes it; "Hi" is kept as a label and no dialog
        // appears.
        collage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        collage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(textTool.isEditing());
        assertEquals(1, labels.getStickerCount());
        assertSame(shown, ShadowDialog.getLatestDialog());

        // A second back, with no editor open, shows a new dialog and leaves the activity running.
        collage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        collage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertNotSame(shown, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(collage.isFinishing());
    }
}
