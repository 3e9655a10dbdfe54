/*
 * Wraps GPUImage's colour invert shader with the default vertex shader and has no uniforms to set.
 */
package photogrid.photoeditor.instafiltergpu.basic;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Inverts the colours.
 */
public class InvertFilter extends GPUImageFilter {
    public InvertFilter() {
        super(NO_FILTER_VERTEX_SHADER, GPUImageColorInvertFilter.COLOR_INVERT_FRAGMENT_SHADER);
    }
}
