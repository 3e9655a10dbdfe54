package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Saturation blend of the second image over the photo (GPUImage's shader).
 */
public class SaturationBlendFilter extends BitmapGpuFilter {
    public SaturationBlendFilter() {
        super(GPUImageSaturationBlendFilter.SATURATION_BLEND_FRAGMENT_SHADER);
    }
}
