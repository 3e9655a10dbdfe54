package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Colour dodge blend of the second image over the photo (GPUImage's shader).
 */
public class ColorDodgeBlendFilter extends BitmapGpuFilter {
    public ColorDodgeBlendFilter() {
        super(GPUImageColorDodgeBlendFilter.COLOR_DODGE_BLEND_FRAGMENT_SHADER);
    }
}
