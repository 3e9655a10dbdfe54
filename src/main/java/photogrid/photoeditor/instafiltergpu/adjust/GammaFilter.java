/*
 * Wraps GPUImage's gamma shader as a one-float filter; the no-argument form uses 1.2 rather than
 * the unchanged value 1.
 */
package photogrid.photoeditor.instafiltergpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import photogrid.photoeditor.instafiltergpu.father.FloatUniformFilter;

/**
 * Gamma (1 unchanged).
 */
public class GammaFilter extends FloatUniformFilter {
    public GammaFilter() {
        this(1.2f);
    }

    public GammaFilter(float gamma) {
        super(GPUImageGammaFilter.GAMMA_FRAGMENT_SHADER, "gamma", gamma);
    }
}
