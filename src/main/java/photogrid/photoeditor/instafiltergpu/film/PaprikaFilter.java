/*
 * Fixes one colour grade by passing constants to the ColorGradeFilter constructor; it overrides
 * nothing.
 */
package photogrid.photoeditor.instafiltergpu.film;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Paprika: warm reds, more saturation and contrast.
 */
public class PaprikaFilter extends ColorGradeFilter {
    /**
     * Its third and fourth numbers, 1.1 and 1.2, are above the 1.0 that AdjustToneFilter passes.
     */
    public PaprikaFilter() {
        super(new float[]{1.12f, 0.97f, 0.9f}, 0.0f, 1.1f, 1.2f,
                new float[]{0.03f, 0.0f, -0.02f}, new float[]{0.02f, 0.0f, -0.02f}, 0.0f, 0.1f);
    }
}
