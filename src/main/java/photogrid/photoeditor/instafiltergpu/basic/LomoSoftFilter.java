/*
 * Draws a soft lomo-style vignette in one fragment pass; its only uniform, a one-pixel texel size,
 * is set from each new output size. The shader weighs each pixel by its distance from the centre.
 * Within a quarter of the texture the pixel stays as it is; further out it is blended with a
 * five-tap cross whose spacing grows, and it is darkened.
 */
package photogrid.photoeditor.instafiltergpu.basic;

import android.opengl.GLES20;

import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Lomo softness: the picture goes soft and darker towards the corners, the centre stays sharp.
 */
public class LomoSoftFilter extends GPUImageFilter {
    private int texelLocation;

    public LomoSoftFilter() {
        // Example: at the centre edge is 0, so nothing changes. At a corner (distance ≈ 0.707)
        // edge ≈ 0.98, the taps sit nearly 4 pixels apart and brightness falls by about 34
        // percent.
        super(NO_FILTER_VERTEX_SHADER, "precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform vec2 texel;\n"
                + "void main() {\n"
                + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float edge = smoothstep(0.25, 0.75, distance(textureCoordinate, vec2(0.5)));\n"
                + "    vec2 step = texel * (1.0 + 3.0 * edge);\n"
                + "    vec3 soft = color.rgb * 0.2;\n"
                + "    soft += texture2D(inputImageTexture, textureCoordinate + vec2(step.x, 0.0)).rgb * 0.2;\n"
                + "    soft += texture2D(inputImageTexture, textureCoordinate - vec2(step.x, 0.0)).rgb * 0.2;\n"
                + "    soft += texture2D(inputImageTexture, textureCoordinate + vec2(0.0, step.y)).rgb * 0.2;\n"
                + "    soft += texture2D(inputImageTexture, textureCoordinate - vec2(0.0, step.y)).rgb * 0.2;\n"
                + "    vec3 rgb = mix(color.rgb, soft, edge) * (1.0 - 0.35 * edge);\n"
                + "    gl_FragColor = vec4(rgb, color.a);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        texelLocation = GLES20.glGetUniformLocation(getProgram(), "texel");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // A new array is built on each call, for example (1/1080, 1/1920) for a 1080x1920 output.
        setFloatVec2(texelLocation, new float[]{1.0f / width, 1.0f / height});
    }
}
