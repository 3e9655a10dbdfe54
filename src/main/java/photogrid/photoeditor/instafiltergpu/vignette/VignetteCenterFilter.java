package photogrid.photoeditor.instafiltergpu.vignette;

import android.graphics.PointF;

/**
 * Brightness offset, inner at the centre to outer at the edges.
 */
public class VignetteCenterFilter extends VignetteAdjustFilter {
    public VignetteCenterFilter(PointF center, float inner, float outer, float start, float end) {
        super(center, inner, outer, start, end, "vec3 adjust(vec3 color, float value) { return color + value; }");
    }
}
