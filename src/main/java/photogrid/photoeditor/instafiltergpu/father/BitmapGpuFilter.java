/*
 * Feeds a second texture to a two-input fragment shader alongside the photo. setBitmap queues an
 * upload of the bitmap onto texture unit 3, which runs on the GL thread before the next draw.
 * drawFilter records the photo's texture and coordinates, and onDrawArraysPre binds the uploaded
 * texture with full-frame coordinates or, while none exists, the photo again with its own
 * coordinates. onDestroy deletes the uploaded texture.
 */
package photogrid.photoeditor.instafiltergpu.father;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * Two-input filter: inputImageTexture2 is the bitmap given to setBitmap, stretched over the
 * photo. Without a bitmap the second input is the photo itself.
 */
public class BitmapGpuFilter extends GPUImageFilter {
    /**
     * Passes both coordinate sets through unchanged, so the second input is sampled at its own
     * coordinates rather than the photo's.
     */
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "}";

    private int coordinate2Attribute;
    private int texture2Uniform;
    /**
     * Holds NO_TEXTURE until the queued upload runs, and again after onDestroy; while it does, the
     * photo is bound as the second input.
     */
    private int texture2 = OpenGlUtils.NO_TEXTURE;
    private final FloatBuffer texture2Coordinates;
    private Bitmap bitmap;
    private int drawTexture;
    private FloatBuffer drawCoordinates;

    public BitmapGpuFilter(String fragmentShader) {
        this(VERTEX_SHADER, fragmentShader);
    }

    public BitmapGpuFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        float[] coordinates = TextureRotationUtil.getRotation(Rotation.NORMAL, false, false);
        // A direct buffer in native byte order, 4 bytes per float, because glVertexAttribPointer
        // reads it from client memory.
        texture2Coordinates = ByteBuffer.allocateDirect(coordinates.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        texture2Coordinates.put(coordinates).position(0);
    }

    @Override
    public void onInit() {
        super.onInit();
        coordinate2Attribute = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        texture2Uniform = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        GLES20.glEnableVertexAttribArray(coordinate2Attribute);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Queues the upload again for a bitmap set before initialisation or kept across a destroy,
        // because onDestroy deleted the texture.
        if (bitmap != null && !bitmap.isRecycled()) {
            setBitmap(bitmap);
        }
    }

    public void setBitmap(final Bitmap bitmap) {
        // A recycled bitmap is ignored and the previous one stays. Null clears the field, so draws
        // fall back to the photo, but any uploaded texture is left in place.
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        this.bitmap = bitmap;
        if (bitmap == null) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Checked again because the bitmap may be recycled between queuing and running on
                // the GL thread.
                if (!bitmap.isRecycled()) {
                    if (texture2 != OpenGlUtils.NO_TEXTURE) {
                        GLES20.glDeleteTextures(1, new int[]{texture2}, 0);
                        texture2 = OpenGlUtils.NO_TEXTURE;
                    }
                    // Unit 3 keeps the upload from disturbing the photo's texture on unit 0.
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                    texture2 = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, false);
                }
            }
        });
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    @Override
    protected void drawFilter(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // Recorded so onDrawArraysPre can reuse the photo as the second input when no bitmap
        // texture exists.
        drawTexture = textureId;
        drawCoordinates = textureBuffer;
        super.drawFilter(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    protected void onDrawArraysPre() {
        // Self mode applies when no bitmap is set or its upload has not run yet.
        boolean self = bitmap == null || texture2 == OpenGlUtils.NO_TEXTURE;
        FloatBuffer coordinates = self ? drawCoordinates : texture2Coordinates;
        GLES20.glEnableVertexAttribArray(coordinate2Attribute);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, self ? drawTexture : texture2);
        GLES20.glUniform1i(texture2Uniform, 3);
        coordinates.position(0);
        GLES20.glVertexAttribPointer(coordinate2Attribute, 2, GLES20.GL_FLOAT, false, 0, coordinates);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (texture2 != OpenGlUtils.NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{texture2}, 0);
            texture2 = OpenGlUtils.NO_TEXTURE;
        }
    }
}
