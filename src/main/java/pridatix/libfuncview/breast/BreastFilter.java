/*
 * A GPUImageFilter that pairs a fixed vertex shader with the fragment shader source passed in as
 * raw. It feeds that shader two centers, two radii, a scale and an aspect ratio as uniforms.
 * onInit looks up the uniform locations, and onInitialized then pushes the stored values. Each
 * setter stores its value and forwards it with setFloat or setPoint, so a later re-initialization
 * sends the latest values again.
 */
package pridatix.libfuncview.breast;

import android.graphics.PointF;
import android.opengl.GLES20;

import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

public class BreastFilter extends GPUImageFilter {

    private float radius;
    private int radiusLocation;

    private float radius2;
    private int radius2Location;

    private float scale;
    private int scaleLocation;

    private PointF center;
    private int centerLocation;

    private PointF center2;
    private int center2Location;

    private float aspectRatio;
    private int aspectRatioLocation;

    public BreastFilter(float radius, float radius2, float scale, PointF center, PointF center2, float aspectRatio, String raw) {
        // The vertex stage transforms each position by transformMatrix and passes the texture
        // coordinate through unchanged, so all reshaping is left to the fragment shader.
        super("attribute vec4 position;\n" +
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
                "}", raw);
        this.radius = radius;
        this.radius2 = radius2;
        this.scale = scale;
        this.center = center;
        this.center2 = center2;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public void onInit() {
        super.onInit();
        // A name the fragment shader does not declare yields location -1, and GL ignores uniform
        // writes to -1.
        scaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "center");
        radius2Location = GLES20.glGetUniformLocation(getProgram(), "radius2");
        center2Location = GLES20.glGetUniformLocation(getProgram(), "center2");
        aspectRatioLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatio");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // These run after onInit, so the locations are valid and the constructor's values reach
        // the GPU.
        setScale(scale);
        setRadius(radius);
        setCenter(center);
        setRadius2(radius2);
        setCenter2(center2);
        setAspectRatio(aspectRatio);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
    }

    /**
     * The value is stored as well as sent, so onInitialized can replay it after the program is
     * rebuilt.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        setFloat(radiusLocation, radius);
    }

    public void setCenter(PointF center) {
        this.center = center;
        setPoint(centerLocation, center);
    }

    public void setRadius2(float radius2) {
        this.radius2 = radius2;
        setFloat(radius2Location, radius2);
    }

    public void setCenter2(PointF center2) {
        this.center2 = center2;
        setPoint(center2Location, center2);
    }

    public void setScale(float scale) {
        this.scale = scale;
        setFloat(scaleLocation, scale);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        setFloat(aspectRatioLocation, aspectRatio);
    }


}
