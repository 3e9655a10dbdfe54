package photogrid.photoeditor.sysresource;

import android.graphics.Bitmap;

/** Receives a bitmap that was loaded or rendered in the background. */
public interface AsyncBitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
