package photogrid.photoeditor.instafiltergpu.blend;

import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Overlay blend of a map image stretched over the photo; the map's alpha is the strength.
 * Without a map the photo is overlaid on itself.
 */
public class OverlayMapBlendFilter extends BitmapGpuFilter {
    public OverlayMapBlendFilter() {
        super("varying highp vec2 textureCoordinate;\n"
                + "varying highp vec2 textureCoordinate2;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "void main() {\n"
                + "    mediump vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    mediump vec4 map = texture2D(inputImageTexture2, textureCoordinate2);\n"
                + "    mediump vec3 low = 2.0 * base.rgb * map.rgb;\n"
                + "    mediump vec3 high = 1.0 - 2.0 * (1.0 - base.rgb) * (1.0 - map.rgb);\n"
                + "    mediump vec3 overlay = mix(low, high, step(0.5, base.rgb));\n"
                + "    gl_FragColor = vec4(mix(base.rgb, overlay, map.a), base.a);\n"
                + "}");
    }
}
