/*
 * Wraps GPUImage's saturation shader as a one-float filter; the no-argument form uses 1, which
 * leaves the colours as they are.
 */
package photogrid.photoeditor.instafiltergpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import photogrid.photoeditor.instafiltergpu.father.FloatUniformFilter;

/**
 * Saturation factor (0 grey, 1 unchanged).
 */
public class SaturationFilter extends FloatUniformFilter {
    public SaturationFilter() {
        this(1.0f);
    }

    public SaturationFilter(float saturation) {
        super(GPUImageSaturationFilter.SATURATION_FRAGMENT_SHADER, "saturation", saturation);
    }
}
