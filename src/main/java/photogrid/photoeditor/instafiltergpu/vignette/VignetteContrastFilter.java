package photogrid.photoeditor.instafiltergpu.vignette;

import android.graphics.PointF;

/**
 * Contrast factor, inner at the centre to outer at the edges.
 */
public class VignetteContrastFilter extends VignetteAdjustFilter {
    public VignetteContrastFilter(PointF center, float inner, float outer, float start, float end) {
        super(center, inner, outer, start, end, "vec3 adjust(vec3 color, float value) { return (color - 0.5) * value + 0.5; }");
    }
}
