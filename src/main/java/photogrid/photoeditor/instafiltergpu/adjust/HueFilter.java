package photogrid.photoeditor.instafiltergpu.adjust;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Rotates the hue by an angle in degrees.
 */
public class HueFilter extends GPUImageFilter {
    private final float hue;
    private int hueLocation;

    public HueFilter() {
        this(90.0f);
    }

    public HueFilter(float hue) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageHueFilter.HUE_FRAGMENT_SHADER);
        this.hue = hue;
    }

    @Override
    public void onInit() {
        super.onInit();
        hueLocation = GLES20.glGetUniformLocation(getProgram(), "hueAdjust");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(hueLocation, (hue % 360.0f) * (float) Math.PI / 180.0f);
    }
}
