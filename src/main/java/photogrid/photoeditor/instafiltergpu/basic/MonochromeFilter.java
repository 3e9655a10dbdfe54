/*
 * Wraps GPUImage's monochrome shader with an intensity and a colour fixed at construction; both
 * are sent after initialization using the locations found in onInit.
 */
package photogrid.photoeditor.instafiltergpu.basic;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Tints the luminance with one colour at an intensity.
 */
public class MonochromeFilter extends GPUImageFilter {
    private final float intensity;
    private int intensityLocation;
    private final float[] color;
    private int colorLocation;

    /**
     * The color array must hold at least three entries (red, green, blue); any further entries are
     * ignored.
     */
    public MonochromeFilter(float intensity, float[] color) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageMonochromeFilter.MONOCHROME_FRAGMENT_SHADER);
        this.intensity = intensity;
        this.color = color;
    }

    @Override
    public void onInit() {
        super.onInit();
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        colorLocation = GLES20.glGetUniformLocation(getProgram(), "filterColor");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(intensityLocation, intensity);
        // Copies the first three entries into a fresh array for the vec3 uniform.
        setFloatVec3(colorLocation, new float[]{color[0], color[1], color[2]});
    }
}
