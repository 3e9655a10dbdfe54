package photogrid.photoeditor.instafiltergpu;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GPUImage's off-screen EGL surface: this host has no OpenGL renderer (EGL's natives
 * do not exist here). The renderer and its filter run their whole draw code against Robolectric's
 * GL calls, which draw nothing, so the bitmap handed back is blank at the right size. Tests can
 * ask which filters were rendered at a size.
 */
@Implements(className = "jp.co.cyberagent.android.gpuimage.PixelBuffer", isInAndroidSdk = false)
public class ShadowPixelBuffer {
    private int width;
    private int height;
    private GLSurfaceView.Renderer renderer;
    private static final List<Object[]> rendered = new ArrayList<>();

    /** The filters rendered at this size so far (in this sandbox), in order. */
    public static synchronized List<Object> renderedFilters(int width, int height) {
        List<Object> filters = new ArrayList<>();
        for (Object[] render : rendered) {
            if ((Integer) render[0] == width && (Integer) render[1] == height) {
                filters.add(render[2]);
            }
        }
        return filters;
    }

    @Implementation
    protected void __constructor__(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, width, height);
    }

    @Implementation
    protected Bitmap getBitmap() {
        if (renderer == null) {
            return null;
        }
        renderer.onDrawFrame(null);
        renderer.onDrawFrame(null);
        synchronized (ShadowPixelBuffer.class) {
            rendered.add(new Object[]{width, height, ReflectionHelpers.getField(renderer, "filter")});
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Implementation
    protected void destroy() {
        renderer.onDrawFrame(null);
        renderer.onDrawFrame(null);
    }
}
