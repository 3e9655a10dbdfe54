/*
 * These tests drive each GPU tool of the single editor through its bar and judge it two ways: by
 * the filter that ShadowPixelBuffer records for a render at the picture's W by H size, and by the
 * bitmap the editor holds after OK. The recorded list is shared state across actions. Each check
 * reads its size before the action that should render, and awaitRender waits for the list to grow
 * past that count. Filters are compared by the classes of their steps and by private fields read
 * through reflection, such as scale, centre, curve tables and warp points.
 */
package pridatix.snap.activity;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.mirino.collagemaker.activity.SingleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.instafiltergpu.FilterFactory;
import photogrid.photoeditor.instafiltergpu.GPUFilterType;
import photogrid.photoeditor.instafiltergpu.ShadowPixelBuffer;
import photogrid.photoeditor.instafiltergpu.father.FilterGroup;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;
import photogrid.photoeditor.instafiltergpu.filter.GPUCurveFilter;
import photogrid.photoeditor.sysresource.ResourceItem;
import pridatix.libfuncview.bodyadjust.SlimWaistFilter;
import pridatix.libfuncview.bodyplus.buttockenhance.ButtockFilter;
import pridatix.libfuncview.breast.BreastFilter;
import pridatix.libfuncview.facescale.FaceScaleFilter;
import pridatix.libfuncview.filterbar.FilterGroupProvider;
import pridatix.libfuncview.filterbar.FilterIconItem;
import pridatix.libfuncview.slimbody.SlimFaceFilter;
import pridatix.libfuncview.slimbody.SlimFaceView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pridatix.snap.activity.EditorLaunch.*;

