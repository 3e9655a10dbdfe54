/* Stand-in for GPUImage's native loader: the library's own class loads a native library that has no build for
   this host, and it has no initGpuNativeLibrary. The app's start calls initGpuNativeLibrary; GPUImage's off-screen
   render calls adjustBitmap, done here in Java. */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.IntBuffer;

public class GPUImageNativeLibrary {
    public static void initGpuNativeLibrary(Context context) {
    }

    /** Reads the current GL framebuffer into the bitmap; GL's first row is the bottom one. */
    public static void adjustBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        IntBuffer buffer = IntBuffer.allocate(width * height);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        int[] rgba = buffer.array();
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = rgba[y * width + x];
                argb[(height - 1 - y) * width + x] = (c & 0xFF00FF00) | ((c << 16) & 0xFF0000) | ((c >> 16) & 0xFF);
            }
        }
        bitmap.setPixels(argb, 0, width, 0, 0, width, height);
    }
}
