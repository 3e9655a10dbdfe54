/*
 * Drives the single editor's filter bar over a blank 400×300 photo and inspects what the GPU
 * pixel-buffer shadow recorded as rendered. pick finds a filter type's index in a freshly built
 * provider list and taps that row in the bar. awaitRender waits for a new render of the photo's
 * size, which happens on a background thread, and returns the filter used. The tests check a
 * recipe's filter chain, the strength slider's effect on the chain's mix, and the bitmap handed
 * out on confirm.
 */
package pridatix.libfuncview.filterbar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.instafiltergpu.GPUFilterType;
import photogrid.photoeditor.instafiltergpu.ShadowPixelBuffer;
import photogrid.photoeditor.instafiltergpu.adjust.HslFilter;
import photogrid.photoeditor.instafiltergpu.father.FilterGroup;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;
import photogrid.photoeditor.instafiltergpu.filter.GPUCurveFilter;
import photogrid.photoeditor.instafiltergpu.vignette.FilmGrainFilter;
import photogrid.photoeditor.sysresource.ResourceItem;
import pridatix.libfuncview.res.BarViewControlListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The single editor's filter bar: picking a filter and moving the strength slider. */
@RunWith(RobolectricTestRunner.class)
public class FilterBarTest {
    /**
     * Renders are told apart by size: only those of the full 400×300 photo count.
     */
    private static final int WIDTH = 400;
    private static final int HEIGHT = 300;

    private Activity activity;
    private FilterBar bar;
    /**
     * Filled by onOk when the confirm button is pressed.
     */
    private Bitmap confirmed;

    @Before
    public void openBar() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new FilterBar(activity, Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888));
        bar.setBarViewControlListener(new BarViewControlListener() {
            @Override
            public void onOk(Bitmap bitmap) {
                confirmed = bitmap;
            }

            @Override
            public void onCancel() {
            }
        });
        activity.setContentView(bar);
        // Runs pending main-thread work so the bar's layout and adapter are ready before the first
        // tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(GPUFilterType type) {
        // A second provider over a 1×1 bitmap supplies the item order, which this relies on
        // matching the bar's list. If the type is absent, position stays −1; if it appears more
        // than once, the last index wins.
        List<ResourceItem> items = new FilterGroupProvider(activity, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)).getFilterItems();
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (((FilterIconItem) items.get(i)).getFilterType() == type) {
                position = i;
            }
        }
        RecyclerView filters = (RecyclerView) bar.findViewById(R.id.recyclerview_1);
        // Scrolling first makes the row bound, so a view holder exists for the click.
        filters.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        filters.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int renders() {
        return ShadowPixelBuffer.renderedFilters(WIDTH, HEIGHT).size();
    }

    /** Waits for the next render of the full photo (renders run on the filter task's thread). */
    private static GPUImageFilter awaitRender(int before) throws InterruptedException {
        // Waits for one more full-size render than the count taken before the action.
        int count = before + 1;
        // Fails after 20 seconds without that render.
        long end = System.currentTimeMillis() + 20000;
        while (ShadowPixelBuffer.renderedFilters(WIDTH, HEIGHT).size() < count) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("no render of the photo");
            }
            Thread.sleep(10);
        }
        // The pause and idle let main-thread work posted after the render run before the test
        // reads results.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        // count − 1 is the new render's index. For example, with 2 renders before, the new record
        // is the third, at index 2.
        return (GPUImageFilter) ShadowPixelBuffer.renderedFilters(WIDTH, HEIGHT).get(count - 1);
    }

    @Test
    public void pickedFilterIsBuiltFromItsRecipeAndConfirmed() throws InterruptedException {
        // Counted before the tap, so an earlier render cannot satisfy the wait.
        int before = renders();
        pick(GPUFilterType.LOMO15);

        FilterGroup chain = (FilterGroup) awaitRender(before);
        List<GPUImageFilter> steps = chain.getFilters();
        // LOMO15's chain has four steps in this order: HSL, curve, HSL, grain.
        assertEquals(4, steps.size());
        assertTrue(steps.get(0) instanceof HslFilter);
        assertTrue(steps.get(1) instanceof GPUCurveFilter);
        assertTrue(steps.get(2) instanceof HslFilter);
        assertTrue(steps.get(3) instanceof FilmGrainFilter);
        // The two HSL steps are separate instances, so each holds its own settings.
        assertNotSame(steps.get(0), steps.get(2));
        // A freshly picked filter applies at full strength.
        assertEquals(1.0f, chain.getMix(), 0.0f);

        bar.findViewById(R.id.ly_confirm).performClick();
        // The confirmed bitmap keeps the photo's size.
        assertEquals(WIDTH, confirmed.getWidth());
        assertEquals(HEIGHT, confirmed.getHeight());
    }

    @Test
    public void strengthSliderSetsTheMixOfTheWholeFilter() throws InterruptedException {
        int picked = renders();
        pick(GPUFilterType.FOOD_PRETTY_PEEPERS);
        // The pick's own render is awaited first so it is not mistaken for the slider's render.
        awaitRender(picked);

        SeekBar strength = (SeekBar) bar.findViewById(R.id.seekbar_filter_strength);
        int before = renders();
        strength.setProgress(40);
        // setProgress from code does not call onStopTrackingTouch, so the listener's lift callback
        // is invoked directly to end the drag.
        shadowOf(strength).getOnSeekBarChangeListener().onStopTrackingTouch(strength);

        GPUImageFilter filter = awaitRender(before);
        assertTrue(filter instanceof FilterGroup);
        assertEquals(3, ((FilterGroup) filter).getFilters().size());
        // Progress 40 is expected as mix 0.4 on the whole group, which keeps its three steps.
        assertEquals(0.4f, filter.getMix(), 1e-6f);
        bar.findViewById(R.id.ly_confirm).performClick();
        // Confirming hands out the very bitmap shown in the preview.
        assertSame(confirmed, ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView)
                bar.findViewById(R.id.img_filter_preview)).getDrawable()).getBitmap());
    }
}
