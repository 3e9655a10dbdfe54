/*
 * Fixes one colour grade with constants given to the ColorGradeFilter constructor.
 */
package photogrid.photoeditor.instafiltergpu.film;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Rendezvous: warm romantic tint.
 */
public class RendezvousFilter extends ColorGradeFilter {
    /**
     * Close to Premium31Filter, but it passes 0.02 as the second argument where that filter passes
     * 0, and 0.04 where it passes 0.08.
     */
    public RendezvousFilter() {
        super(new float[]{1.06f, 0.99f, 0.96f}, 0.02f, 0.98f, 0.95f,
                new float[]{0.02f, 0.0f, 0.02f}, new float[]{0.02f, 0.01f, 0.0f}, 0.04f, 0.0f);
    }
}
