/*
 * Applies the inherited tone-curve table to each channel, then screens an orange light over the
 * result; only the fragment shader differs from GPUCurveFilter.
 */
package photogrid.photoeditor.instafiltergpu.leak;

import photogrid.photoeditor.instafiltergpu.filter.GPUCurveFilter;

/**
 * Curve with a colour light leak: a warm orange glow screened in from the upper left corner.
 */
public class ColorLeakFilter extends GPUCurveFilter {
    public ColorLeakFilter() {
        // The leak weight is 1 at texture coordinate (0, 0) and falls smoothly to 0 at distance
        // 0.8, so the light peaks at 0.6, 0.33, 0.12. Screening 0.5 with 0.6 gives 1 - 0.5 x 0.4 =
        // 0.8, and alpha is kept.
        super("varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D toneCurveTexture;\n"
                + "void main() {\n"
                + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    lowp vec3 curved = vec3(texture2D(toneCurveTexture, vec2(color.r, 0.0)).r,\n"
                + "                            texture2D(toneCurveTexture, vec2(color.g, 0.0)).g,\n"
                + "                            texture2D(toneCurveTexture, vec2(color.b, 0.0)).b);\n"
                + "    lowp float leak = 1.0 - smoothstep(0.0, 0.8, distance(textureCoordinate, vec2(0.0, 0.0)));\n"
                + "    lowp vec3 light = vec3(1.0, 0.55, 0.2) * leak * 0.6;\n"
                + "    gl_FragColor = vec4(1.0 - (1.0 - curved) * (1.0 - light), color.a);\n"
                + "}");
    }
}
