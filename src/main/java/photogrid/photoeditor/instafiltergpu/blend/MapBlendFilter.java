package photogrid.photoeditor.instafiltergpu.blend;

import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Two-dimensional tone map: each channel is looked up in the map image at x = its value and
 * y = the pixel's luminance, so dark and light areas get their own curves.
 */
public class MapBlendFilter extends BitmapGpuFilter {
    public MapBlendFilter() {
        super("varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "void main() {\n"
                + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    lowp float luminance = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
                + "    gl_FragColor = vec4(texture2D(inputImageTexture2, vec2(color.r, luminance)).r,\n"
                + "                        texture2D(inputImageTexture2, vec2(color.g, luminance)).g,\n"
                + "                        texture2D(inputImageTexture2, vec2(color.b, luminance)).b, color.a);\n"
                + "}");
    }
}
