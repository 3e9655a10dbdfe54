/*
 * Wraps a bitmap as a Drawable that paints it at its own pixel size at the canvas origin. It
 * reports that pixel size as both its intrinsic and its minimum size. A null bitmap gives a 0x0
 * drawable that draws nothing.
 */
package imageviewtouch.android.library.imagezoom.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ZoomBitmapDrawable extends Drawable {

    protected Bitmap bitmap;
    protected PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    protected Rect srcRect;
    protected RectF dstRect;

    protected Paint paint;

    protected int width;
    protected int height;

	private float panX = 0, panY = 0;

	/**
	 * The size is read once here. A null bitmap leaves width and height at 0, so srcRect is empty.
	 */
	public ZoomBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        if(bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
        else {
            width = 0;
            height = 0;
        }

        // setAlpha and setColorFilter later change this same paint, so they affect every draw.
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        // srcRect spans the whole bitmap, e.g. (0,0)-(200,100) for a 200x100 bitmap.
        srcRect = new Rect(0, 0, width, height);
        dstRect = new RectF(srcRect);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            // srcRect is both source and destination, so the 200x100 example fills canvas
            // (0,0)-(200,100) whatever the drawable's bounds are; only the canvas matrix can move
            // or scale it.
            canvas.drawBitmap(bitmap, srcRect, srcRect, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever pixels the bitmap holds.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getMinimumWidth() {
        return width;
    }

    @Override
    public int getMinimumHeight() {
        return height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

}
