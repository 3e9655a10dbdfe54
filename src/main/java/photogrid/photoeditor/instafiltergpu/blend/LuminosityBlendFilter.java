package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Luminosity blend of the second image over the photo (GPUImage's shader).
 */
public class LuminosityBlendFilter extends BitmapGpuFilter {
    public LuminosityBlendFilter() {
        super(GPUImageLuminosityBlendFilter.LUMINOSITY_BLEND_FRAGMENT_SHADER);
    }
}
