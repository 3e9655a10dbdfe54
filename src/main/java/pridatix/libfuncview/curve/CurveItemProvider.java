/*
 * Builds one CurveFilterItem per preset when constructed, replacing each item's four default
 * curves with the preset's points and then building its filter from them. NAMES gives each
 * preset's display text by index, so the two arrays must stay the same length. getItems returns
 * the same list on every call.
 */
package pridatix.libfuncview.curve;

import android.content.Context;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * The preset curves: {name, RGB, red, green, blue}; each curve is x,y pairs in 0..1.
 */
public class CurveItemProvider {
    /**
     * Every curve starts at x 0 and ends at x 1 with x rising; Bright, for example, lifts the RGB
     * midpoint from 0.5 to 0.62.
     */
    private static final float[][][] PRESETS = {
            {{0, 0, 1, 1}, {0, 0, 1, 1}, {0, 0, 1, 1}, {0, 0, 1, 1}},
            {{0, 0, 0.5f, 0.62f, 1, 1}, {0, 0, 1, 1}, {0, 0, 1, 1}, {0, 0, 1, 1}},
            {{0, 0, 0.5f, 0.38f, 1, 1}, {0, 0, 1, 1}, {0, 0, 1, 1}, {0, 0, 1, 1}},
            {{0, 0, 0.25f, 0.18f, 0.75f, 0.82f, 1, 1}, {0, 0, 1, 1}, {0, 0, 1, 1}, {0, 0, 1, 1}},
            {{0, 0.12f, 1, 0.9f}, {0, 0, 1, 1}, {0, 0, 1, 1}, {0, 0, 1, 1}},
            {{0, 0, 1, 1}, {0, 0, 0.5f, 0.58f, 1, 1}, {0, 0, 1, 1}, {0, 0, 0.5f, 0.44f, 1, 1}},
            {{0, 0, 1, 1}, {0, 0, 0.5f, 0.44f, 1, 1}, {0, 0, 1, 1}, {0, 0, 0.5f, 0.58f, 1, 1}}};
    private static final String[] NAMES = {"Original", "Bright", "Dark", "Contrast", "Fade", "Warm", "Cool"};
    private final List<ResourceItem> items = new ArrayList<ResourceItem>();

    public CurveItemProvider(Context context) {
        for (int i = 0; i < PRESETS.length; i++) {
            CurveFilterItem item = new CurveFilterItem();
            item.setContext(context);
            item.setName("curve_" + i);
            item.setShowText(NAMES[i]);
            for (int c = 0; c < 4; c++) {
                List<PointF> points = item.getCurves().get(c).getPoints();
                points.clear();
                float[] xy = PRESETS[i][c];
                for (int k = 0; k < xy.length; k += 2) {
                    points.add(new PointF(xy[k], xy[k + 1]));
                }
            }
            // Called after all four curves are filled, so the filter reflects the preset rather
            // than the defaults.
            item.applyToFilter();
            items.add(item);
        }
    }

    public List<ResourceItem> getItems() {
        return items;
    }
}
