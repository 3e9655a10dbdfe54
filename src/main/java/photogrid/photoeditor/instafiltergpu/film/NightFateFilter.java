package photogrid.photoeditor.instafiltergpu.film;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Night fate: dark and moody, teal shadows, warm highlights.
 */
public class NightFateFilter extends ColorGradeFilter {
    public NightFateFilter() {
        super(new float[]{0.95f, 1.0f, 1.02f}, -0.04f, 1.1f, 0.85f,
                new float[]{-0.03f, 0.02f, 0.04f}, new float[]{0.03f, 0.01f, -0.02f}, 0.04f, 0.25f);
    }
}
