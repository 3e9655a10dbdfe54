package photogrid.photoeditor.instafiltergpu.season;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Spring, glorious baby: bright soft pastel with a pink blush.
 */
public class SpringGloriousBabyFilter extends ColorGradeFilter {
    public SpringGloriousBabyFilter() {
        super(new float[]{1.04f, 1.0f, 1.02f}, 0.05f, 0.95f, 1.05f,
                new float[]{0.03f, 0.0f, 0.02f}, new float[]{0.02f, 0.0f, 0.0f}, 0.06f, 0.0f);
    }
}
