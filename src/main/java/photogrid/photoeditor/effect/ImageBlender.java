/*
 * Draws one bitmap over a mutable copy of another with a Porter-Duff mode, stretching the top
 * layer to the bottom's size.
 */
package photogrid.photoeditor.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class ImageBlender {

    public static Bitmap blend(Bitmap bottom, Bitmap top, PorterDuff.Mode mode, Boolean recycleBottom) {
        if (bottom == null || bottom.isRecycled()) {
            return null;
        }

        // A missing top layer returns the bottom itself, not a copy, and nothing is recycled.
        if (top == null || top.isRecycled()) {
            return bottom;
        }

        Bitmap result = bottom.copy(Bitmap.Config.ARGB_8888, true);
        if (result == null) {
            return null;
        }
        Canvas c = new Canvas(result);

        Matrix matrix = new Matrix();
        // Each axis is scaled on its own; for example a 500x250 top on a 1000x1000 bottom is
        // scaled by 2 and 4.
        matrix.postScale((float) result.getWidth() / top.getWidth(), (float) result.getHeight() / top.getHeight());

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(mode));
        c.drawBitmap(top, matrix, paint);

        if (recycleBottom) {
            bottom.recycle();
        }
        // The top layer is recycled on this path, so callers must not use it after the call.
        top.recycle();

        return result;
    }

}
