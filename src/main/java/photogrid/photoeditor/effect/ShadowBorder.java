/*
 * Returns a larger bitmap with the image in the middle over a rectangle filled with the shadow
 * color, whose blurred shadow spreads into the margin.
 */
package photogrid.photoeditor.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class ShadowBorder {

    public static Bitmap addShadow(Bitmap bitmap, int shadowColor, int shadowRadius) {
        // Null or recycled input, or a radius of zero or less, returns the input unchanged and
        // creates no bitmap.
        if (bitmap == null) {
            return bitmap;
        }
        if (bitmap.isRecycled()) {
            return bitmap;
        }
        if (shadowRadius <= 0) {
            return bitmap;
        }

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        // The radius is added on each side; for example a 100x80 image with radius 10 gives a
        // 120x100 bitmap and an image rect from (10,10) to (110,90).
        int shadowWidth = originalWidth + shadowRadius * 2;
        int shadowHeight = originalHeight + shadowRadius * 2;

        Bitmap shadowBitmap = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        Canvas temp = new Canvas(shadowBitmap);

        Paint paint = new Paint();
        paint.setColor(shadowColor);
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);

        // the image keeps its size, centred with a margin of shadowRadius on every side
        Rect imageRect = new Rect(shadowRadius, shadowRadius, originalWidth + shadowRadius, originalHeight + shadowRadius);
        Rect shadowRect = new Rect(imageRect);
        temp.drawRect(shadowRect, paint);

        // Clearing the shadow and resetting alpha draws the image opaque and unshadowed over the
        // filled rectangle; the input bitmap is not recycled.
        paint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        paint.setAlpha(255);
        temp.drawBitmap(bitmap, null, imageRect, paint);

        return shadowBitmap;
    }
}
