package photogrid.photoeditor.instafiltergpu.adjust;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Contrast factor around mid grey (1 unchanged).
 */
public class ContrastFilter extends GPUImageFilter {
    private final float contrast;
    private int contrastLocation;

    public ContrastFilter() {
        this(1.2f);
    }

    public ContrastFilter(float contrast) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageContrastFilter.CONTRAST_FRAGMENT_SHADER);
        this.contrast = contrast;
    }

    @Override
    public void onInit() {
        super.onInit();
        contrastLocation = GLES20.glGetUniformLocation(getProgram(), "contrast");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(contrastLocation, contrast);
    }
}
