package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Hue blend of the second image over the photo (GPUImage's shader).
 */
public class HueBlendFilter extends BitmapGpuFilter {
    public HueBlendFilter() {
        super(GPUImageHueBlendFilter.HUE_BLEND_FRAGMENT_SHADER);
    }
}
