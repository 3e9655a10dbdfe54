/*
 * Fixes one colour grade with constants given to the ColorGradeFilter constructor.
 */
package photogrid.photoeditor.instafiltergpu.season;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Spring light: airy, brighter and softer, slightly cool.
 */
public class SpringLightFilter extends ColorGradeFilter {
    /**
     * Its second number, 0.08, is the largest in that position among the grades in this package.
     */
    public SpringLightFilter() {
        super(new float[]{1.0f, 1.02f, 1.03f}, 0.08f, 0.9f, 1.0f,
                new float[]{0.0f, 0.01f, 0.02f}, new float[]{0.0f, 0.0f, 0.0f}, 0.05f, 0.0f);
    }
}
