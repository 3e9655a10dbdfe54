package photogrid.photoeditor.instafiltergpu.basic;

import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Tone curves read from a map image: each channel's value is the x position in the map, and
 * the map's same channel there is the new value (rows read in the middle).
 */
public class ToneCurveMapFilter extends BitmapGpuFilter {
    public ToneCurveMapFilter() {
        super("varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "void main() {\n"
                + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(texture2D(inputImageTexture2, vec2(color.r, 0.5)).r,\n"
                + "                        texture2D(inputImageTexture2, vec2(color.g, 0.5)).g,\n"
                + "                        texture2D(inputImageTexture2, vec2(color.b, 0.5)).b, color.a);\n"
                + "}");
    }
}
