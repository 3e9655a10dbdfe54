package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Multiply blend of the second image over the photo (GPUImage's shader).
 */
public class MultiplyBlendFilter extends BitmapGpuFilter {
    public MultiplyBlendFilter() {
        super(GPUImageMultiplyBlendFilter.MULTIPLY_BLEND_FRAGMENT_SHADER);
    }
}
