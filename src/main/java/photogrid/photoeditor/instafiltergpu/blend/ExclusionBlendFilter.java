package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Exclusion blend of the second image over the photo (GPUImage's shader).
 */
public class ExclusionBlendFilter extends BitmapGpuFilter {
    public ExclusionBlendFilter() {
        super(GPUImageExclusionBlendFilter.EXCLUSION_BLEND_FRAGMENT_SHADER);
    }
}
