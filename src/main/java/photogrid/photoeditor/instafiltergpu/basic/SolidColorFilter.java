/*
 * Replaces every pixel with one colour while keeping the photo's alpha. The colour is a packed
 * Android int fixed at construction and split into 0..1 channels when it is sent after
 * initialization.
 */
package photogrid.photoeditor.instafiltergpu.basic;

import android.graphics.Color;
import android.opengl.GLES20;

import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * A layer of one colour over the photo; setMix is its opacity.
 */
public class SolidColorFilter extends GPUImageFilter {
    private final int color;
    private int colorLocation;

    public SolidColorFilter(int color) {
        // The colour's own alpha byte is not used; only the texture's alpha reaches the output.
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform lowp vec3 layerColor;\n"
                + "void main() {\n"
                + "    gl_FragColor = vec4(layerColor, texture2D(inputImageTexture, textureCoordinate).a);\n"
                + "}");
        this.color = color;
    }

    @Override
    public void onInit() {
        super.onInit();
        colorLocation = GLES20.glGetUniformLocation(getProgram(), "layerColor");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Example: 0xFF3366CC gives 51/255 = 0.2, 102/255 = 0.4 and 204/255 = 0.8.
        setFloatVec3(colorLocation, new float[]{
                Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f});
    }
}
