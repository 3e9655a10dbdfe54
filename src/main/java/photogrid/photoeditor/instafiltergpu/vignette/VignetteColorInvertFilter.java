package photogrid.photoeditor.instafiltergpu.vignette;

import android.graphics.PointF;

/**
 * Colour inversion, amount inner at the centre to outer at the edges (1 fully inverted).
 */
public class VignetteColorInvertFilter extends VignetteAdjustFilter {
    public VignetteColorInvertFilter(PointF center, float inner, float outer, float start, float end) {
        super(center, inner, outer, start, end, "vec3 adjust(vec3 color, float value) { return mix(color, 1.0 - color, value); }");
    }
}
