/*
 * Fixes one colour grade through the ColorGradeFilter constructor alone.
 */
package photogrid.photoeditor.instafiltergpu.film;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Blue film: blue in the shadows.
 */
public class BlueFilmFilter extends ColorGradeFilter {
    /**
     * Same arguments as AdjustToneFilter except the first triple, which is 0.98, 1.0, 1.04 instead
     * of all ones.
     */
    public BlueFilmFilter() {
        super(new float[]{0.98f, 1.0f, 1.04f}, 0.0f, 1.0f, 1.0f,
                new float[]{-0.02f, 0.0f, 0.05f}, new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 0.0f);
    }
}
