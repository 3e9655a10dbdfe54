/*
 * Applies a fixed colour grade in one fragment pass, with all settings passed once to the
 * constructor. The constructor stores the five scalar settings in values and copies the three
 * colour vectors into vectors, in the order of NAMES and VECTOR_NAMES. onInit resolves the
 * matching uniform locations into locations and vectorLocations, and onInitialized uploads each
 * value to its location by the same index.
 */
package photogrid.photoeditor.instafiltergpu.father;

import android.opengl.GLES20;

/**
 * One-pass colour grade for the named looks: channel gains, brightness offset, contrast and
 * saturation, colour tints added to the shadows and to the highlights, a lifted black point
 * (fade) and a darkening of the corners (vignette).
 */
public class ColorGradeFilter extends GPUImageFilter {
    /**
     * The order of steps matters. Gain and brightness come first, then contrast about mid grey:
     * black with brightness 0.03 and contrast 0.85 becomes (0.03 - 0.5) * 0.85 + 0.5 = 0.10. The
     * fade step maps 0 to fade and 1 to 1, so fade 0.12 lifts black to 0.12. Vignette darkens only
     * beyond 0.3 from the centre and fully past 0.8.
     */
    private static final String FRAGMENT = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec3 gain;\n"
            + "uniform float brightness;\n"
            + "uniform float contrast;\n"
            + "uniform float saturation;\n"
            + "uniform vec3 shadowTint;\n"
            + "uniform vec3 highlightTint;\n"
            + "uniform float fade;\n"
            + "uniform float vignette;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 rgb = color.rgb * gain + brightness;\n"
            + "    rgb = (rgb - 0.5) * contrast + 0.5;\n"
            + "    float luminance = dot(rgb, vec3(0.2125, 0.7154, 0.0721));\n"
            + "    rgb = mix(vec3(luminance), rgb, saturation);\n"
            + "    rgb += shadowTint * (1.0 - luminance) * (1.0 - luminance) + highlightTint * luminance * luminance;\n"
            + "    rgb = mix(vec3(fade), vec3(1.0), clamp(rgb, 0.0, 1.0));\n"
            + "    rgb *= 1.0 - vignette * smoothstep(0.3, 0.8, distance(textureCoordinate, vec2(0.5)));\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n"
            + "}";
    /**
     * Index i here matches index i of values and locations, so reordering one array without the
     * others sends values to the wrong uniforms.
     */
    private static final String[] NAMES = {"brightness", "contrast", "saturation", "fade", "vignette"};
    private static final String[] VECTOR_NAMES = {"gain", "shadowTint", "highlightTint"};

    private final float[] values;
    private final float[][] vectors;
    private final int[] locations = new int[5];
    private final int[] vectorLocations = new int[3];

    public ColorGradeFilter(float[] gain, float brightness, float contrast, float saturation,
            float[] shadowTint, float[] highlightTint, float fade, float vignette) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT);
        values = new float[]{brightness, contrast, saturation, fade, vignette};
        // Cloned so that later changes to the caller's arrays do not alter the grade.
        vectors = new float[][]{gain.clone(), shadowTint.clone(), highlightTint.clone()};
    }

    @Override
    public void onInit() {
        super.onInit();
        for (int i = 0; i < NAMES.length; i++) {
            locations[i] = GLES20.glGetUniformLocation(getProgram(), NAMES[i]);
        }
        for (int i = 0; i < VECTOR_NAMES.length; i++) {
            vectorLocations[i] = GLES20.glGetUniformLocation(getProgram(), VECTOR_NAMES[i]);
        }
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        for (int i = 0; i < NAMES.length; i++) {
            setFloat(locations[i], values[i]);
        }
        for (int i = 0; i < VECTOR_NAMES.length; i++) {
            setFloatVec3(vectorLocations[i], vectors[i]);
        }
    }
}
