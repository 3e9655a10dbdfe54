/*
 * Wraps GPUImage's contrast shader as a one-float filter; the no-argument form uses 1.2, a slight
 * boost, rather than the unchanged value 1.
 */
package photogrid.photoeditor.instafiltergpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import photogrid.photoeditor.instafiltergpu.father.FloatUniformFilter;

/**
 * Contrast factor around mid grey (1 unchanged).
 */
public class ContrastFilter extends FloatUniformFilter {
    public ContrastFilter() {
        this(1.2f);
    }

    public ContrastFilter(float contrast) {
        super(GPUImageContrastFilter.CONTRAST_FRAGMENT_SHADER, "contrast", contrast);
    }
}
