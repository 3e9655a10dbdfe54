/*
 * Runs the single-photo flow end to end: one test photo, the single photo selector with function
 * 1, a tap on its first grid cell, then SingleActivity built from the intent the selector sent.
 * The test opens the tool at position 16 of the tool strip, picks the third label style, types,
 * taps Done and then the top bar's OK. It judges the result by counting pixels of colour
 * 0xFFFF5252 in SnapPicMain2Activity.currentBitmap before and after.
 */
package photogrid.photoeditor.systexttextview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.mirino.collagemaker.activity.SingleActivity;
import com.mirino.collagemaker.activity.SinglePhotoSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import host.TestPhotos;
import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.systextedit.PSSTextFixedView3;
import photogrid.photoeditor.text.TextDrawer;
import pridatix.snap.activity.SnapPicMain2Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The single editor's Text tool: a label style from the strip, typed, Done, then the top bar's OK bakes it in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleEditorTextTest {
    /**
     * Runs every task queued on the main looper, so posted work finishes before the next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads all pixels in one getPixels call, with the bitmap width as row stride, and counts
     * exact matches.
     */
    private static int count(Bitmap picture, int colour) {
        int w = picture.getWidth(), n = 0;
        int[] px = new int[w * picture.getHeight()];
        picture.getPixels(px, 0, w, 0, 0, w, picture.getHeight());
        for (int p : px) {
            if (p == colour) n++;
        }
        return n;
    }

    @Test
    public void aStyleFromTheStripBecomesALabelInThePicture() throws Exception {
        TestPhotos.install(1, 0);
        // AsyncTasks run inline on the calling thread, so photo loading completes within setup and
        // idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SinglePhotoSelectorActivity selector = Robolectric.buildActivity(SinglePhotoSelectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SinglePhotoSelectorActivity.class).putExtra("function", 1)).setup().get();
        idle();
        GridView grid = ((ViewGroup) selector.findViewById(R.id.pss_pager)).getChildAt(0).findViewById(R.id.gridView);
        // The grid is measured and laid out by hand at 480 x 800 so that its first cell exists as
        // a child view to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        SingleActivity editor = Robolectric.buildActivity(SingleActivity.class, shadowOf(selector).getNextStartedActivity()).setup().get();
        idle();
        // The untouched picture has no pixel of that colour, so any later count comes from the
        // label.
        assertEquals(0, count(SnapPicMain2Activity.currentBitmap, 0xFFFF5252));

        RecyclerView tools = editor.findViewById(R.id.recycler_view);
        // Scrolling and idling first lets the RecyclerView bind position 16, since
        // findViewHolderForAdapterPosition gives null for positions that are not laid out.
        tools.scrollToPosition(16);
        idle();
        tools.findViewHolderForAdapterPosition(16).itemView.performClick();
        idle();
        PSSInstaTextView3 textTool = editor.findViewById(R.id.instaTextView3);
        assertEquals(View.VISIBLE, textTool.listLabelView.getVisibility());
        ViewGroup strip = (ViewGroup) ((ViewGroup) textTool.listLabelView.getChildAt(0)).getChildAt(0);
        // The third child of the strip's inner row; the style chosen here opens the editor with
        // colour 0xFFFF5252 and typeface 2.
        strip.getChildAt(2).performClick();
        idle();

        assertTrue(textTool.isEditing());
        TextDrawer label = ((PSSTextFixedView3) textTool.findViewById(R.id.text_fixed_view)).getTextDrawer();
        assertEquals(0xFFFF5252, label.getTextColor());
        assertSame(PSSInstaTextView3.getTfList().get(2), label.getTypeface());
        ((EditText) textTool.findViewById(R.id.text_edit_input)).setText("Hello");
        textTool.findViewById(R.id.text_edit_done).performClick();
        // Done turns the label into one sticker on the show-text layer.
        assertEquals(1, textTool.getShowTextView().getStickerCount());

        // OK draws the stickers into currentBitmap and clears them from the layer, which gives
        // more than 20 pixels of the colour and leaves no stickers.
        editor.findViewById(R.id.ly_topbar_ok).performClick();
        idle();
        assertTrue(count(SnapPicMain2Activity.currentBitmap, 0xFFFF5252) > 20);
        assertEquals(0, textTool.getShowTextView().getStickerCount());
    }
}
