/*
 * Starts PicSewActivity with the intent the photo selector builds for three photos in PicSew mode,
 * using helpers shared from FreeCollageActivityTest. Tests check the rows, the frame and filter
 * bars, save-and-share, a failing save and the back dialog. Native graphics mode gives real
 * pixels, so tests compare colours in the rows, the sewn bitmap and the saved file. setUp waits
 * for the row adapter to appear and idles again, so each test starts with rows bound. The private
 * originalBitmaps field, read by reflection, is the reference for every identity and colour check.
 */
package com.mirino.collagemaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirino.collagemaker.picsew.BitmapAdapter;
import com.mirino.collagemaker.picsew.FrameSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.instafiltergpu.FilterFactory;
import photogrid.photoeditor.instafiltergpu.GPUFilterType;
import photogrid.photoeditor.instafiltergpu.ShadowPixelBuffer;
import pridatix.libfuncview.filterbar.FilterGroupProvider;
import pridatix.libfuncview.filterbar.FilterIconItem;
import pridatix.libfuncview.filterbar.PicSewFilterBarView;

import static com.mirino.collagemaker.activity.FreeCollageActivityTest.assertColour;
import static com.mirino.collagemaker.activity.FreeCollageActivityTest.awaitStarted;
import static com.mirino.collagemaker.activity.FreeCollageActivityTest.idle;
import static com.mirino.collagemaker.activity.FreeCollageActivityTest.selectorIntent;
import static com.mirino.collagemaker.activity.FreeCollageActivityTest.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PicSew, opened as the photo selector opens it for "picsew", job by job. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicSewActivityTest {
    /**
     * Border colour expected for frame style 2, sampled at x = 1 of each framed stripe.
     */
    private static final int BORDER2 = Color.rgb(142, 36, 170);

    private PicSewActivity activity;
    private RecyclerView rows;
    private FrameLayout funbar;

    @Before
    public void setUp() throws Exception {
        FreeCollageActivityTest.installPhotos();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // selectorIntent supplies the intent the selector would start for the PicSew button with
        // three photos.
        activity = Robolectric.buildActivity(PicSewActivity.class, selectorIntent(R.id.home_activity_img_picsew, 3)).setup().get();
        rows = activity.findViewById(R.id.recycler_view);
        funbar = activity.findViewById(R.id.ly_funbar_container);
        // Rows load in the background: polls up to 10 s for the adapter to be set, then calls
        // idle(500) once more so the rows get bound.
        long end = System.currentTimeMillis() + 10000;
        while (rows.getAdapter() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle(0);
        }
        idle(500);
    }

    /**
     * Reads the private field by reflection; rows show these bitmaps until a filter replaces them.
     */
    private List<Bitmap> originals() {
        return ReflectionHelpers.getField(activity, "originalBitmaps");
    }

    /**
     * Scrolls first because RecyclerView has view holders only for laid-out positions, and
     * findViewHolderForAdapterPosition returns null for the rest.
     */
    private Bitmap row(int i) {
        rows.scrollToPosition(i);
        idle(50);
        ImageView photo = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_photo);
        return ((BitmapDrawable) photo.getDrawable()).getBitmap();
    }

    /**
     * Centre pixel, used as a colour sample a frame border does not reach.
     */
    private static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(500);
    }

    @Test
    public void opensWithOneRowPerPhotoInTheChosenOrder() {
        assertEquals(3, rows.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // assertSame means the row shows the very bitmap kept as the original, not a copy.
            assertSame(originals().get(i), row(i));
        }
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("process_dialog"));
    }

    @Test
    public void frameSelectorFramesEveryPhotoAndReturnBringsTheBarsBack() {
        // The frame button puts a FrameSelector into the function bar container and hides the
        // bottom bar.
        click(R.id.ly_frame);
        FrameSelector selector = (FrameSelector) funbar.getChildAt(0);
        assertEquals(View.GONE, activity.findViewById(R.id.ly_bottombar).getVisibility());

        ((AdapterView<?>) selector.findViewById(R.id.plateStyleList)).performItemClick(null, 2, 2);
        idle(100);
        // The sewn bitmap stacks the photos at its own width, each scaled to height * sewnWidth /
        // width; an 80 x 60 photo on a 160 px sewn width takes 120 px. Each stripe's middle row is
        // sampled at x = 1 for the border and at the centre for the photo.
        Bitmap sewn = ((BitmapAdapter) rows.getAdapter()).getSewBitmap();
        int top = 0;
        for (Bitmap b : originals()) {
            int middle = top + b.getHeight() * sewn.getWidth() / b.getWidth() / 2;
            assertColour(BORDER2, sewn.getPixel(1, middle));
            assertColour(centre(b), sewn.getPixel(sewn.getWidth() / 2, middle));
            top += b.getHeight() * sewn.getWidth() / b.getWidth();
        }
        // Each row's frame overlay view carries the same border colour at its left edge.
        for (int i = 0; i < 3; i++) {
            rows.scrollToPosition(i);
            idle(50);
            ImageView frame = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_frame);
            Bitmap f = ((BitmapDrawable) frame.getDrawable()).getBitmap();
            assertColour(BORDER2, f.getPixel(1, f.getHeight() / 2));
        }

        // Return empties the function bar container and shows the bottom bar again.
        selector.findViewById(R.id.ly_return).performClick();
        idle(500);
        assertEquals(0, funbar.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_bottombar).getVisibility());
    }

    @Test
    public void filterReplacesEveryRowFromTheOriginals() throws Exception {
        click(R.id.ly_filter);
        PicSewFilterBarView bar = (PicSewFilterBarView) funbar.getChildAt(0);
        Bitmap first = originals().get(0);
        // Builds the same item list the bar shows, from the first photo, so a clicked position can
        // be mapped to its GPUFilterType.
        List<?> items = new FilterGroupProvider(activity, first, false).getFilterItems();
        RecyclerView filters = bar.findViewById(R.id.recyclerview_1);

        // filter icons are rendered from the first photo; the other two are 80 x 60, rendered only when filtered
        for (int pick : new int[]{3, 1}) {
            // Counts 80 x 60 renders before the click; each pick must add exactly two, and the
            // first new one must have the picked filter's class.
            int renders = ShadowPixelBuffer.renderedFilters(80, 60).size();
            filters.findViewHolderForAdapterPosition(pick).itemView.performClick();
            idle(100);
            GPUFilterType type = ((FilterIconItem) items.get(pick)).getFilterType();
            List<Object> rendered = ShadowPixelBuffer.renderedFilters(80, 60);
            assertEquals(renders + 2, rendered.size());
            assertEquals(FilterFactory.createFilter(activity, type).getClass(), rendered.get(renders).getClass());
            assertEquals(3, rows.getAdapter().getItemCount());
            // Rows show new bitmaps while the originals stay unrecycled, so the second pick is
            // applied to the originals, not to the first pick's output.
            for (int i = 0; i < 3; i++) {
                assertNotSame(originals().get(i), row(i));
                assertFalse(originals().get(i).isRecycled());
            }
        }

        // Close empties the container and brings the bottom bar back, as Return does for frames.
        bar.findViewById(R.id.layout_close).performClick();
        idle(500);
        assertEquals(0, funbar.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_bottombar).getVisibility());
    }

    @Test
    public void doneSavesThePhotosSewnTopToBottomAndOpensShareActivity() throws Exception {
        click(R.id.ly_done);
        // Saving does not finish on the click itself, so the started intent is awaited rather than
        // read at once.
        Intent share = awaitStarted(activity);

        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertFalse(share.getStringExtra("form_picsew_act").isEmpty());
        Bitmap saved = BitmapFactory.decodeFile(new File(share.getStringExtra("share_uri")).getPath());
        // Expected size: the first photo's width, and the sum of each photo's height scaled to
        // that width; photos of 100 x 50 and 50 x 50 at width 100 give 50 + 100 = 150.
        int width = originals().get(0).getWidth(), height = 0;
        for (Bitmap b : originals()) {
            height += b.getHeight() * width / b.getWidth();
        }
        assertEquals(width, saved.getWidth());
        assertEquals(height, saved.getHeight());
        int top = 0;
        for (Bitmap b : originals()) {
            int h = b.getHeight() * width / b.getWidth();
            // Each stripe's centre must match its source photo's centre colour, which proves the
            // top-to-bottom order.
            assertColour(centre(b), saved.getPixel(width / 2, top + h / 2));
            top += h;
        }
    }

    @Test
    public void aSaveThatFailsSaysSoAndStaysOpen() throws Exception {
        // Creates a plain file where the app's pictures directory would be, so a directory cannot
        // be made there and the save fails.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name));
        appDir.getParentFile().mkdirs();
        assertTrue(appDir.createNewFile());
        click(R.id.ly_done);
        TextView message = null;
        // Polls about 5 s for the snackbar's text view in the window.
        for (int i = 0; i < 500 && message == null; i++) {
            Thread.sleep(10);
            idle(0);
            message = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        }
        assertEquals(activity.getString(R.string.photoSaveFail), message.getText().toString());
        // The failed save starts no activity and keeps PicSew open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // The back key opens a confirmation dialog; its negative button dismisses it and keeps the
        // activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
        AlertDialog dialog = (AlertDialog) shownDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(activity.isFinishing());
        assertNull(shownDialog());

        // The on-screen back button opens the same dialog, and its positive button finishes the
        // activity.
        click(R.id.ly_back);
        ((AlertDialog) shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }
}
