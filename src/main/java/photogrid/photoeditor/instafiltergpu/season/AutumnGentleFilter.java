package photogrid.photoeditor.instafiltergpu.season;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Gentle autumn: warm, muted colours and a soft fade.
 */
public class AutumnGentleFilter extends ColorGradeFilter {
    public AutumnGentleFilter() {
        super(new float[]{1.06f, 1.0f, 0.88f}, 0.0f, 0.95f, 0.85f,
                new float[]{0.02f, 0.01f, -0.02f}, new float[]{0.02f, 0.01f, -0.01f}, 0.05f, 0.0f);
    }
}
