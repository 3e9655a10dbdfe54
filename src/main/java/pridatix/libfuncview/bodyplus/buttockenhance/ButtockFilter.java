/*
 * GPU filter that passes a scale, three normalized anchor points and the image's pixel size to a
 * fragment shader supplied by the caller. Its fixed vertex shader applies transformMatrix. Uniform
 * locations are looked up in onInit, once the program exists, and onInitialized pushes the values
 * held in the fields; later setters update both the field and the uniform.
 */
package pridatix.libfuncview.bodyplus.buttockenhance;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;

import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

public class ButtockFilter extends GPUImageFilter {
    //缩放程度
    private float scale;
    //放大位置 以图片的左上角为基准
    private PointF center;
    private PointF centerTop;
    private PointF centerLeft;
    //图片的绝对尺寸
    private PointF realWH;

    /**
     * Uniform handles, valid only after onInit; OpenGL returns -1 for a name the shader does not
     * declare.
     */
    private int scaleLocation;
    private int centerLocation;
    private int centerTopLocation;
    private int centerLeftLocation;
    private int realWHLocation;

    public ButtockFilter(float realWidth,float realHeight,float scale,PointF center,PointF centertop,PointF centerLeft, String shaderCode) {
        // The vertex shader multiplies positions by transformMatrix and passes texture coordinates
        // through unchanged.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nuniform mat4 transformMatrix;\n\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = transformMatrix * vec4(position.xyz, 1.0);\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                shaderCode);
        this.scale = scale;
        this.center = center;
        this.centerTop = centertop;
        this.centerLeft = centerLeft;
        realWH = new PointF(realWidth,realHeight);
    }

    @Override
    public void onInit() {
        super.onInit();
        scaleLocation = GLES20.glGetUniformLocation(getProgram(),"scale");
        centerLocation = GLES20.glGetUniformLocation(getProgram(),"center");
        centerTopLocation = GLES20.glGetUniformLocation(getProgram(),"centerTop");
        centerLeftLocation = GLES20.glGetUniformLocation(getProgram(),"centerLeft");
        realWHLocation = GLES20.glGetUniformLocation(getProgram(),"realWH");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Pushes the values stored so far, from the constructor or from earlier setters, once GL
        // is ready.
        setScale(scale);
        setCenter(center);
        setCenterTop(centerTop);
        setCenterLeft(centerLeft);
        setRealWH(realWH);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
    }

    public void setScale(float scale){
        this.scale = scale;
        // Logs each scale change under the tag devtag.
        Log.i("devtag","scale:" + scale);
        setFloat(scaleLocation,scale);
    }

    public void setCenter(PointF center){
        this.center = center;
        setPoint(centerLocation,center);
    }

    public void setCenterTop(PointF center){
        this.centerTop = center;
        setPoint(centerTopLocation,center);
    }
    public void setCenterLeft(PointF center){
        this.centerLeft = center;
        setPoint(centerLeftLocation,center);
    }
    public void setRealWH(PointF wh){
        this.realWH = wh;
        setPoint(realWHLocation,wh);
    }
}
