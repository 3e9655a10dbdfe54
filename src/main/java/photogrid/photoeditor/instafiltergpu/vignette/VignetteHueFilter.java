package photogrid.photoeditor.instafiltergpu.vignette;

import android.graphics.PointF;

/**
 * Hue rotation in degrees, inner at the centre to outer at the edges.
 */
public class VignetteHueFilter extends VignetteAdjustFilter {
    public VignetteHueFilter(PointF center, float inner, float outer, float start, float end) {
        super(center, inner, outer, start, end, "vec3 adjust(vec3 color, float value) {\n"
                + "    float angle = radians(value);\n"
                + "    vec3 axis = vec3(0.57735);\n"
                + "    return color * cos(angle) + cross(axis, color) * sin(angle) + axis * dot(axis, color) * (1.0 - cos(angle));\n"
                + "}");
    }
}
