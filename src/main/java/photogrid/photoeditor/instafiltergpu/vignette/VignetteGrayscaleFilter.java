package photogrid.photoeditor.instafiltergpu.vignette;

import android.graphics.PointF;

/**
 * Saturation factor, inner at the centre to outer at the edges (0 grey).
 */
public class VignetteGrayscaleFilter extends VignetteAdjustFilter {
    public VignetteGrayscaleFilter(PointF center, float inner, float outer, float start, float end) {
        super(center, inner, outer, start, end, "vec3 adjust(vec3 color, float value) { return mix(vec3(dot(color, luminanceWeighting)), color, value); }");
    }
}
