/*
 * Wraps GPUImage's brightness shader as a one-float filter feeding its brightness uniform; the
 * no-argument form uses 0, which leaves the image as it is.
 */
package photogrid.photoeditor.instafiltergpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import photogrid.photoeditor.instafiltergpu.father.FloatUniformFilter;

/**
 * Adds an offset to every channel (-1 to 1, 0 unchanged).
 */
public class BrightnessFilter extends FloatUniformFilter {
    public BrightnessFilter() {
        this(0.0f);
    }

    public BrightnessFilter(float brightness) {
        super(GPUImageBrightnessFilter.BRIGHTNESS_FRAGMENT_SHADER, "brightness", brightness);
    }
}
