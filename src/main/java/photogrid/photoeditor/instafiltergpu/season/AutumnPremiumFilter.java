package photogrid.photoeditor.instafiltergpu.season;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Premium autumn: rich warm browns with strong contrast and darker corners.
 */
public class AutumnPremiumFilter extends ColorGradeFilter {
    public AutumnPremiumFilter() {
        super(new float[]{1.08f, 0.98f, 0.85f}, -0.02f, 1.15f, 1.1f,
                new float[]{0.0f, -0.01f, -0.03f}, new float[]{0.04f, 0.02f, -0.02f}, 0.0f, 0.2f);
    }
}
