/*
 * Wraps GPUImage's highlight/shadow shader with two values fixed at construction. The uniform
 * locations are found in onInit and the stored values are sent in onInitialized, so neither value
 * can change once the filter is built.
 */
package photogrid.photoeditor.instafiltergpu.adjust;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Lightens shadows (0 unchanged, 1 most) and darkens highlights (1 unchanged, 0 most).
 */
public class HighlightShadowFilter extends GPUImageFilter {
    private final float shadows;
    private final float highlights;
    private int shadowsLocation;
    private int highlightsLocation;

    /** Lightens the shadows only. */
    public HighlightShadowFilter(float shadows) {
        // A highlights value of 1 leaves the bright tones untouched.
        this(shadows, 1.0f);
    }

    public HighlightShadowFilter(float shadows, float highlights) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageHighlightShadowFilter.HIGHLIGHT_SHADOW_FRAGMENT_SHADER);
        this.shadows = shadows;
        this.highlights = highlights;
    }

    @Override
    public void onInit() {
        super.onInit();
        shadowsLocation = GLES20.glGetUniformLocation(getProgram(), "shadows");
        highlightsLocation = GLES20.glGetUniformLocation(getProgram(), "highlights");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Uses the locations from onInit; both values are sent once per initialization.
        setFloat(shadowsLocation, shadows);
        setFloat(highlightsLocation, highlights);
    }
}
