package photogrid.photoeditor.instafiltergpu.father;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * Base of every filter of the app: GPUImage's filter plus a mix with the unfiltered input
 * (setMix, 1 = full effect). A filter whose vertex shader declares transformMatrix gets identity.
 */
public class GPUImageFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter {

    private static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    private float mix = 1.0f;
    private MixPass mixPass;

    public GPUImageFilter() {
        super();
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void setMix(float mix) {
        this.mix = mix;
    }

    public float getMix() {
        return mix;
    }

    @Override
    public void onInit() {
        super.onInit();
        int transform = GLES20.glGetUniformLocation(getProgram(), "transformMatrix");
        if (transform >= 0) {
            setUniformMatrix4f(transform, IDENTITY);
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (mix >= 1.0f || textureId == OpenGlUtils.NO_TEXTURE) {
            drawFilter(textureId, cubeBuffer, textureBuffer);
            return;
        }
        if (mixPass == null) {
            mixPass = new MixPass();
        }
        mixPass.draw(this, textureId, cubeBuffer, textureBuffer, mix);
    }

    /** Draws the filter's own effect into the bound framebuffer; groups and wrappers override it. */
    protected void drawFilter(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        super.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mixPass != null) {
            mixPass.release();
            mixPass = null;
        }
    }
}
