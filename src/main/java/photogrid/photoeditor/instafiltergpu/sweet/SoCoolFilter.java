package photogrid.photoeditor.instafiltergpu.sweet;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * So cool: blue cast with a little more contrast.
 */
public class SoCoolFilter extends ColorGradeFilter {
    public SoCoolFilter() {
        super(new float[]{0.92f, 1.0f, 1.1f}, 0.0f, 1.12f, 0.95f,
                new float[]{-0.02f, 0.0f, 0.04f}, new float[]{0.0f, 0.0f, 0.02f}, 0.0f, 0.1f);
    }
}
