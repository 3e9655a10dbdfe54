package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Normal blend of the second image over the photo (GPUImage's shader).
 */
public class NormalBlendFilter extends BitmapGpuFilter {
    public NormalBlendFilter() {
        super(GPUImageNormalBlendFilter.NORMAL_BLEND_FRAGMENT_SHADER);
    }
}
