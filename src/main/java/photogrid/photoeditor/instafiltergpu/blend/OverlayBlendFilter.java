package photogrid.photoeditor.instafiltergpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Overlay blend of the second image over the photo (GPUImage's shader).
 */
public class OverlayBlendFilter extends BitmapGpuFilter {
    public OverlayBlendFilter() {
        super(GPUImageOverlayBlendFilter.OVERLAY_BLEND_FRAGMENT_SHADER);
    }
}
