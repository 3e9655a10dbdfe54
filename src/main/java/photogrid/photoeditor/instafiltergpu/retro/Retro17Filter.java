package photogrid.photoeditor.instafiltergpu.retro;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Retro 17: faded vintage with yellowed highlights and darker corners.
 */
public class Retro17Filter extends ColorGradeFilter {
    public Retro17Filter() {
        super(new float[]{1.05f, 1.02f, 0.88f}, 0.0f, 0.9f, 0.75f,
                new float[]{0.03f, 0.02f, 0.0f}, new float[]{0.03f, 0.02f, -0.03f}, 0.12f, 0.2f);
    }
}
