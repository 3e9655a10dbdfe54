/*
 * Declares a single callback that receives a Bitmap once one is ready.
 */
package pridatix.libfuncview.masicview;

import android.graphics.Bitmap;

public interface Callbacks {
        public interface OnBitmapReady {
            void onBitmapReady(Bitmap bitmap);
        }
}
