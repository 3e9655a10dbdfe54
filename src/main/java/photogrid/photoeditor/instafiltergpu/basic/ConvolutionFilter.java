/*
 * Runs a 3x3 convolution using GPUImage's neighbour-sampling vertex shader. The kernel is kept in
 * Java and uploaded as a 3x3 matrix uniform, and one-pixel texel sizes follow the output size. A
 * subclass can pass its own fragment shader through the protected constructor and still get the
 * same kernel and texel uniforms.
 */
package photogrid.photoeditor.instafiltergpu.basic;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * 3x3 convolution over each pixel and its eight neighbours; the kernel is row by row.
 */
public class ConvolutionFilter extends GPUImageFilter {
    /**
     * Identity kernel: only the centre weight is 1, so the image passes through unchanged.
     */
    private float[] kernel = {0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f};
    private int kernelLocation;
    private int texelWidthLocation;
    private int texelHeightLocation;

    public ConvolutionFilter() {
        this(GPUImage3x3ConvolutionFilter.THREE_X_THREE_TEXTURE_SAMPLING_FRAGMENT_SHADER);
    }

    protected ConvolutionFilter(String fragmentShader) {
        super(GPUImage3x3TextureSamplingFilter.THREE_X_THREE_TEXTURE_SAMPLING_VERTEX_SHADER, fragmentShader);
    }

    /**
     * Copies the array, so later edits by the caller have no effect. Before initialization it only
     * stores the kernel and onInitialized uploads it, which lets a subclass constructor set a
     * kernel.
     */
    public void setConvolutionKernel(float[] kernel) {
        this.kernel = kernel.clone();
        if (isInitialized()) {
            setUniformMatrix3f(kernelLocation, this.kernel);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        kernelLocation = GLES20.glGetUniformLocation(getProgram(), "convolutionMatrix");
        texelWidthLocation = GLES20.glGetUniformLocation(getProgram(), "texelWidth");
        texelHeightLocation = GLES20.glGetUniformLocation(getProgram(), "texelHeight");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Sends the stored kernel, whether it is the default or one set earlier.
        setUniformMatrix3f(kernelLocation, kernel);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Example: a 640x480 output gives 1/640 and 1/480 as the neighbour steps.
        setFloat(texelWidthLocation, 1.0f / width);
        setFloat(texelHeightLocation, 1.0f / height);
    }
}
