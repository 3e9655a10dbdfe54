package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Darken blend of the second image over the photo (GPUImage's shader).
 */
public class DarkenBlendFilter extends BitmapGpuFilter {
    public DarkenBlendFilter() {
        super(GPUImageDarkenBlendFilter.DARKEN_BLEND_FRAGMENT_SHADER);
    }
}
