/*
 * Fixes one colour grade with constants given to the ColorGradeFilter constructor.
 */
package photogrid.photoeditor.instafiltergpu.food;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Cali: sunny, warm and saturated.
 */
public class CaliFilter extends ColorGradeFilter {
    /**
     * Its second triple is all zeros, while the third is 0.03, 0.02, -0.01.
     */
    public CaliFilter() {
        super(new float[]{1.07f, 1.02f, 0.92f}, 0.03f, 1.08f, 1.15f,
                new float[]{0.0f, 0.0f, 0.0f}, new float[]{0.03f, 0.02f, -0.01f}, 0.02f, 0.0f);
    }
}
