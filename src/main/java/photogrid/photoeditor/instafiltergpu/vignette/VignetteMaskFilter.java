/*
 * Draws a vignette with the GPUImage library's vignetting fragment shader, which blends each pixel
 * toward a colour by distance from a centre. The uniform names in onInit must match that shader's.
 * The values are fixed at construction and uploaded once in onInitialized.
 */
package photogrid.photoeditor.instafiltergpu.vignette;

import android.graphics.PointF;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Classic vignette: the photo fades into the colour from start to end distance from the centre.
 */
public class VignetteMaskFilter extends GPUImageFilter {
    private final float[] color;
    private final PointF center;
    private final float start;
    private final float end;
    private int colorLocation;
    private int centerLocation;
    private int startLocation;
    private int endLocation;

    public VignetteMaskFilter(float[] color, PointF center, float start, float end) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageVignetteFilter.VIGNETTING_FRAGMENT_SHADER);
        // The colour is cloned and the centre copied, so later caller changes don't reach the
        // shader. The shader reads the colour as a vec3.
        this.color = color.clone();
        this.center = new PointF(center.x, center.y);
        this.start = start;
        this.end = end;
    }

    @Override
    public void onInit() {
        super.onInit();
        colorLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteColor");
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteCenter");
        startLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteStart");
        endLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteEnd");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloatVec3(colorLocation, color);
        setPoint(centerLocation, center);
        setFloat(startLocation, start);
        setFloat(endLocation, end);
    }
}
