/*
 * Wraps GPUImage's RGB shader with three channel factors fixed at construction. onInit finds the
 * red, green and blue uniforms, and onInitialized sends the factors.
 */
package photogrid.photoeditor.instafiltergpu.adjust;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Multiplies red, green and blue by their own factors (1 unchanged).
 */
public class RgbFilter extends GPUImageFilter {
    private final float red;
    private final float green;
    private final float blue;
    private int redLocation;
    private int greenLocation;
    private int blueLocation;

    /**
     * Example: (1.1, 1.0, 0.9) raises red by ten percent and lowers blue by ten percent, leaving
     * green as it is.
     */
    public RgbFilter(float red, float green, float blue) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageRGBFilter.RGB_FRAGMENT_SHADER);
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void onInit() {
        super.onInit();
        redLocation = GLES20.glGetUniformLocation(getProgram(), "red");
        greenLocation = GLES20.glGetUniformLocation(getProgram(), "green");
        blueLocation = GLES20.glGetUniformLocation(getProgram(), "blue");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Relies on the locations found in onInit; the values are sent once per initialization.
        setFloat(redLocation, red);
        setFloat(greenLocation, green);
        setFloat(blueLocation, blue);
    }
}
