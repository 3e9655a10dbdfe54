package photogrid.photoeditor.instafiltergpu.adjust;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Adds an offset to every channel (-1 to 1, 0 unchanged).
 */
public class BrightnessFilter extends GPUImageFilter {
    private final float brightness;
    private int brightnessLocation;

    public BrightnessFilter() {
        this(0.0f);
    }

    public BrightnessFilter(float brightness) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageBrightnessFilter.BRIGHTNESS_FRAGMENT_SHADER);
        this.brightness = brightness;
    }

    @Override
    public void onInit() {
        super.onInit();
        brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "brightness");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(brightnessLocation, brightness);
    }
}
