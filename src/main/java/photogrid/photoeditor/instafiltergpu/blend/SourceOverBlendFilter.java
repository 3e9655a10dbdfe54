package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Source-over blend of the second image over the photo (GPUImage's shader).
 */
public class SourceOverBlendFilter extends BitmapGpuFilter {
    public SourceOverBlendFilter() {
        super(GPUImageSourceOverBlendFilter.SOURCE_OVER_BLEND_FRAGMENT_SHADER);
    }
}
