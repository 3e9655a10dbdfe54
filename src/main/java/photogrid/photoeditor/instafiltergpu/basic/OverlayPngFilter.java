/*
 * Blends a second image over the photo in a fragment shader that mixes by the overlay's alpha and
 * keeps the photo's alpha. Supplying the second image is left to the inherited bitmap support.
 */
package photogrid.photoeditor.instafiltergpu.basic;

import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Lays a picture with transparency over the photo, stretched to its size.
 */
public class OverlayPngFilter extends BitmapGpuFilter {
    public OverlayPngFilter() {
        // Example: where the overlay's alpha is 0.25, the result is 75 percent photo and 25
        // percent overlay colour; fully transparent areas show only the photo.
        super("varying highp vec2 textureCoordinate;\n"
                + "varying highp vec2 textureCoordinate2;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "void main() {\n"
                + "    lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    lowp vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n"
                + "    gl_FragColor = vec4(mix(base.rgb, overlay.rgb, overlay.a), base.a);\n"
                + "}");
    }
}
