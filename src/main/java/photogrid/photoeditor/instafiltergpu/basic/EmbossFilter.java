package photogrid.photoeditor.instafiltergpu.basic;

/**
 * Emboss: a convolution lighting edges from the upper left, intensity 1.
 */
public class EmbossFilter extends ConvolutionFilter {
    public EmbossFilter() {
        setConvolutionKernel(new float[]{-2.0f, -1.0f, 0.0f, -1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 2.0f});
    }
}
