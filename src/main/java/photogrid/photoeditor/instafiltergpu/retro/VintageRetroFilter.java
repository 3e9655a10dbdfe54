/*
 * Fixes one colour grade with constants given to the ColorGradeFilter constructor.
 */
package photogrid.photoeditor.instafiltergpu.retro;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Vintage retro: brownish, washed out, darker corners.
 */
public class VintageRetroFilter extends ColorGradeFilter {
    /**
     * Its fourth number, 0.55, is lower than the 0.75 that Retro17Filter passes in the same place.
     */
    public VintageRetroFilter() {
        super(new float[]{1.08f, 1.0f, 0.85f}, 0.0f, 0.95f, 0.55f,
                new float[]{0.04f, 0.02f, 0.0f}, new float[]{0.02f, 0.01f, -0.03f}, 0.1f, 0.25f);
    }
}
