/*
 * A frame bitmap with the left, top, right and bottom insets of the photo inside it, in pixels;
 * BorderFactory makes all four equal.
 */
package pridatix.snap.widget.border;

import android.graphics.Bitmap;

public class BorderInfo {
    private final Bitmap bitmap;
    private final int left, top, right, bottom;

    public BorderInfo(Bitmap bitmap, int left, int top, int right, int bottom) {
        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
