/*
 * Fixes one colour grade with constants given to the ColorGradeFilter constructor.
 */
package photogrid.photoeditor.instafiltergpu.food;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Food, adjust tone: cool shadows.
 */
public class AdjustToneFilter extends ColorGradeFilter {
    /**
     * All of its values are 1.0 or 0, apart from the second triple, which is -0.02, 0, 0.05.
     */
    public AdjustToneFilter() {
        super(new float[]{1.0f, 1.0f, 1.0f}, 0.0f, 1.0f, 1.0f,
                new float[]{-0.02f, 0.0f, 0.05f}, new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 0.0f);
    }
}
