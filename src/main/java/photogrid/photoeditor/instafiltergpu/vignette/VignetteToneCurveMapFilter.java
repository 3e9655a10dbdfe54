/*
 * Maps each channel through a two-dimensional lookup image, choosing the row by how far the pixel
 * lies into the vignette. The vignette starts from defaults, setVignette may replace it before or
 * after initialisation, and onInitialized uploads it. locationsReady records that onInit has found
 * the uniform locations, so setVignette uploads at once only when they are valid. Subclasses
 * replace the GLSL mapped function through the protected constructor.
 */
package photogrid.photoeditor.instafiltergpu.vignette;

import android.graphics.PointF;
import android.opengl.GLES20;

import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Tone curves from a two-dimensional map image: x is the channel's value, y how far the pixel
 * lies into the vignette (0 inside start, 1 beyond end), so the centre and the edges get their
 * own curves.
 */
public class VignetteToneCurveMapFilter extends BitmapGpuFilter {
    private PointF center = new PointF(0.5f, 0.5f);
    private float start = 0.3f;
    private float end = 0.75f;
    private int centerLocation;
    private int startLocation;
    private int endLocation;
    private boolean locationsReady;

    public VignetteToneCurveMapFilter() {
        // Red 0.6 at percent 0.5 reads the red channel of the second texture at (0.6, 0.5), so row
        // 0 holds the centre curve and row 1 the edge curve.
        this("lowp vec3 mapped(lowp vec3 color, highp float percent) {\n"
                + "    return vec3(texture2D(inputImageTexture2, vec2(color.r, percent)).r,\n"
                + "                texture2D(inputImageTexture2, vec2(color.g, percent)).g,\n"
                + "                texture2D(inputImageTexture2, vec2(color.b, percent)).b);\n"
                + "}");
    }

    protected VignetteToneCurveMapFilter(String mapFunction) {
        // The map function is spliced in before main and may use inputImageTexture2, the vignette
        // uniforms and textureCoordinate. It receives the eased weight, 0 within start and 1
        // beyond end.
        super("varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "uniform lowp vec2 vignetteCenter;\n"
                + "uniform highp float vignetteStart;\n"
                + "uniform highp float vignetteEnd;\n"
                + mapFunction + "\n"
                + "void main() {\n"
                + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    highp float percent = smoothstep(vignetteStart, vignetteEnd, distance(textureCoordinate, vignetteCenter));\n"
                + "    gl_FragColor = vec4(mapped(color.rgb, percent), color.a);\n"
                + "}");
    }

    public void setVignette(PointF center, float start, float end) {
        this.center = new PointF(center.x, center.y);
        this.start = start;
        this.end = end;
        if (locationsReady) {
            setPoint(centerLocation, this.center);
            setFloat(startLocation, start);
            setFloat(endLocation, end);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteCenter");
        startLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteStart");
        endLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteEnd");
        locationsReady = true;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setPoint(centerLocation, center);
        setFloat(startLocation, start);
        setFloat(endLocation, end);
    }
}