/**
 * The single editor's GPU tools. This host draws nothing, so each is judged by the filter that
 * reaches the renderer at the picture's size and by the picture the editor then takes in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SingleGpuToolsTest {

    private static List<Object> renders() {
        // Only renders at exactly W by H are listed, so renders at any other size never advance
        // the counts the tests wait on.
        return ShadowPixelBuffer.renderedFilters(W, H);
    }

    /** Waits for the next render of the whole picture and returns its filter. */
    private static GPUImageFilter awaitRender(int before) {
        await(() -> renders().size() > before);
        // This returns the newest entry rather than the one at index before, so when several
        // renders land it is the latest filter that gets checked.
        return (GPUImageFilter) renders().get(renders().size() - 1);
    }

    /** OK of the open bar: the filter rendered on the picture, which the editor takes in as an undo step. */
    private static GPUImageFilter renderedByOk(SnapPicMain2Activity editor) {
        // The count is read before OK so that only a render triggered by the OK itself can end the
        // wait below.
        int count = renders().size();
        Bitmap pushed = confirm(editor, R.id.ly_confirm);
        // A pushed width of W shows that OK hands over a full-size picture; the selected undo
        // button shows that the editor recorded a step; a null bar shows that the bar closed.
        assertEquals(W, pushed.getWidth());
        assertTrue(editor.findViewById(R.id.img_undo).isSelected());
        assertNull(bar(editor));
        return awaitRender(count);
    }

    private static List<Class<?>> steps(GPUImageFilter filter) {
        List<Class<?>> classes = new ArrayList<>();
        // A FilterGroup is flattened into its member filters and a lone filter becomes a one-item
        // list. Only classes are compared, so this matches the shape of a recipe, not its
        // parameters.
        for (GPUImageFilter step : filter instanceof FilterGroup ? ((FilterGroup) filter).getFilters() : java.util.Collections.singletonList(filter)) {
            classes.add(step.getClass());
        }
        return classes;
    }

    private static float scale(Object filter) {
        // The private field is read by reflection, so renaming it breaks this at run time and not
        // at compile time; a null value fails on unboxing.
        return (Float) ReflectionHelpers.getField(filter, "scale");
    }

    /** The bar's preview is what its OK hands to the editor. */
    private static void assertPreviewTakenIn(SnapPicMain2Activity editor, int preview) {
        // Idling first lets the preview settle on its final render. assertSame then requires that
        // the editor keep the very bitmap object shown in the preview, not a copy of it.
        idle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) bar(editor).findViewById(preview)).getDrawable()).getBitmap();
        click(bar(editor), R.id.ly_confirm);
        assertSame(shown, SnapPicMain2Activity.currentBitmap);
        assertTrue(editor.findViewById(R.id.img_undo).isSelected());
    }

    @Test
    public void aPickedFilterIsRenderedFromItsRecipeAndTakenIn() throws Exception {
        SingleActivity editor = open(-1, false);
        tool(editor, "filter");
        // A fresh provider is built only to find LOMO15's index, which relies on it listing items
        // in the bar's order; if LOMO15 is absent, the loop runs off the end and throws.
        List<ResourceItem> items = new FilterGroupProvider(editor, SnapPicMain2Activity.currentBitmap).getFilterItems();
        int position = 0;
        while (((FilterIconItem) items.get(position)).getFilterType() != GPUFilterType.LOMO15) {
            position++;
        }
        int count = renders().size();
        tapItem(bar(editor).findViewById(R.id.recyclerview_1), position);
        // The expected recipe comes straight from FilterFactory, so a change to LOMO15's steps
        // moves both sides together.
        assertEquals(steps(FilterFactory.createFilter(editor, GPUFilterType.LOMO15)), steps(awaitRender(count)));
        assertPreviewTakenIn(editor, R.id.img_filter_preview);
    }

    @Test
    public void anEffectIsRenderedAtItsStrengthAndTakenIn() throws Exception {
        SingleActivity editor = open(-1, false);
        tool(editor, "effect");
        ((ViewGroup) bar(editor).findViewById(R.id.ly_effect_tabs)).getChildAt(1).performClick();
        int count = renders().size();
        ((ViewGroup) bar(editor).findViewById(R.id.ly_effect_items)).getChildAt(0).performClick();
        GPUImageFilter effect = awaitRender(count);
        assertEquals(steps(FilterFactory.createFilter(editor, GPUFilterType.F10)), steps(effect));
        assertNotNull("the curve is read from filter/a10.acv", ReflectionHelpers.getField(effect, "curveData"));
        // A newly picked effect renders at full strength, which is a mix of 1.
        assertEquals(1f, effect.getMix(), 1e-6f);

        SeekBar strength = bar(editor).findViewById(R.id.seekbar_effect_strength);
        // setProgress alone triggers no render. The render comes from calling the listener's
        // onStopTrackingTouch, and progress 40 yields a mix of 0.4, which is 40/100 on the bar's
        // default maximum.
        strength.setProgress(40);
        count = renders().size();
        shadowOf(strength).getOnSeekBarChangeListener().onStopTrackingTouch(strength);
        assertEquals(0.4f, awaitRender(count).getMix(), 1e-6f);
        assertPreviewTakenIn(editor, R.id.img_effect);
    }

    @Test
    public void aPointAddedToTheRedCurveReachesOnlyTheRedTable() throws Exception {
        SingleActivity editor = open(-1, false);
        tool(editor, "curve");
        click(bar(editor), R.id.ly_cRed);
        ViewGroup box = bar(editor).findViewById(R.id.ly_img_container);
        // The curve view is taken to be the container's last child.
        View curve = box.getChildAt(box.getChildCount() - 1);
        // The tap lands at half the width across and a quarter of the width down (both from
        // getWidth). Input 128 then maps to about 0.75 times 255, which is 191, within a tolerance
        // of 3.
        touch(curve, MotionEvent.ACTION_DOWN, curve.getWidth() / 2f, curve.getWidth() / 4f);
        touch(curve, MotionEvent.ACTION_UP, curve.getWidth() / 2f, curve.getWidth() / 4f);
        GPUCurveFilter filter = (GPUCurveFilter) renderedByOk(editor);
        assertEquals(191, ((int[]) ReflectionHelpers.getField(filter, "redTable"))[128], 3);
        // The other tables still map 128 to 128, so only the red channel changed.
        for (String table : new String[]{"rgbTable", "greenTable", "blueTable"}) {
            assertEquals(128, ((int[]) ReflectionHelpers.getField(filter, table))[128]);
        }
    }

    /**
     * Every body tool below uses this same seekbar_radius slider.
     */
    private static void slider(SnapPicMain2Activity editor, int progress) {
        ((SeekBar) bar(editor).findViewById(R.id.seekbar_radius)).setProgress(progress);
    }

    @Test
    public void bodyWarpsTakeTheSliderAndTheOverlayToTheirFilter() throws Exception {
        SingleActivity editor = open(-1, false);
        tool(editor, "slimewaist");
        ViewGroup box = bar(editor).findViewById(R.id.ly_main_container);
        View waist = box.getChildAt(box.getChildCount() - 1);
        float cx = waist.getWidth() / 2f, cy = waist.getHeight() / 2f;
        // The drag moves the centre by a tenth of the view's width and height, so the warp centre
        // goes from 0.5 to 0.6 on both axes.
        drag(waist, cx, cy, cx + waist.getWidth() / 10f, cy + waist.getHeight() / 10f);
        slider(editor, 100);
        SlimWaistFilter slim = (SlimWaistFilter) renderedByOk(editor);
        // At progress 100 the waist scale is 0.32. Each tool pins its own mapping from slider to
        // scale: breast at 75 gives 0.5, face scale at 0 gives 0.5, and buttock at 100 gives 0.32.
        assertEquals(0.32f, scale(slim), 1e-6f);
        PointF centre = ReflectionHelpers.getField(slim, "center");
        assertEquals(0.6f, centre.x, 0.01f);
        assertEquals(0.6f, centre.y, 0.01f);

        tool(editor, "breast");
        slider(editor, 75);
        assertEquals(0.5f, scale((BreastFilter) renderedByOk(editor)), 1e-6f);
        tool(editor, "facescale");
        slider(editor, 0);
        assertEquals(0.5f, scale((FaceScaleFilter) renderedByOk(editor)), 1e-6f);
        tool(editor, "buttock");
        slider(editor, 100);
        assertEquals(0.32f, scale((ButtockFilter) renderedByOk(editor)), 1e-6f);
        tool(editor, "buttock");
        // On the reopened buttock bar, ly_switch changes which filter is rendered: the cast below
        // expects a FaceScaleFilter, at 0.6 for progress 60.
        click(bar(editor), R.id.ly_switch);
        slider(editor, 60);
        assertEquals(0.6f, scale((FaceScaleFilter) renderedByOk(editor)), 1e-6f);
    }

    @Test
    public void aSlimBodyDragWarpsFromWhereItStartedAndTheBarUndoesIt() throws Exception {
        SingleActivity editor = open(-1, false);
        // The original bitmap is kept so that undo and redo can be checked by identity.
        Bitmap photo = SnapPicMain2Activity.currentBitmap;
        tool(editor, "slimbody");
        SlimFaceView face = bar(editor).findViewById(R.id.ivt_main);
        RectF image = face.getBitmapRect();
        // x1 lies a tenth of the image width right of its centre, so the expected normalized
        // points are a start of (0.5, 0.5) and an end of (0.6, 0.5).
        float x = image.centerX(), y = image.centerY(), x1 = x + image.width() / 10;
        touch(face, MotionEvent.ACTION_DOWN, x, y);
        // The count is read after DOWN, so the render waited for is the one the MOVE causes.
        int count = renders().size();
        touch(face, MotionEvent.ACTION_MOVE, x1, y);
        SlimFaceFilter warp = (SlimFaceFilter) awaitRender(count);
        idle();
        touch(face, MotionEvent.ACTION_UP, x1, y);
        assertArrayEquals(new float[]{0.5f, 0.5f}, ReflectionHelpers.getField(warp, "startPoint"), 0.01f);
        assertArrayEquals(new float[]{0.6f, 0.5f}, ReflectionHelpers.getField(warp, "endPoint"), 0.01f);
        assertEquals(0.26f, (Float) ReflectionHelpers.getField(warp, "intensity"), 1e-6f);

        Bitmap warped = face.getImageBitmap();
        assertNotSame(photo, warped);
        // iv_left must bring back the original bitmap object and iv_right the warped one; both are
        // checked with assertSame.
        click(bar(editor), R.id.iv_left);
        assertSame(photo, face.getImageBitmap());
        click(bar(editor), R.id.iv_right);
        assertSame(warped, face.getImageBitmap());
        click(bar(editor), R.id.ly_confirm);
        assertSame(warped, SnapPicMain2Activity.currentBitmap);
        // After OK the editor holds the warped bitmap itself, and that bitmap must not have been
        // recycled.
        assertFalse(warped.isRecycled());
        assertTrue(editor.findViewById(R.id.img_undo).isSelected());
    }
}
