/*
 * Applies a per-channel tone curve, optionally weighted by distance from a vignette centre. The
 * superclass supplies the program and curve texture, and this class adds the vignette uniforms,
 * finding them in onInit and uploading them in onInitialized. setEnabled stores the flag and
 * uploads it at once only after initialisation. Otherwise onInitialized uploads the stored value,
 * so the flag may be set in either order.
 */
package photogrid.photoeditor.instafiltergpu.vignette;

import android.graphics.PointF;
import android.opengl.GLES20;

import photogrid.photoeditor.instafiltergpu.filter.GPUCurveFilter;

/**
 * Tone curve from a curve file. Enabled, the vignette masks it: no curve inside start, the full
 * curve beyond end. Not enabled, the curve covers the whole photo.
 */
public class VignetteCurveFilter extends GPUCurveFilter {
    private final PointF center;
    private final float start;
    private final float end;
    /**
     * False until setEnabled is called, so by default the curve covers the whole photo.
     */
    private boolean enabled;
    private int centerLocation;
    private int startLocation;
    private int endLocation;
    private int enabledLocation;

    public VignetteCurveFilter(PointF center, float start, float end) {
        // Each channel reads its own channel of the curve texture at x equal to its value.
        // mix(1.0, percent, vignetteEnabled) is the curve's weight: disabled (0) gives 1, the full
        // curve everywhere. Enabled (1) gives percent, so a pixel with percent 0.25 gets a quarter
        // of the curve.
        super("varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D toneCurveTexture;\n"
                + "uniform lowp vec2 vignetteCenter;\n"
                + "uniform highp float vignetteStart;\n"
                + "uniform highp float vignetteEnd;\n"
                + "uniform lowp float vignetteEnabled;\n"
                + "void main() {\n"
                + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    lowp vec3 curved = vec3(texture2D(toneCurveTexture, vec2(color.r, 0.0)).r,\n"
                + "                            texture2D(toneCurveTexture, vec2(color.g, 0.0)).g,\n"
                + "                            texture2D(toneCurveTexture, vec2(color.b, 0.0)).b);\n"
                + "    highp float percent = smoothstep(vignetteStart, vignetteEnd, distance(textureCoordinate, vignetteCenter));\n"
                + "    gl_FragColor = vec4(mix(color.rgb, curved, mix(1.0, percent, vignetteEnabled)), color.a);\n"
                + "}");
        this.center = new PointF(center.x, center.y);
        this.start = start;
        this.end = end;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        if (isInitialized()) {
            setFloat(enabledLocation, enabled ? 1.0f : 0.0f);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteCenter");
        startLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteStart");
        endLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteEnd");
        enabledLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteEnabled");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setPoint(centerLocation, center);
        setFloat(startLocation, start);
        setFloat(endLocation, end);
        setFloat(enabledLocation, enabled ? 1.0f : 0.0f);
    }
}
