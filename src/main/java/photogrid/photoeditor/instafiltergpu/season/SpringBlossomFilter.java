package photogrid.photoeditor.instafiltergpu.season;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Spring blossom: fresh colours with pink in the shadows and highlights.
 */
public class SpringBlossomFilter extends ColorGradeFilter {
    public SpringBlossomFilter() {
        super(new float[]{1.05f, 0.98f, 1.02f}, 0.03f, 1.0f, 1.1f,
                new float[]{0.02f, -0.01f, 0.02f}, new float[]{0.03f, 0.0f, 0.01f}, 0.03f, 0.0f);
    }
}
