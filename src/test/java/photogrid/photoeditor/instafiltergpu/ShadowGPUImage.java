package photogrid.photoeditor.instafiltergpu;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for GPUImage's OpenGL ES 2 check, which reads the device configuration: Robolectric
 * reports no GL version, so previews (GPUImageView) could not be built. The GL calls themselves
 * are Robolectric's, which draw nothing.
 */
@Implements(className = "jp.co.cyberagent.android.gpuimage.GPUImage", isInAndroidSdk = false)
public class ShadowGPUImage {
    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }
}
