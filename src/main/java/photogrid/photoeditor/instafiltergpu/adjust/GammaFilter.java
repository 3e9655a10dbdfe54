package photogrid.photoeditor.instafiltergpu.adjust;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Gamma (1 unchanged).
 */
public class GammaFilter extends GPUImageFilter {
    private final float gamma;
    private int gammaLocation;

    public GammaFilter() {
        this(1.2f);
    }

    public GammaFilter(float gamma) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageGammaFilter.GAMMA_FRAGMENT_SHADER);
        this.gamma = gamma;
    }

    @Override
    public void onInit() {
        super.onInit();
        gammaLocation = GLES20.glGetUniformLocation(getProgram(), "gamma");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(gammaLocation, gamma);
    }
}
