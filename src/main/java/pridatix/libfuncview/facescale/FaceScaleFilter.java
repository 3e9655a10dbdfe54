/*
 * Wraps a caller-supplied fragment shader as a GPUImage filter driven by the uniforms scale,
 * radius, center and aspectRatio. onInit looks up their locations once the program is linked, and
 * onInitialized then pushes the constructor's values. Each setter stores its value and sends it
 * straight to its uniform.
 */
package pridatix.libfuncview.facescale;

import android.graphics.PointF;
import android.opengl.GLES20;

import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

public class FaceScaleFilter extends GPUImageFilter {

    private float radius;
    private float scale;
    private PointF center;
    private int scaleLocation;
    private int radiusLocation;
    private int centerLocation;
    /**
     * Location of the uniform named aspectRatio, filled in onInit.
     */
    private int aspectLocation;

    /**
     * Height divided by width, as given by the caller; it is kept so onInitialized can send it.
     */
    private float aspectRatio;

    public FaceScaleFilter(float radius, float scale, PointF center,
                           float aspectRatio, String fragStr) {
        // The vertex stage only applies transformMatrix and passes the texture coordinate through;
        // the effect itself comes from fragStr.
        super(
                "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "uniform mat4 transformMatrix;\n" +
                        "\n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = transformMatrix * vec4(position.xyz, 1.0);\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                fragStr);
        this.radius = radius;
        this.scale = scale;
        this.center = center;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public void onInit() {
        super.onInit();
        // These names must match the fragment shader's uniforms, because GL returns -1 for a
        // missing name and then ignores writes to it.
        scaleLocation = GLES20.glGetUniformLocation(getProgram(),
                "scale");
        radiusLocation = GLES20.glGetUniformLocation(getProgram(),
                "radius");
        centerLocation = GLES20.glGetUniformLocation(getProgram(),
                "center");
        aspectLocation = GLES20.glGetUniformLocation(getProgram(),
                "aspectRatio");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Values stored at construction reach the shader only now that the program is ready.
        setScale(scale);
        setRadius(radius);
        setCenter(center);
        setAspectRatio(aspectRatio);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        setFloat(radiusLocation, radius);
    }

    public void setCenter(PointF center) {
        this.center = center;
        setPoint(centerLocation, center);
    }

    public void setScale(float scale) {
        this.scale = scale;
        setFloat(scaleLocation, scale);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        setFloat(aspectLocation, aspectRatio);
    }

}
