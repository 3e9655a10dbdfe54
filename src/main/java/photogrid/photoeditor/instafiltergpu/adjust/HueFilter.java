/*
 * Wraps GPUImage's hue shader as a one-float filter that takes degrees and sends radians; the
 * no-argument form rotates the hue by 90 degrees.
 */
package photogrid.photoeditor.instafiltergpu.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import photogrid.photoeditor.instafiltergpu.father.FloatUniformFilter;

/**
 * Rotates the hue by an angle in degrees.
 */
public class HueFilter extends FloatUniformFilter {
    public HueFilter() {
        this(90.0f);
    }

    public HueFilter(float hue) {
        // Example: 450 % 360 = 90, which is sent as π/2 ≈ 1.571; -90 keeps its sign and becomes
        // -π/2.
        super(GPUImageHueFilter.HUE_FRAGMENT_SHADER, "hueAdjust", (hue % 360.0f) * (float) Math.PI / 180.0f);
    }
}
