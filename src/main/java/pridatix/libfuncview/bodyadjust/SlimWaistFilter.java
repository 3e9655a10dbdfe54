/*
 * Wraps a caller-supplied fragment shader as a GPUImage filter whose uniforms are a strength,
 * three points and the image's pixel size. onInit looks up the uniform locations once the program
 * exists, and onInitialized then pushes the values given to the constructor. Each setter both
 * stores its value and sends it to its uniform.
 */
package pridatix.libfuncview.bodyadjust;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;

import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

public class SlimWaistFilter extends GPUImageFilter {
    private float scale;
    private PointF center;
    private PointF pointTop;
    private PointF pointLeft;
    /**
     * Pixel width in x and height in y, sent to the realWH uniform.
     */
    private PointF realWH;

    /**
     * These stay 0 until onInit fills them from the linked program.
     */
    private int scaleLocation;
    private int centerLocation;
    private int centerTopLocation;
    private int centerLeftLocation;
    private int realWHLocation;

    public SlimWaistFilter(float realWidth, float realHeight, float scale, PointF center, PointF pointTop, PointF pointLeft, String fragStr) {
        // The vertex stage only applies transformMatrix to the position and passes the texture
        // coordinate through unchanged, so the whole effect lives in fragStr.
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
        this.scale = scale;
        this.center = center;
        this.pointTop = pointTop;
        this.pointLeft = pointLeft;
        realWH = new PointF(realWidth, realHeight);
    }

    @Override
    public void onInit() {
        super.onInit();
        // These names must match uniforms declared in the fragment shader. For a name the shader
        // lacks, GL returns -1, and writes to that location are ignored.
        scaleLocation = GLES20.glGetUniformLocation(getProgram(),
                "scale");
        centerLocation = GLES20.glGetUniformLocation(getProgram(),
                "center");
        centerTopLocation = GLES20.glGetUniformLocation(getProgram(),
                "centerTop");
        centerLeftLocation = GLES20.glGetUniformLocation(getProgram(),
                "centerLeft");
        realWHLocation = GLES20.glGetUniformLocation(getProgram(),
                "realWH");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Values stored at construction can only reach the shader once the program is ready, which
        // is why they are sent again here.
        setScale(scale);
        setCenter(center);
        setPointTop(pointTop);
        setPointLeft(pointLeft);
        setRealWH(realWH);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
    }

    public void setScale(float scale) {
        this.scale = scale;
        Log.i("tester","scale:"+scale);
        setFloat(scaleLocation, scale);
    }

    public void setCenter(PointF center) {
        this.center = center;
        setPoint(centerLocation, center);
    }

    public void setPointTop(PointF pointTop) {
        this.pointTop = pointTop;
        setPoint(centerTopLocation, pointTop);
    }

    public void setPointLeft(PointF pointLeft) {
        this.pointLeft = pointLeft;
        setPoint(centerLeftLocation, pointLeft);
    }

    public void setRealWH(PointF rwh) {
        this.realWH = rwh;
        setPoint(realWHLocation, rwh);
    }
}
