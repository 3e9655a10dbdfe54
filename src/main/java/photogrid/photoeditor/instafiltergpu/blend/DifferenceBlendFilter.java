package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Difference blend of the second image over the photo (GPUImage's shader).
 */
public class DifferenceBlendFilter extends BitmapGpuFilter {
    public DifferenceBlendFilter() {
        super(GPUImageDifferenceBlendFilter.DIFFERENCE_BLEND_FRAGMENT_SHADER);
    }
}
