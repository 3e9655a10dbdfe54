/*
 * Wraps GPUImage's pixelation shader. The block size uniform is set to 1 after initialization, and
 * the width and height factors are recomputed as one pixel of each new output size.
 */
package photogrid.photoeditor.instafiltergpu.basic;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Square blocks of one pixel size (GPUImage's default).
 */
public class PixelationFilter extends GPUImageFilter {
    private int widthFactorLocation;
    private int heightFactorLocation;
    private int pixelLocation;

    public PixelationFilter() {
        super(NO_FILTER_VERTEX_SHADER, GPUImagePixelationFilter.PIXELATION_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        widthFactorLocation = GLES20.glGetUniformLocation(getProgram(), "imageWidthFactor");
        heightFactorLocation = GLES20.glGetUniformLocation(getProgram(), "imageHeightFactor");
        pixelLocation = GLES20.glGetUniformLocation(getProgram(), "pixel");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Fixed at 1; nothing in this class changes it.
        setFloat(pixelLocation, 1.0f);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Example: a 1200x900 output gives 1/1200 and 1/900.
        setFloat(widthFactorLocation, 1.0f / width);
        setFloat(heightFactorLocation, 1.0f / height);
    }
}
