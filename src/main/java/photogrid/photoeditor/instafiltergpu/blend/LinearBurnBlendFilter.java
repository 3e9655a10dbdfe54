package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Linear burn blend of the second image over the photo (GPUImage's shader).
 */
public class LinearBurnBlendFilter extends BitmapGpuFilter {
    public LinearBurnBlendFilter() {
        super(GPUImageLinearBurnBlendFilter.LINEAR_BURN_BLEND_FRAGMENT_SHADER);
    }
}
