package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Colour burn blend of the second image over the photo (GPUImage's shader).
 */
public class ColorBurnBlendFilter extends BitmapGpuFilter {
    public ColorBurnBlendFilter() {
        super(GPUImageColorBurnBlendFilter.COLOR_BURN_BLEND_FRAGMENT_SHADER);
    }
}
