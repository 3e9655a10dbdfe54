package photogrid.photoeditor.instafiltergpu.adjust;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Saturation factor (0 grey, 1 unchanged).
 */
public class SaturationFilter extends GPUImageFilter {
    private final float saturation;
    private int saturationLocation;

    public SaturationFilter() {
        this(1.0f);
    }

    public SaturationFilter(float saturation) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageSaturationFilter.SATURATION_FRAGMENT_SHADER);
        this.saturation = saturation;
    }

    @Override
    public void onInit() {
        super.onInit();
        saturationLocation = GLES20.glGetUniformLocation(getProgram(), "saturation");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(saturationLocation, saturation);
    }
}
