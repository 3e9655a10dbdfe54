package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Colour blend of the second image over the photo (GPUImage's shader).
 */
public class ColorBlendFilter extends BitmapGpuFilter {
    public ColorBlendFilter() {
        super(GPUImageColorBlendFilter.COLOR_BLEND_FRAGMENT_SHADER);
    }
}
