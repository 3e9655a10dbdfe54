/*
 * A fixed grade with blue raised and red lowered, lifted blacks, softer contrast and saturation,
 * bluish shadows and no vignette.
 */
package photogrid.photoeditor.instafiltergpu.fade;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Cool haze: faded, low contrast, blue-green shadows.
 */
public class CoolHazeFilter extends ColorGradeFilter {
    public CoolHazeFilter() {
        super(new float[]{0.96f, 1.0f, 1.06f}, 0.03f, 0.85f, 0.85f,
                new float[]{0.0f, 0.02f, 0.05f}, new float[]{0.0f, 0.0f, 0.0f}, 0.12f, 0.0f);
    }
}
