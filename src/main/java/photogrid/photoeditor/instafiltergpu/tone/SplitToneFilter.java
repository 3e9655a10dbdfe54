/*
 * Drives the colour balance shader from the GPUImage library: three red, green and blue shift
 * triples and a luminosity flag are kept in fields and pushed to its uniforms. Constructors and
 * setters only store values until the program is initialized. onInit looks up the uniform
 * locations and onInitialized uploads what was stored; after that, each setter uploads at once.
 */
package photogrid.photoeditor.instafiltergpu.tone;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Colour balance of shadows, midtones and highlights (red, green, blue shifts from -1 to 1),
 * by default keeping the luminosity. The arrays are copied when given.
 */
public class SplitToneFilter extends GPUImageFilter {
    private float[] shadows = {0.0f, 0.0f, 0.0f};
    private float[] midtones = {0.0f, 0.0f, 0.0f};
    private float[] highlights = {0.0f, 0.0f, 0.0f};
    private boolean preserveLuminosity = true;
    /**
     * Found in onInit; the names must match the uniforms of the library's colour balance shader.
     */
    private int shadowsLocation;
    private int midtonesLocation;
    private int highlightsLocation;
    private int preserveLuminosityLocation;

    public SplitToneFilter() {
        super(NO_FILTER_VERTEX_SHADER, GPUImageColorBalanceFilter.GPU_IMAGE_COLOR_BALANCE_FRAGMENT_SHADER);
    }

    public SplitToneFilter(float[] shadows, float[] midtones, float[] highlights) {
        this(shadows, midtones, highlights, true);
    }

    /**
     * Calls the no-argument constructor first so the library shader is set; a null array fails at
     * clone with a NullPointerException.
     */
    public SplitToneFilter(float[] shadows, float[] midtones, float[] highlights, boolean preserveLuminosity) {
        this();
        this.shadows = shadows.clone();
        this.midtones = midtones.clone();
        this.highlights = highlights.clone();
        this.preserveLuminosity = preserveLuminosity;
    }

    public void setShadows(float[] shadows) {
        this.shadows = shadows.clone();
        updateUniforms();
    }

    public void setMidtones(float[] midtones) {
        this.midtones = midtones.clone();
        updateUniforms();
    }

    public void setPreserveLuminosity(boolean preserveLuminosity) {
        this.preserveLuminosity = preserveLuminosity;
        updateUniforms();
    }

    /**
     * Sends all four values each time, so one setter also resends the others; the flag goes as 1
     * or 0.
     */
    private void updateUniforms() {
        if (!isInitialized()) {
            return;
        }
        setFloatVec3(shadowsLocation, shadows);
        setFloatVec3(midtonesLocation, midtones);
        setFloatVec3(highlightsLocation, highlights);
        setInteger(preserveLuminosityLocation, preserveLuminosity ? 1 : 0);
    }

    @Override
    public void onInit() {
        super.onInit();
        shadowsLocation = GLES20.glGetUniformLocation(getProgram(), "shadowsShift");
        midtonesLocation = GLES20.glGetUniformLocation(getProgram(), "midtonesShift");
        highlightsLocation = GLES20.glGetUniformLocation(getProgram(), "highlightsShift");
        preserveLuminosityLocation = GLES20.glGetUniformLocation(getProgram(), "preserveLuminosity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        updateUniforms();
    }
}
