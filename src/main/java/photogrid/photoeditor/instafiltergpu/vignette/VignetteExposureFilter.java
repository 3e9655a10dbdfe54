package photogrid.photoeditor.instafiltergpu.vignette;

import android.graphics.PointF;

/**
 * Exposure in stops, inner at the centre to outer at the edges.
 */
public class VignetteExposureFilter extends VignetteAdjustFilter {
    public VignetteExposureFilter(PointF center, float inner, float outer, float start, float end) {
        super(center, inner, outer, start, end, "vec3 adjust(vec3 color, float value) { return color * pow(2.0, value); }");
    }
}
