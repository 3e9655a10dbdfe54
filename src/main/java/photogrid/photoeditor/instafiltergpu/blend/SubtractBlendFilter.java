package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Subtract blend of the second image over the photo (GPUImage's shader).
 */
public class SubtractBlendFilter extends BitmapGpuFilter {
    public SubtractBlendFilter() {
        super(GPUImageSubtractBlendFilter.SUBTRACT_BLEND_FRAGMENT_SHADER);
    }
}
