package photogrid.photoeditor.instafiltergpu.vignette;

import android.graphics.PointF;

/**
 * Gamma, inner at the centre to outer at the edges.
 */
public class VignetteGammaFilter extends VignetteAdjustFilter {
    public VignetteGammaFilter(PointF center, float inner, float outer, float start, float end) {
        super(center, inner, outer, start, end, "vec3 adjust(vec3 color, float value) { return pow(color, vec3(value)); }");
    }
}
