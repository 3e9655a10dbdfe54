package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Add blend of the second image over the photo (GPUImage's shader).
 */
public class AddBlendFilter extends BitmapGpuFilter {
    public AddBlendFilter() {
        super(GPUImageAddBlendFilter.ADD_BLEND_FRAGMENT_SHADER);
    }
}
