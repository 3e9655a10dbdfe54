/* Stand-in for GPUImage's native loader: the library's own class loads a native library that has no build for
   this host, and it has no initGpuNativeLibrary. The app's start calls this; there is nothing to load here. */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;

public class GPUImageNativeLibrary {
    public static void initGpuNativeLibrary(Context context) {
    }
}
