/*
 * Displays a bitmap through one matrix: fitToView centres it at the largest scale that fits the
 * view, and a two-finger gesture zooms about the starting midpoint and pans with the fingers.
 * After every matrix change the shared ImageLocation is updated with the bitmap's corners in view
 * coordinates and its current scale. Each pinch step rebuilds the matrix from a copy saved when
 * the second finger went down.
 */
package pridatix.libfuncview.masicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view; two fingers zoom and pan it. getImageMatrix always returns
 * the same live matrix object, so holders of it see every change.
 */
public class SgImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    /**
     * Matrix at pinch start; each move starts again from it, so rounding errors do not build up.
     */
    private final Matrix savedMatrix = new Matrix();
    private final ImageLocation location = new ImageLocation();
    private Bitmap bitmap;
    private float startDistance;
    private float startMidX, startMidY;
    /**
     * True only while a usable two-finger pinch is in progress.
     */
    private boolean pinching;

    public SgImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public void setBitmap(Bitmap bitmap) {
        // A bitmap of the same size keeps the current zoom and pan; the first bitmap, or one of
        // another size, is fitted anew.
        boolean sameSize = this.bitmap != null && bitmap != null
                && this.bitmap.getWidth() == bitmap.getWidth() && this.bitmap.getHeight() == bitmap.getHeight();
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        if (!sameSize) fitToView();
        setImageMatrix(matrix);
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ImageLocation getImageLocation() {
        return location;
    }

    @Override
    public Matrix getImageMatrix() {
        return matrix;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change resets any zoom to the fitted view.
        fitToView();
        setImageMatrix(matrix);
    }

    private void fitToView() {
        // Without a bitmap, or before layout gives the view a size, there is nothing to fit.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        // E.g. a 1080x1920 view and a 2000x1000 bitmap: scale min(0.54, 1.92) = 0.54, image
        // 1080x540, offset (0, 690).
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        // baseScale keeps the fitted scale so it can be compared with the current one.
        location.baseScale = scale;
        location.applyMatrix(matrix);
    }

    private static float distance(MotionEvent e) {
        float dx = e.getX(0) - e.getX(1), dy = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only when exactly the second finger goes down; a third finger does not restart
                // the pinch.
                if (event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    startMidX = (event.getX(0) + event.getX(1)) / 2;
                    startMidY = (event.getY(0) + event.getY(1)) / 2;
                    savedMatrix.set(matrix);
                    // Pinches starting with fingers 10 pixels or less apart are ignored, which
                    // keeps the divisor below from being tiny.
                    pinching = startDistance > 10f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() >= 2) {
                    float scale = distance(event) / startDistance;
                    float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
                    matrix.set(savedMatrix);
                    // Scales about the starting midpoint, then moves by how far the midpoint has
                    // shifted, so one gesture zooms and pans at once.
                    matrix.postScale(scale, scale, startMidX, startMidY);
                    matrix.postTranslate(midX - startMidX, midY - startMidY);
                    setImageMatrix(matrix);
                    location.applyMatrix(matrix);
                }
                break;
            // Lifting any finger ends the pinch; another pinch needs a second finger to go down
            // again.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pinching = false;
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public interface ImageInfo {
        float[] getImageStart();

        float[] getImageEnd();
    }

    /**
     * Where the bitmap lies in the view under a matrix: its top-left and bottom-right corners.
     */
    public class ImageLocation implements ImageInfo {
        private final float[] start = new float[2];
        private final float[] end = new float[2];
        private float currentScale = 1f;
        private float baseScale = 1f;

        /**
         * Maps the bitmap's bounds through m; currentScale is the mapped width over the bitmap
         * width, so 2000 pixels shown 1080 wide give 0.54.
         */
        public void applyMatrix(Matrix m) {
            if (bitmap == null) return;
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            m.mapRect(rect);
            start[0] = rect.left;
            start[1] = rect.top;
            end[0] = rect.right;
            end[1] = rect.bottom;
            currentScale = rect.width() / bitmap.getWidth();
        }

        public float getCurrentScale() {
            return currentScale;
        }

        public float getBaseScale() {
            return baseScale;
        }

        /**
         * New arrays on each call, unlike getImageStart and getImageEnd, which return the live
         * arrays.
         */
        public float[] getXValues() {
            return new float[]{start[0], end[0]};
        }

        public float[] getYValues() {
            return new float[]{start[1], end[1]};
        }

        @Override
        public float[] getImageStart() {
            return start;
        }

        @Override
        public float[] getImageEnd() {
            return end;
        }
    }
}
