/*
 * Checks the rules FilterFactory's recipes follow. Every filter offered by FilterGroupProvider
 * must build and render through BitmapFilterRenderer at the input size, and F0 must throw
 * IllegalStateException. Chosen recipes must have the expected step types at given positions,
 * separate instances in separate steps, and the layer opacity stored as mix. Releasing a filter
 * with the flag true must recycle its layer bitmaps. The steps helper casts the result to
 * FilterGroup, so it is used only for types whose recipe is a group.
 */
package photogrid.photoeditor.instafiltergpu;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import photogrid.photoeditor.instafiltergpu.adjust.HslFilter;
import photogrid.photoeditor.instafiltergpu.blend.ExclusionBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.OverlayBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.ScreenBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;
import photogrid.photoeditor.instafiltergpu.father.FilterGroup;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;
import photogrid.photoeditor.instafiltergpu.filter.GPUCurveFilter;
import photogrid.photoeditor.instafiltergpu.vignette.FilmGrainFilter;
import photogrid.photoeditor.sysresource.ResourceItem;
import pridatix.libfuncview.filterbar.FilterGroupProvider;
import pridatix.libfuncview.filterbar.FilterIconItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules FilterFactory's recipes rest on. */
@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private List<GPUImageFilter> steps(GPUFilterType type) {
        // Throws ClassCastException for a type whose filter is not a FilterGroup.
        return ((FilterGroup) FilterFactory.createFilter(context, type)).getFilters();
    }

    @Test
    public void everyFilterTheBarsOfferIsBuiltAndRendered() {
        Bitmap photo = Bitmap.createBitmap(6, 5, Bitmap.Config.ARGB_8888);
        for (ResourceItem item : new FilterGroupProvider(context, photo).getFilterItems()) {
            // Each bar item is cast to FilterIconItem to get its filter type; the rendered result
            // must keep the 6x5 input size.
            GPUImageFilter filter = FilterFactory.createFilter(context, ((FilterIconItem) item).getFilterType());
            Bitmap result = BitmapFilterRenderer.render(photo, filter);
            assertEquals(6, result.getWidth());
            assertEquals(5, result.getHeight());
        }
    }

    @Test(expected = IllegalStateException.class)
    public void aTypeWithoutRecipeThrows() {
        FilterFactory.createFilter(context, GPUFilterType.F0);
    }

    @Test
    public void levelsStepsAreAddedAndNotShared() {
        // LOMO9 has 3 steps, with an HSL step at position 1 and film grain at position 2.
        List<GPUImageFilter> lomo9 = steps(GPUFilterType.LOMO9);
        assertEquals(3, lomo9.size());
        assertTrue(lomo9.get(1) instanceof HslFilter);
        assertTrue(lomo9.get(2) instanceof FilmGrainFilter);

        List<GPUImageFilter> primuem = steps(GPUFilterType.SWEET_PRIMUEM);
        assertTrue(primuem.get(3) instanceof ScreenBlendFilter);
        assertTrue(primuem.get(4) instanceof HslFilter);
        assertTrue(primuem.get(5) instanceof GPUCurveFilter);

        List<GPUImageFilter> wakeUp = steps(GPUFilterType.SWEET_WAKE_UP);
        // assertNotSame makes sure one filter object is not placed in two positions of the same
        // group.
        assertNotSame(wakeUp.get(1), wakeUp.get(2));
        assertNotSame(wakeUp.get(2), wakeUp.get(4));
        List<GPUImageFilter> rust = steps(GPUFilterType.FILM_TONING_RUST);
        assertNotSame(rust.get(1), rust.get(2));
    }

    @Test
    public void layersCarryTheirOpacityAsMix() {
        List<GPUImageFilter> lomo11 = steps(GPUFilterType.LOMO11);
        assertTrue(lomo11.get(1) instanceof ExclusionBlendFilter);
        // 0x33 is 51, so the expected mix is 51/255 = 0.2, and the exclusion step also holds its
        // layer bitmap.
        assertEquals(0x33 / 255f, lomo11.get(1).getMix(), 1e-6f);
        assertNotNull(((BitmapGpuFilter) lomo11.get(1)).getBitmap());

        List<GPUImageFilter> lomo4 = steps(GPUFilterType.LOMO4);
        assertTrue(lomo4.get(3) instanceof OverlayBlendFilter);
        // The overlay step in LOMO4 has no bitmap but still has mix 0.14, while the step before it
        // keeps the full mix of 1.0.
        assertNull(((BitmapGpuFilter) lomo4.get(3)).getBitmap());
        assertEquals(0.14f, lomo4.get(3).getMix(), 1e-6f);
        assertEquals(1.0f, lomo4.get(2).getMix(), 0f);

        List<GPUImageFilter> brisk = steps(GPUFilterType.RETRO_BRISK);
        // RETRO_BRISK alternates mixes of 0.5, 1.0 and 0.5 in its first three steps; exact
        // equality is expected.
        assertEquals(0.5f, brisk.get(0).getMix(), 0f);
        assertEquals(1.0f, brisk.get(1).getMix(), 0f);
        assertEquals(0.5f, brisk.get(2).getMix(), 0f);
    }

    @Test
    public void releasingAFilterRecyclesItsLayers() {
        FilterGroup lomo11 = (FilterGroup) FilterFactory.createFilter(context, GPUFilterType.LOMO11);
        Bitmap layer = ((BitmapGpuFilter) lomo11.getFilters().get(1)).getBitmap();
        // With the flag true, releasing the group must also recycle the layer bitmap taken from
        // its exclusion step.
        BitmapFilterRenderer.releaseFilter(lomo11, true);
        assertTrue(layer.isRecycled());
    }
}
