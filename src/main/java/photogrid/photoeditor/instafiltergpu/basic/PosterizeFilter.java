package photogrid.photoeditor.instafiltergpu.basic;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Reduces each channel to a number of levels.
 */
public class PosterizeFilter extends GPUImageFilter {
    private final float colorLevels;
    private int colorLevelsLocation;

    public PosterizeFilter() {
        super(NO_FILTER_VERTEX_SHADER, GPUImagePosterizeFilter.POSTERIZE_FRAGMENT_SHADER);
        this.colorLevels = 10.0f;
    }

    @Override
    public void onInit() {
        super.onInit();
        colorLevelsLocation = GLES20.glGetUniformLocation(getProgram(), "colorLevels");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(colorLevelsLocation, colorLevels);
    }
}
