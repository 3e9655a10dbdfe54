/*
 * Fixes one colour grade with constants given to the ColorGradeFilter constructor.
 */
package photogrid.photoeditor.instafiltergpu.scene;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Scene, low saturation: colours toned down.
 */
public class LowSaturationFilter extends ColorGradeFilter {
    /**
     * Matches AdjustToneFilter's arguments except that the fourth number is 0.6 and the second
     * triple is all zeros.
     */
    public LowSaturationFilter() {
        super(new float[]{1.0f, 1.0f, 1.0f}, 0.0f, 1.0f, 0.6f,
                new float[]{0.0f, 0.0f, 0.0f}, new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 0.0f);
    }
}
