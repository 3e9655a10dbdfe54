/*
 * Single-method hook through which a produced Bitmap is handed to its receiver.
 */
package photogrid.photoeditor.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onResult(Bitmap result);
}
