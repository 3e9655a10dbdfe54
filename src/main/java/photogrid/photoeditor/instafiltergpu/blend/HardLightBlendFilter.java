package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Hard light blend of the second image over the photo (GPUImage's shader).
 */
public class HardLightBlendFilter extends BitmapGpuFilter {
    public HardLightBlendFilter() {
        super(GPUImageHardLightBlendFilter.HARD_LIGHT_BLEND_FRAGMENT_SHADER);
    }
}
