package photogrid.photoeditor.instafiltergpu.season;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Indian summer: warm orange light, more contrast, darker corners.
 */
public class SummerIndianFilter extends ColorGradeFilter {
    public SummerIndianFilter() {
        super(new float[]{1.1f, 1.0f, 0.85f}, 0.02f, 1.1f, 1.15f,
                new float[]{0.02f, 0.0f, -0.03f}, new float[]{0.03f, 0.01f, -0.02f}, 0.0f, 0.15f);
    }
}
