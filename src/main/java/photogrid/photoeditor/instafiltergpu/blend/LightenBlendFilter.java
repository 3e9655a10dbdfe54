package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Lighten blend of the second image over the photo (GPUImage's shader).
 */
public class LightenBlendFilter extends BitmapGpuFilter {
    public LightenBlendFilter() {
        super(GPUImageLightenBlendFilter.LIGHTEN_BLEND_FRAGMENT_SHADER);
    }
}
