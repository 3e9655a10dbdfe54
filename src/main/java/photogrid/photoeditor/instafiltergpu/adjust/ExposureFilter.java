/*
 * Wraps GPUImage's exposure shader as a one-float filter feeding its exposure uniform; the
 * no-argument form uses 0, which leaves the image as it is.
 */
package photogrid.photoeditor.instafiltergpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import photogrid.photoeditor.instafiltergpu.father.FloatUniformFilter;

/**
 * Exposure in stops (0 unchanged).
 */
public class ExposureFilter extends FloatUniformFilter {
    public ExposureFilter() {
        this(0.0f);
    }

    public ExposureFilter(float exposure) {
        super(GPUImageExposureFilter.EXPOSURE_FRAGMENT_SHADER, "exposure", exposure);
    }
}
