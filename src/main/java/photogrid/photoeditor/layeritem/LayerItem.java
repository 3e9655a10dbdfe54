/*
 * Places one layer's bitmap on a canvas through a transform rebuilt from its public position,
 * scale, rotation and flip fields on every getMatrix call. getCorners, contains and draw all go
 * through that matrix, so outlines and hit tests use the same placement as drawing. The frame
 * bitmap is drawn through it too.
 */
package photogrid.photoeditor.layeritem;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A movable layer: its content's bitmap centred on (x, y), scaled, rotated (degrees) and
 * optionally flipped, with an optional frame bitmap drawn over it at the same size.
 */
public class LayerItem {
    public boolean visible = true;
    public int x;
    public int y;
    public float scale = 1f;
    public float rotation;
    public boolean flipX;
    public boolean flipY;
    private final LayerContent content;
    private Bitmap frame;
    /**
     * Reused by every getMatrix call, so the returned instance changes on the next call and
     * callers that keep it must copy it.
     */
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public LayerItem(LayerContent content) {
        this.content = content;
    }

    public LayerContent getContent() {
        return content;
    }

    public Bitmap getFrame() {
        return frame;
    }

    public void setFrame(Bitmap frame) {
        this.frame = frame;
    }

    /** Maps bitmap coordinates to view coordinates. */
    public Matrix getMatrix() {
        Bitmap b = content.getBitmap();
        matrix.reset();
        if (b != null) {
            // The steps run in order: centre the bitmap on the origin, scale (negative to flip),
            // rotate about that centre, then move to (x, y). For a 200 x 100 bitmap at scale 2,
            // rotation 0 and (300, 400), the top-left (0, 0) becomes (-100, -50), then (-200,
            // -100), then (100, 300).
            matrix.postTranslate(-b.getWidth() / 2f, -b.getHeight() / 2f);
        }
        matrix.postScale(flipX ? -scale : scale, flipY ? -scale : scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(x, y);
        return matrix;
    }

    /** The four corners in view coordinates: top-left, top-right, bottom-right, bottom-left. */
    public float[] getCorners() {
        Bitmap b = content.getBitmap();
        int w = b == null ? 0 : b.getWidth();
        int h = b == null ? 0 : b.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        getMatrix().mapPoints(pts);
        return pts;
    }

    public boolean contains(float px, float py) {
        Bitmap b = content.getBitmap();
        if (b == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        // A scale of 0 makes the matrix singular, so such a layer is never hit. Points on the
        // edges count as inside.
        if (!getMatrix().invert(inverse)) {
            return false;
        }
        float[] p = {px, py};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= b.getWidth() && p[1] <= b.getHeight();
    }

    public void draw(Canvas canvas) {
        Bitmap b = content.getBitmap();
        if (b == null || b.isRecycled() || !content.isVisible()) {
            return;
        }
        Matrix m = getMatrix();
        canvas.drawBitmap(b, m, paint);
        if (frame != null && !frame.isRecycled()) {
            canvas.save();
            // Concatenating the layer matrix makes the frame, stretched to the bitmap's bounds,
            // follow the same move, scale, rotation and flip. save and restore undo it for later
            // drawing.
            canvas.concat(m);
            canvas.drawBitmap(frame, null, new android.graphics.Rect(0, 0, b.getWidth(), b.getHeight()), paint);
            canvas.restore();
        }
    }
}
