package photogrid.photoeditor.instafiltergpu.basic;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import photogrid.photoeditor.instafiltergpu.father.FloatUniformFilter;

/**
 * Reduces each channel to a number of levels.
 */
public class PosterizeFilter extends FloatUniformFilter {
    public PosterizeFilter() {
        super(GPUImagePosterizeFilter.POSTERIZE_FRAGMENT_SHADER, "colorLevels", 10.0f);
    }
}
