/*
 * Fixes one colour grade with constants given to the ColorGradeFilter constructor.
 */
package photogrid.photoeditor.instafiltergpu.food;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Ice: bright and icy blue.
 */
public class IceFilter extends ColorGradeFilter {
    /**
     * Shares its first triple, 0.92, 1.0, 1.1, with SoCoolFilter.
     */
    public IceFilter() {
        super(new float[]{0.92f, 1.0f, 1.1f}, 0.04f, 1.05f, 0.9f,
                new float[]{-0.02f, 0.01f, 0.04f}, new float[]{0.0f, 0.01f, 0.03f}, 0.0f, 0.0f);
    }
}
