/*
 * Fixes one colour grade with constants given to the ColorGradeFilter constructor.
 */
package photogrid.photoeditor.instafiltergpu.sweet;

import photogrid.photoeditor.instafiltergpu.father.ColorGradeFilter;

/**
 * Sweet premium finish: soft pink toning.
 */
public class SweetPremiumFilter extends ColorGradeFilter {
    /**
     * Its second triple, 0.02, 0, 0.02, matches the one in RendezvousFilter.
     */
    public SweetPremiumFilter() {
        super(new float[]{1.03f, 0.98f, 1.0f}, 0.02f, 1.0f, 1.05f,
                new float[]{0.02f, 0.0f, 0.02f}, new float[]{0.01f, 0.0f, 0.01f}, 0.04f, 0.0f);
    }
}
