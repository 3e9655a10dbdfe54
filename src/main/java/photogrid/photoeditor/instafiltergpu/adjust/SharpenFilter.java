/*
 * Wraps GPUImage's sharpen shaders, which look up the neighbouring pixels in the vertex stage. The
 * strength is sent once after initialization, while the one-pixel step sizes are recomputed from
 * every new output size.
 */
package photogrid.photoeditor.instafiltergpu.adjust;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Sharpens by the difference to the four neighbours (-4 to 4, 0 unchanged).
 */
public class SharpenFilter extends GPUImageFilter {
    private final float sharpness;
    private int sharpnessLocation;
    private int widthFactorLocation;
    private int heightFactorLocation;

    /**
     * The default of 0 leaves the image as it is.
     */
    public SharpenFilter() {
        this(0.0f);
    }

    public SharpenFilter(float sharpness) {
        super(GPUImageSharpenFilter.SHARPEN_VERTEX_SHADER, GPUImageSharpenFilter.SHARPEN_FRAGMENT_SHADER);
        this.sharpness = sharpness;
    }

    @Override
    public void onInit() {
        super.onInit();
        sharpnessLocation = GLES20.glGetUniformLocation(getProgram(), "sharpness");
        widthFactorLocation = GLES20.glGetUniformLocation(getProgram(), "imageWidthFactor");
        heightFactorLocation = GLES20.glGetUniformLocation(getProgram(), "imageHeightFactor");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(sharpnessLocation, sharpness);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Example: an 800 wide output gives 1/800 = 0.00125, so each neighbour is exactly one
        // pixel away horizontally.
        setFloat(widthFactorLocation, 1.0f / width);
        setFloat(heightFactorLocation, 1.0f / height);
    }
}
