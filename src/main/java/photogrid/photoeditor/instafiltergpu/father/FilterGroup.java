/*
 * Chains a list of filters into one, each pass drawing the previous pass's output.
 * onOutputSizeChanged sizes the children and makes one framebuffer with a colour texture for every
 * filter but the last. drawFilter renders filter i into framebuffer i and hands its texture to
 * filter i + 1, while the last filter draws into whichever framebuffer was bound on entry. The
 * constructor folds each OpacityFilter's opacity into the mix of the filter before it.
 */
package photogrid.photoeditor.instafiltergpu.father;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;
import photogrid.photoeditor.instafiltergpu.basic.OpacityFilter;

/**
 * Runs its filters one after another through framebuffers; the last one draws into the
 * framebuffer bound by the caller. An OpacityFilter sets the opacity of the step before it.
 */
public class FilterGroup extends GPUImageFilter {

    private final List<GPUImageFilter> filters;
    private int[] frameBuffers;
    private int[] frameBufferTextures;
    private final FloatBuffer cubeBuffer;
    private final FloatBuffer textureBuffer;
    private final FloatBuffer flipTextureBuffer;

    public FilterGroup(List<GPUImageFilter> filters) {
        // Kept as given, not copied, so getFilters exposes the live list; the framebuffer count is
        // fixed at the last size change.
        this.filters = filters;
        for (int i = 1; i < filters.size(); i++) {
            // The opacity multiplies the existing mix: mix 1 with opacity 0.6 gives 0.6, so the
            // previous filter's result is partly its own input. The OpacityFilter itself stays in
            // the list and is still drawn.
            if (filters.get(i) instanceof OpacityFilter) {
                GPUImageFilter layer = filters.get(i - 1);
                layer.setMix(layer.getMix() * ((OpacityFilter) filters.get(i)).getOpacity());
            }
        }
        cubeBuffer = buffer(GPUImageRenderer.CUBE);
        textureBuffer = buffer(TextureRotationUtil.TEXTURE_NO_ROTATION);
        // A vertical flip, used for the last pass when the filter count is even.
        flipTextureBuffer = buffer(TextureRotationUtil.getRotation(Rotation.NORMAL, false, true));
    }

    private static FloatBuffer buffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public List<GPUImageFilter> getFilters() {
        return filters;
    }

    @Override
    public void onInit() {
        super.onInit();
        for (GPUImageFilter filter : filters) {
            filter.ifNeedInit();
        }
    }

    @Override
    public void onDestroy() {
        destroyFramebuffers();
        for (GPUImageFilter filter : filters) {
            filter.destroy();
        }
        super.onDestroy();
    }

    private void destroyFramebuffers() {
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Old framebuffers are deleted before new ones are made, so repeated resizes do not pile
        // up GL objects.
        destroyFramebuffers();
        for (GPUImageFilter filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
        // One fewer than the filters, because the last draws to the caller's target. Three filters
        // need 2, one filter needs none, and an empty list gives 0 rather than -1.
        int count = Math.max(filters.size() - 1, 0);
        frameBuffers = new int[count];
        frameBufferTextures = new int[count];
        for (int i = 0; i < count; i++) {
            createFrameBuffer(width, height, frameBuffers, frameBufferTextures, i);
        }
    }

    /**
     * Makes framebuffers[i] with a width x height texture, textures[i], as its colour; afterwards
     * no framebuffer and no texture is bound.
     */
    static void createFrameBuffer(int width, int height, int[] frameBuffers, int[] textures, int i) {
        GLES20.glGenFramebuffers(1, frameBuffers, i);
        GLES20.glGenTextures(1, textures, i);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
        // Null data only allocates width x height RGBA storage with undefined contents, which is
        // why intermediate framebuffers are cleared before each draw.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // Clamp-to-edge is required for non-power-of-two textures in OpenGL ES 2.0.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textures[i], 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    protected void drawFilter(int textureId, FloatBuffer cube, FloatBuffer texture) {
        // Called here because the non-empty path never calls the base onDraw, which would
        // otherwise run the queued tasks.
        runPendingOnDrawTasks();
        if (filters.isEmpty()) {
            super.drawFilter(textureId, cube, texture);
            return;
        }
        // Nothing is drawn before the first onOutputSizeChanged has made the framebuffers.
        if (!isInitialized() || frameBuffers == null) {
            return;
        }
        int[] target = new int[1];
        // The caller's framebuffer is read so the last pass can draw into it instead of an
        // intermediate one.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, target, 0);
        int size = filters.size();
        int previousTexture = textureId;
        for (int i = 0; i < size; i++) {
            boolean last = i == size - 1;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, last ? target[0] : frameBuffers[i]);
            if (!last) {
                GLES20.glClearColor(0, 0, 0, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
            GPUImageFilter filter = filters.get(i);
            if (i == 0) {
                filter.onDraw(previousTexture, cube, texture);
            } else if (last) {
                // The first pass keeps the caller's geometry and coordinates, and later passes
                // read framebuffer textures with the full-screen quad. The last pass uses the
                // flipped set when the count is even, so 2 filters flip and 3 do not, following
                // the number of framebuffer passes.
                filter.onDraw(previousTexture, cubeBuffer, size % 2 == 0 ? flipTextureBuffer : textureBuffer);
            } else {
                filter.onDraw(previousTexture, cubeBuffer, textureBuffer);
            }
            if (!last) {
                previousTexture = frameBufferTextures[i];
            }
        }
    }
}
