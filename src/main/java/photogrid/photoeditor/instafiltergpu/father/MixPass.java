/*
 * Blends a filter's result with its input in two passes: the filter draws into a private
 * framebuffer, the previous framebuffer binding is restored, and a second program mixes the input
 * texture with that result. The program and the framebuffer with its colour texture are made on
 * first use and then reused. The framebuffer is remade only when the filter's output size changes,
 * and release frees everything.
 */
package photogrid.photoeditor.instafiltergpu.father;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * Renders a filter into its own framebuffer, then draws mix(input, filtered, mix) into the
 * framebuffer that was bound before.
 */
class MixPass {
    private static final String VERTEX = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    /**
     * The filtered result is read by window position, not by texture coordinates, so it lines up
     * pixel for pixel with where it was drawn: at fragment (100.5, 50.5) of a 200x100 output it
     * reads (0.5025, 0.505).
     */
    private static final String FRAGMENT = "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D filteredTexture;\n"
            + "uniform vec2 outputSize;\n"
            + "uniform float mixturePercent;\n"
            + "void main() {\n"
            + "    vec4 original = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec4 filtered = texture2D(filteredTexture, gl_FragCoord.xy / outputSize);\n"
            + "    gl_FragColor = mix(original, filtered, mixturePercent);\n"
            + "}";

    /**
     * Zero until draw first compiles the shaders; release resets it so the next draw compiles
     * again.
     */
    private int program;
    private int frameBuffer;
    private int frameTexture;
    private int width;
    private int height;

    void draw(GPUImageFilter filter, int textureId, FloatBuffer cube, FloatBuffer texture, float mix) {
        int w = filter.getOutputWidth();
        int h = filter.getOutputHeight();
        int[] previous = new int[1];
        // Saved so the blend pass can draw into the caller's target after the filter pass.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        if (program == 0) {
            program = OpenGlUtils.loadProgram(VERTEX, FRAGMENT);
        }
        // A size change deletes the old pair before making one at the new size, so only one
        // offscreen target is held at a time.
        if (frameBuffer == 0 || w != width || h != height) {
            releaseFrame();
            width = w;
            height = h;
            int[] buffers = new int[1];
            int[] textures = new int[1];
            FilterGroup.createFrameBuffer(w, h, buffers, textures, 0);
            frameBuffer = buffers[0];
            frameTexture = textures[0];
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        // Cleared to transparent black so nothing from the previous frame shows where the filter
        // leaves pixels untouched.
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        filter.drawFilter(textureId, cube, texture);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0]);

        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "position");
        int coordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        cube.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, cube);
        GLES20.glEnableVertexAttribArray(position);
        texture.position(0);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, texture);
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "filteredTexture"), 1);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "outputSize"), w, h);
        // A mix of 0 gives the input and 1 gives the filtered result; 0.25 gives 75% input plus
        // 25% filtered.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "mixturePercent"), mix);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Unit 0 is left active and both units unbound, so later passes start from a known state.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Deletes the framebuffer and its texture together and zeroes both, which makes the next draw
     * recreate them.
     */
    private void releaseFrame() {
        if (frameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{frameTexture}, 0);
            frameBuffer = 0;
            frameTexture = 0;
        }
    }

    void release() {
        releaseFrame();
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
