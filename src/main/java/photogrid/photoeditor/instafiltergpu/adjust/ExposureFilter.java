package photogrid.photoeditor.instafiltergpu.adjust;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Exposure in stops (0 unchanged).
 */
public class ExposureFilter extends GPUImageFilter {
    private final float exposure;
    private int exposureLocation;

    public ExposureFilter() {
        this(0.0f);
    }

    public ExposureFilter(float exposure) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageExposureFilter.EXPOSURE_FRAGMENT_SHADER);
        this.exposure = exposure;
    }

    @Override
    public void onInit() {
        super.onInit();
        exposureLocation = GLES20.glGetUniformLocation(getProgram(), "exposure");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(exposureLocation, exposure);
    }
}
