/*
 * Renders a decorative frame into a new transparent bitmap of the requested size. render allocates
 * the ARGB_8888 target and hands a Canvas on it to drawFrame, which scales every piece by the
 * target size relative to a 2048 reference, pins the four corners to the bitmap's corners and
 * fills each side between its two corners with tiled copies of the edge image. tileVertical and
 * tileHorizontal build those strips, and scaleRound turns scaled sizes into whole pixels.
 */
package photogrid.photoeditor.frame.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class FrameRenderer {
    /**
     * Reference side length the asset images are sized for; computeScale measures the target
     * against it, less padding.
     */
    static int maxSize=2048;

    /**
     * Picks the smaller axis ratio so both padded reference sides fit: with width 1024, height 512
     * and no padding, scaleX is 2 and scaleY 4, so 2 is returned.
     */
    protected static float computeScale(int width, int height, FrameConfig config) {
        float scaleX = ((float) ((maxSize - config.getPaddingLeft()) - config.getPaddingRight())) / ((float) width);
        float scaleY = ((float) ((maxSize - config.getPaddingTop()) - config.getPaddingBottom())) / ((float) height);
        if (scaleX < scaleY) {
            return scaleX;
        }
        return scaleY;
    }

    protected static void drawFrame(Context context, int destw, int desth, FrameConfig config, int res, Canvas c) {
        // The reciprocal shrinks pieces for targets smaller than the reference: in the case above
        // recipScale is 0.5, so a 100-pixel corner is drawn 50 pixels wide.
        float recipScale = 1.0f / computeScale(destw, desth, config);
        Paint p = new Paint();
        p.setAntiAlias(true);
        // Every load method must return a bitmap here; an unset path or undecodable asset gives
        // null, and the following getWidth throws NullPointerException, which the OutOfMemoryError
        // handler does not catch.
        try {
            Bitmap topLeft = config.loadTopLeftBitmap();
            int topLeftWidth = scaleRound(topLeft.getWidth(), recipScale);
            int topLeftHeight = scaleRound(topLeft.getHeight(), recipScale);
            c.drawBitmap(topLeft, null, new Rect(0, 0, topLeftWidth, topLeftHeight), p);
            topLeft.recycle();

            // Corner sizes are kept because each side strip spans only the gap between the two
            // corners it joins.
            Bitmap bottomLeft = config.loadBottomLeftBitmap();
            int bottomLeftWidth = scaleRound(bottomLeft.getWidth(), recipScale);
            int bottomLeftHeight = scaleRound(bottomLeft.getHeight(), recipScale);
            int bottomLeftTop = desth - bottomLeftHeight;
            c.drawBitmap(bottomLeft, null, new Rect(0, bottomLeftTop, bottomLeftWidth + 0, bottomLeftTop + bottomLeftHeight), null);
            bottomLeft.recycle();

            Bitmap topRight = config.loadTopRightBitmap();
            int topRightWidth = scaleRound(topRight.getWidth(), recipScale);
            int topRightHeight = scaleRound(topRight.getHeight(), recipScale);
            int topRightLeft = destw - topRightWidth;
            c.drawBitmap(topRight, null, new Rect(topRightLeft, 0, topRightLeft + topRightWidth, topRightHeight + 0), null);
            topRight.recycle();

            Bitmap bottomRight = config.loadBottomRightBitmap();
            int bottomRightWidth = scaleRound(bottomRight.getWidth(), recipScale);
            int bottomRightHeight = scaleRound(bottomRight.getHeight(), recipScale);
            int bottomRightLeft = destw - bottomRightWidth;
            int bottomRightTop = desth - bottomRightHeight;
            c.drawBitmap(bottomRight, null, new Rect(bottomRightLeft, bottomRightTop, bottomRightLeft + bottomRightWidth, bottomRightTop + bottomRightHeight), null);
            bottomRight.recycle();

            Bitmap left = config.loadLeftBitmap();
            int leftWidth = scaleRound(left.getWidth(), recipScale);
            int leftHeight = scaleRound(left.getHeight(), recipScale);
            // With desth 500 and both left corners 50 tall, the left strip is 400 pixels high,
            // starting at y 50.
            int heightRemaining = desth - topLeftHeight - bottomLeftHeight;
            if (heightRemaining > 0) {
                Bitmap tile = tileVertical(left, heightRemaining, leftWidth, leftHeight);
                // tileVertical always draws into a new bitmap, so the source is recycled here and
                // the tile after it is drawn.
                if (tile != left) {
                    left.recycle();
                }
                c.drawBitmap(tile, null, new Rect(0, topLeftHeight, leftWidth + 0, heightRemaining + topLeftHeight), null);
                tile.recycle();
            }

            Bitmap top = config.loadTopBitmap();
            int topHeight = scaleRound(top.getHeight(), recipScale);
            int topWidth = scaleRound(top.getWidth(), recipScale);
            int widthRemaining = destw - topLeftWidth - topRightWidth;
            if (widthRemaining > 0) {
                Bitmap tile = tileHorizontal(top, widthRemaining, topWidth, topHeight);
                if (tile != top) {
                    top.recycle();
                }
                c.drawBitmap(tile, null, new Rect(topLeftWidth, 0, widthRemaining + topLeftWidth, topHeight + 0), null);
                tile.recycle();
            }

            Bitmap right = config.loadRightBitmap();
            int rightWidth = scaleRound(right.getWidth(), recipScale);
            int rightHeight = scaleRound(right.getHeight(), recipScale);
            heightRemaining = desth - topRightHeight - bottomRightHeight;
            int wRight = destw - rightWidth;
            if (heightRemaining > 0) {
                Bitmap tile = tileVertical(right, heightRemaining, rightWidth, rightHeight);
                if (tile != right) {
                    right.recycle();
                }
                c.drawBitmap(tile, null, new Rect(wRight, topRightHeight, rightWidth + wRight, heightRemaining + topRightHeight), null);
                tile.recycle();
            }

            Bitmap bottom = config.loadBottomBitmap();
            int bottomWidth = scaleRound(bottom.getWidth(), recipScale);
            int bottomHeight = scaleRound(bottom.getHeight(), recipScale);
            widthRemaining = destw - bottomLeftWidth - bottomRightWidth;
            int yBottom = desth - bottomHeight;
            if (widthRemaining > 0) {
                Bitmap tile = tileHorizontal(bottom, widthRemaining, bottomWidth, bottomHeight);
                if (tile != bottom) {
                    bottom.recycle();
                }
                c.drawBitmap(tile, null, new Rect(bottomLeftWidth, yBottom, bottomLeftWidth + widthRemaining, bottomHeight + yBottom), null);
                tile.recycle();
            }
        } catch (OutOfMemoryError e) {
            // the frame stays partly drawn when memory runs out
        }
    }

    /**
     * Returns null when the target bitmap can't be allocated; an OutOfMemoryError inside drawFrame
     * is caught there instead, so a partly drawn bitmap can still come back.
     */
    public static Bitmap render(Context context, int destw, int desth, FrameConfig config, Canvas no) {
        try {
            Bitmap bmp = Bitmap.createBitmap(destw, desth, Bitmap.Config.ARGB_8888);
            drawFrame(context, destw, desth, config, 1, new Canvas(bmp));
            return bmp;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Chooses the whole tile count nearest the requested height, rounding down on a tie: for 250
     * with 100-pixel tiles, 200 and 300 both miss by 50, so 2 tiles; for 270, 300 misses by only
     * 30, so 3. The strip takes that exact height and the caller stretches it into the gap. bmph
     * must be positive, since it divides.
     */
    private static Bitmap tileVertical(Bitmap bmp, int desth, int bmpw, int bmph) {
        int cnt = desth / bmph;
        if (desth % bmph != 0) {
            int og = cnt + 1;
            if (((bmph * og) - desth) < (desth - (cnt * bmph))) {
                cnt = og;
            }
        }
        // cnt stays 0 only when the height is below one tile and rounding up would overshoot more,
        // such as 40 with tile 100; the strip then keeps the requested height and one stretched
        // copy fills it.
        if ((cnt * bmph) > 0) {
            desth = cnt * bmph;
        }
        int i;
        Bitmap result = Bitmap.createBitmap(bmpw, desth, Bitmap.Config.ARGB_8888);
        Canvas cresult = new Canvas(result);
        // src is in fact the destination of each copy: drawBitmap with a null source scales the
        // whole bitmap into it, so every tile comes out bmpw by bmph even though the loaded image
        // is unscaled, and the rect steps down one tile per pass.
        Rect src = new Rect(0, 0, bmpw, bmph);
        Rect dst = new Rect(0, 0, bmpw, desth);
        if (cnt == 0) {
            cresult.drawBitmap(bmp, null, dst, null);
        } else {
            for (i = 0; i < cnt; i++) {
                cresult.drawBitmap(bmp, null, src, null);
                src.top += bmph;
                src.bottom += bmph;
            }
        }
        return result;
    }

    /**
     * Same count rule as tileVertical, applied across the width with bmpw as the tile size.
     */
    private static Bitmap tileHorizontal(Bitmap bmp, int destw, int bmpw, int bmph) {
        int cnt = destw / bmpw;
        if (destw % bmpw != 0) {
            int og = cnt + 1;
            if (((bmpw * og) - destw) < (destw - (cnt * bmpw))) {
                cnt = og;
            }
        }
        if ((cnt * bmpw) > 0) {
            destw = cnt * bmpw;
        }
        int i;
        Bitmap result = Bitmap.createBitmap(destw, bmph, Bitmap.Config.ARGB_8888);
        Canvas cresult = new Canvas(result);
        Rect src = new Rect(0, 0, bmpw, bmph);
        Rect dst = new Rect(0, 0, destw, bmph);
        if (cnt == 0) {
            cresult.drawBitmap(bmp, null, dst, null);
        } else {
            for (i = 0; i < cnt; i++) {
                cresult.drawBitmap(bmp, null, src, null);
                src.left += bmpw;
                src.right += bmpw;
            }
        }
        return result;
    }

    /**
     * Rounds half up for positive values: 75 × 0.5 = 37.5 gives 38, while 37.4 gives 37.
     */
    private static int scaleRound(int base, float scale) {
        float f = ((float) base) * scale;
        int i = (int) f;
        if (Math.abs(f - ((float) i)) >= 0.5f) {
            return i + 1;
        }
        return i;
    }
}
