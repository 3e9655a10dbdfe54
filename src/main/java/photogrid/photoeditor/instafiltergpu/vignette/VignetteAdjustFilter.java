/*
 * Builds one fragment shader around a GLSL adjust function that each subclass supplies, so a
 * subclass contributes only that function. onInit finds the uniform locations after the program
 * exists. onInitialized uploads the values fixed at construction, and output size changes upload
 * the one-pixel step. Per pixel, the shader turns the distance from the centre into a 0-to-1
 * weight, picks a value between inner and outer, and clamps the adjusted colour.
 */
package photogrid.photoeditor.instafiltergpu.vignette;

import android.graphics.PointF;
import android.opengl.GLES20;

import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * An adjustment whose value goes from inner at the centre to outer beyond the vignette: the
 * distance from the centre is eased from start to end (GPUImage's vignette mask). Subclasses
 * give the GLSL function vec3 adjust(vec3 color, float value).
 */
abstract class VignetteAdjustFilter extends GPUImageFilter {
    private final PointF center;
    private final float inner;
    private final float outer;
    private final float start;
    private final float end;
    private int centerLocation;
    private int innerLocation;
    private int outerLocation;
    private int startLocation;
    private int endLocation;
    private int texelLocation;

    VignetteAdjustFilter(PointF center, float inner, float outer, float start, float end, String adjustFunction) {
        // The adjust function is spliced in after the uniforms and luminanceWeighting, so it may
        // use those, inputImageTexture and textureCoordinate. smoothstep gives 0 within start and
        // 1 beyond end. With start 0.3 and end 0.75, distance 0.525 is halfway and eases to 0.5,
        // giving the mean of inner and outer. GLSL leaves the result undefined unless start is
        // below end. Distance is in texture coordinates, so on a non-square output the ring is an
        // ellipse.
        super(NO_FILTER_VERTEX_SHADER, "precision highp float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform vec2 vignetteCenter;\n"
                + "uniform float vignetteStart;\n"
                + "uniform float vignetteEnd;\n"
                + "uniform float innerValue;\n"
                + "uniform float outerValue;\n"
                + "uniform vec2 texel;\n"
                + "const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
                + adjustFunction + "\n"
                + "void main() {\n"
                + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float percent = smoothstep(vignetteStart, vignetteEnd, distance(textureCoordinate, vignetteCenter));\n"
                + "    gl_FragColor = vec4(clamp(adjust(color.rgb, mix(innerValue, outerValue, percent)), 0.0, 1.0), color.a);\n"
                + "}");
        // Copied, so later changes to the caller's PointF don't move the vignette.
        this.center = new PointF(center.x, center.y);
        this.inner = inner;
        this.outer = outer;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onInit() {
        super.onInit();
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteCenter");
        innerLocation = GLES20.glGetUniformLocation(getProgram(), "innerValue");
        outerLocation = GLES20.glGetUniformLocation(getProgram(), "outerValue");
        startLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteStart");
        endLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteEnd");
        texelLocation = GLES20.glGetUniformLocation(getProgram(), "texel");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setPoint(centerLocation, center);
        setFloat(innerLocation, inner);
        setFloat(outerLocation, outer);
        setFloat(startLocation, start);
        setFloat(endLocation, end);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // One texture coordinate spans the whole width, so 1/width is a one-pixel step for
        // adjustments that sample neighbours.
        setFloatVec2(texelLocation, new float[]{1.0f / width, 1.0f / height});
    }
}
