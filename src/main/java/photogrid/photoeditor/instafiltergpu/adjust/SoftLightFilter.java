/*
 * Renders a soft-light glow in one fragment pass. The shader averages nine taps in a 3x3 grid
 * spaced radius apart, adds the brightness and clamps to 0..1. It then soft-light blends that
 * result over the pixel and mixes it with the original by amount. The three values are fixed at
 * construction; onInit finds their uniforms and onInitialized sends them.
 */
package photogrid.photoeditor.instafiltergpu.adjust;

import android.opengl.GLES20;

import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Soft light glow: a blurred copy of the photo (taps the radius apart, in texture coordinates),
 * shifted by the brightness, is soft-light blended over the photo at the amount.
 */
public class SoftLightFilter extends GPUImageFilter {
    private final float radius;
    private final float brightness;
    private final float amount;
    private int radiusLocation;
    private int brightnessLocation;
    private int amountLocation;

    public SoftLightFilter() {
        // Defaults: taps 0.002 apart in texture coordinates, no brightness shift, and half
        // strength.
        this(0.002f, 0.0f, 0.5f);
    }

    public SoftLightFilter(float radius, float brightness, float amount) {
        // The soft-light step is (1 - 2L)c² + 2Lc, so L = 0.5 leaves c unchanged. Example: c = 0.4
        // and L = 0.7 give -0.064 + 0.56 = 0.496, and amount 0.5 mixes that to 0.448.
        super(NO_FILTER_VERTEX_SHADER, "precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float radius;\n"
                + "uniform float brightness;\n"
                + "uniform float amount;\n"
                + "void main() {\n"
                + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec3 blur = vec3(0.0);\n"
                + "    for (int x = -1; x <= 1; x++) {\n"
                + "        for (int y = -1; y <= 1; y++) {\n"
                + "            blur += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * radius).rgb;\n"
                + "        }\n"
                + "    }\n"
                + "    vec3 light = clamp(blur / 9.0 + brightness, 0.0, 1.0);\n"
                + "    vec3 soft = (1.0 - 2.0 * light) * color.rgb * color.rgb + 2.0 * light * color.rgb;\n"
                + "    gl_FragColor = vec4(mix(color.rgb, soft, amount), color.a);\n"
                + "}");
        this.radius = radius;
        this.brightness = brightness;
        this.amount = amount;
    }

    @Override
    public void onInit() {
        super.onInit();
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
        brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "brightness");
        amountLocation = GLES20.glGetUniformLocation(getProgram(), "amount");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The radius is in texture coordinates, so the same value spans more pixels on a larger
        // output: 0.002 is 4 pixels at 2000 wide but 1 pixel at 500 wide.
        setFloat(radiusLocation, radius);
        setFloat(brightnessLocation, brightness);
        setFloat(amountLocation, amount);
    }
}
