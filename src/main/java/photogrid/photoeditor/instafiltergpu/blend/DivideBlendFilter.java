package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Divide blend of the second image over the photo (GPUImage's shader).
 */
public class DivideBlendFilter extends BitmapGpuFilter {
    public DivideBlendFilter() {
        super(GPUImageDivideBlendFilter.DIVIDE_BLEND_FRAGMENT_SHADER);
    }
}
