/*
 * Fixes one colour grade with constants given to the ColorGradeFilter constructor.
 */
package photogrid.photoeditor.instafiltergpu.film;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Premium 31: slightly faded warm film.
 */
public class Premium31Filter extends ColorGradeFilter {
    /**
     * The seventh number, 0.08, is nonzero and the last is 0, the reverse of PaprikaFilter's 0 and
     * 0.1.
     */
    public Premium31Filter() {
        super(new float[]{1.04f, 1.0f, 0.94f}, 0.0f, 1.05f, 0.9f,
                new float[]{0.01f, 0.02f, 0.03f}, new float[]{0.02f, 0.01f, -0.02f}, 0.08f, 0.0f);
    }
}
