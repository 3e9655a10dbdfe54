/*
 * Fixes one colour grade with constants given to the ColorGradeFilter constructor.
 */
package photogrid.photoeditor.instafiltergpu.season;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Snappy winter baby: bright and cool.
 */
public class WinterSnappyBabyFilter extends ColorGradeFilter {
    /**
     * Shares its second number, 0.05, with SpringGloriousBabyFilter.
     */
    public WinterSnappyBabyFilter() {
        super(new float[]{0.95f, 1.0f, 1.08f}, 0.05f, 1.05f, 0.95f,
                new float[]{-0.01f, 0.0f, 0.03f}, new float[]{0.0f, 0.01f, 0.02f}, 0.03f, 0.0f);
    }
}
