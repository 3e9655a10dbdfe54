/*
 * Chains two steps in a filter group: a plain grayscale pass, then the Sobel edge shader run
 * through ConvolutionFilter. That class gives the Sobel shader its neighbour-sampling vertex
 * shader and one-pixel texel sizes taken from the output size.
 */
package photogrid.photoeditor.instafiltergpu.basic;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import photogrid.photoeditor.instafiltergpu.father.FilterGroup;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Sobel edge detection on the grey image: edges light, flat areas black.
 */
public class SobelEdgeFilter extends FilterGroup {
    public SobelEdgeFilter() {
        // The grayscale step comes first so that the edge step sees a grey image.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageFilter(NO_FILTER_VERTEX_SHADER, GPUImageGrayscaleFilter.GRAYSCALE_FRAGMENT_SHADER),
                new ConvolutionFilter(GPUImageSobelEdgeDetectionFilter.SOBEL_EDGE_DETECTION)));
    }
}
