package photogrid.photoeditor.instafiltergpu.adjust;

import photogrid.photoeditor.instafiltergpu.father.FloatUniformFilter;

/**
 * Fade: lifts the black point to the amount, keeping white (a matte look). A negative amount
 * pushes the darker tones down to black instead.
 */
public class FadeFilter extends FloatUniformFilter {
    public FadeFilter(float fade) {
        super("varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform lowp float fade;\n"
                + "void main() {\n"
                + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(clamp(mix(vec3(fade), vec3(1.0), color.rgb), 0.0, 1.0), color.a);\n"
                + "}", "fade", fade);
    }
}
