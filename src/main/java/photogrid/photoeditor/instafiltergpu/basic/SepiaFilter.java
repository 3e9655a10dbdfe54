/*
 * Applies a fixed 4x4 colour matrix at full intensity through GPUImage's colour matrix shader;
 * both uniforms are looked up in onInit and set in onInitialized.
 */
package photogrid.photoeditor.instafiltergpu.basic;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Sepia tone through a colour matrix.
 */
public class SepiaFilter extends GPUImageFilter {
    /**
     * Sixteen values for the 4x4 matrix uniform, shared by every instance and never written.
     */
    private static final float[] SEPIA = {
            0.3588f, 0.7044f, 0.1368f, 0.0f,
            0.2990f, 0.5870f, 0.1140f, 0.0f,
            0.2392f, 0.4696f, 0.0912f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f};
    private int matrixLocation;
    private int intensityLocation;

    public SepiaFilter() {
        super(NO_FILTER_VERTEX_SHADER, GPUImageColorMatrixFilter.COLOR_MATRIX_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        matrixLocation = GLES20.glGetUniformLocation(getProgram(), "colorMatrix");
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setUniformMatrix4f(matrixLocation, SEPIA);
        // An intensity of 1 applies the matrix result outright.
        setFloat(intensityLocation, 1.0f);
    }
}
