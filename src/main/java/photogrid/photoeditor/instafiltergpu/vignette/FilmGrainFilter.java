/*
 * Adds grain that depends only on pixel position, so the same output size gives the same grain on
 * every render. Amount and size are fixed when the filter is built. onInit finds the uniform
 * locations once the program exists, and onInitialized uploads amount and size.
 * onOutputSizeChanged uploads the pixel size that the shader needs to turn texture coordinates
 * into grain cells.
 */
package photogrid.photoeditor.instafiltergpu.vignette;

import android.opengl.GLES20;

import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Film grain: fixed random noise added to each pixel. The amount scales the grain (1 normal),
 * the size is the grain in pixels (1 by default).
 */
public class FilmGrainFilter extends GPUImageFilter {
    private final float amount;
    private final float size;
    private int amountLocation;
    private int sizeLocation;
    private int outputSizeLocation;

    public FilmGrainFilter() {
        this(1.0f, 1.0f);
    }

    public FilmGrainFilter(float amount) {
        this(amount, 1.0f);
    }

    public FilmGrainFilter(float amount, float size) {
        // The shader floors pixel position divided by grain size, so pixels in one cell share a
        // noise value. At 1000 x 800 output and size 2, x coordinates 0.500 and 0.501 give 250.0
        // and 250.5, both cell 250. max(grainSize, 0.01) keeps a zero or negative size from
        // dividing by zero. Noise lies in [-0.5, 0.5) and is scaled by 0.08 * amount, so amount 1
        // moves a channel by at most 0.04 before clamping.
        super(NO_FILTER_VERTEX_SHADER, "precision highp float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float amount;\n"
                + "uniform float grainSize;\n"
                + "uniform vec2 outputSize;\n"
                + "float random(vec2 point) {\n"
                + "    return fract(sin(dot(point, vec2(12.9898, 78.233))) * 43758.5453);\n"
                + "}\n"
                + "void main() {\n"
                + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float noise = random(floor(textureCoordinate * outputSize / max(grainSize, 0.01))) - 0.5;\n"
                + "    gl_FragColor = vec4(clamp(color.rgb + noise * 0.08 * amount, 0.0, 1.0), color.a);\n"
                + "}");
        this.amount = amount;
        this.size = size;
    }

    @Override
    public void onInit() {
        super.onInit();
        amountLocation = GLES20.glGetUniformLocation(getProgram(), "amount");
        sizeLocation = GLES20.glGetUniformLocation(getProgram(), "grainSize");
        outputSizeLocation = GLES20.glGetUniformLocation(getProgram(), "outputSize");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(amountLocation, amount);
        setFloat(sizeLocation, size);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Until this runs, outputSize keeps GL's default of zero, so every pixel falls in cell 0
        // and gets the same offset.
        setFloatVec2(outputSizeLocation, new float[]{width, height});
    }
}
