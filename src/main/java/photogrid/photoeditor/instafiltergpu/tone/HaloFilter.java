/*
 * Adds a glow in one fragment pass: sixteen nearby samples are averaged, screened over the pixel
 * and blended in by the strength uniform. The uniform's name and start value are passed to
 * FloatUniformFilter.
 */
package photogrid.photoeditor.instafiltergpu.tone;

import photogrid.photoeditor.instafiltergpu.father.FloatUniformFilter;

/**
 * Halo glow: a wide blur of the photo is screened over it at the strength (0 to 1).
 */
public class HaloFilter extends FloatUniformFilter {
    public HaloFilter(float strength) {
        // Eight directions 45 degrees apart at radii 0.01 and 0.025 in texture units give the 16
        // samples. With colour 0.5 and glow 0.5 the screen is 0.75, and strength 0.4 yields 0.6.
        super("precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float strength;\n"
                + "void main() {\n"
                + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec3 glow = vec3(0.0);\n"
                + "    for (int i = 0; i < 8; i++) {\n"
                + "        float angle = float(i) * 0.785398;\n"
                + "        vec2 direction = vec2(cos(angle), sin(angle));\n"
                + "        glow += texture2D(inputImageTexture, textureCoordinate + direction * 0.01).rgb;\n"
                + "        glow += texture2D(inputImageTexture, textureCoordinate + direction * 0.025).rgb;\n"
                + "    }\n"
                + "    glow /= 16.0;\n"
                + "    vec3 screen = 1.0 - (1.0 - color.rgb) * (1.0 - glow);\n"
                + "    gl_FragColor = vec4(mix(color.rgb, screen, strength), color.a);\n"
                + "}", "strength", strength);
    }
}
