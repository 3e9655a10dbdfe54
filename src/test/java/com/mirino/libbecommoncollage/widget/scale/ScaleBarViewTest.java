/*
 * Binds a ScaleBarView to a TemplateView holding a two-photo template, then clicks each ratio
 * label on a portrait 720x960 canvas and on a landscape 960x600 canvas. After each click, the
 * view's layout params must fit inside the canvas, touch at least one of its sides, match the
 * ratio to within a pixel, and be mirrored in BlurSettings. A bar created afterwards must show the
 * last clicked ratio as selected, which shows the choice is stored outside the bar.
 */
package com.mirino.libbecommoncollage.widget.scale;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirino.libbecommoncollage.config.BlurSettings;
import com.mirino.libbecommoncollage.view.TemplateView;
import com.mirino.libbecommoncollage.widget.collage.CollageTemplates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The ratio bar's fitting of a ratio into the canvas, for a tall and a wide canvas. */
@RunWith(RobolectricTestRunner.class)
public class ScaleBarViewTest {
    private static final String[] RATIOS = {"1:1", "4:5", "5:4", "3:4", "4:3", "2:3", "3:2", "9:16", "16:9"};

    /**
     * Takes the first view whose text matches; if none matches, get(0) throws.
     */
    private static TextView item(View bar, String text) {
        ArrayList<View> found = new ArrayList<>();
        bar.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    @Test
    public void eachRatioFillsOneSideOfTheCanvasAndFitsTheOther() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[][] canvases = {{720, 960}, {960, 600}};
        for (int[] canvas : canvases) {
            // BlurSettings is read through static getters, so it is reset for each canvas to keep
            // the previous canvas's values out.
            BlurSettings.reset();
            TemplateView collage = new TemplateView(activity);
            FrameLayout parent = new FrameLayout(activity);
            // The TemplateView starts at 1x1 inside a FrameLayout, so it has layout params whose
            // width and height the bar can rewrite.
            parent.addView(collage, new FrameLayout.LayoutParams(1, 1));
            collage.setTemplate(new CollageTemplates(activity, 2).getTemplate(0), 1, 1);
            ScaleBarView bar = (ScaleBarView) new ScaleBarView(activity).setCanvasSize(canvas[0], canvas[1]).bindTemplate(collage);
            for (String ratio : RATIOS) {
                item(bar, ratio).performClick();
                String[] parts = ratio.split(":");
                float r = Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]);
                int w = collage.getLayoutParams().width, h = collage.getLayoutParams().height;
                String where = ratio + " in " + canvas[0] + "x" + canvas[1] + ": " + w + "x" + h;
                assertTrue(where, w <= canvas[0] && h <= canvas[1]);
                assertTrue(where, w == canvas[0] || h == canvas[1]);
                // The tolerance is one pixel's worth of ratio. For example, 9:16 in 720x960 gives
                // h=960 and w=540 (720/960 = 0.75 is wider than 0.5625), so the tolerance is
                // 1/540.
                assertEquals(where, r, w / (float) h, 1f / Math.min(w, h));
                assertEquals(where, w, BlurSettings.getTemplateWidth());
                assertEquals(where, h, BlurSettings.getTemplateHeight());
            }
            // A new bar on the same canvas is expected to select 16:9, the last label clicked in
            // the loop above.
            ScaleBarView reopened = (ScaleBarView) new ScaleBarView(activity).setCanvasSize(canvas[0], canvas[1]).bindTemplate(collage);
            assertTrue(item(reopened, "16:9").isSelected());
            assertFalse(item(reopened, "1:1").isSelected());
        }
    }
}
