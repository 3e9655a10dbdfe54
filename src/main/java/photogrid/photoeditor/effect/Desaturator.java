/*
 * Makes a grey copy of a bitmap by drawing it through a zero-saturation color matrix onto a new
 * ARGB_8888 bitmap, and can recycle the source.
 */
package photogrid.photoeditor.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class Desaturator {

    public static Bitmap desaturate(Bitmap src, Boolean recycleSource) {
        Bitmap result = null;
        // Null or recycled input gives null, and the source is then left alone.
        if (src != null && !src.isRecycled()) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0.0f);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            // Drawn at alpha 245 of 255 onto a transparent bitmap, the output pixels end up
            // slightly translucent.
            paint.setAlpha(245);
            result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(result);
            c.drawBitmap(src, 0.0f, 0.0f, paint);
            if (recycleSource) {
                src.recycle();
            }
        }

        return result;
    }

}
