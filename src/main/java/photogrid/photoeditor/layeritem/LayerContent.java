package photogrid.photoeditor.layeritem;

import android.graphics.Bitmap;

/**
 * What one layer shows: a bitmap, known by its id (for a free-collage photo, its index in the
 * photo list).
 */
public class LayerContent {
    public int id;
    public boolean locked;
    private boolean visible = true;
    private Bitmap bitmap;

    public LayerContent(int id) {
        this.id = id;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isLocked() {
        return locked;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
