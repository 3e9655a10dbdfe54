package photogrid.photoeditor.instafiltergpu.season;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Summer day: bright, saturated and a little warm.
 */
public class SummerDayFilter extends ColorGradeFilter {
    public SummerDayFilter() {
        super(new float[]{1.03f, 1.02f, 0.97f}, 0.04f, 1.08f, 1.25f,
                new float[]{0.0f, 0.0f, 0.0f}, new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 0.0f);
    }
}
