/*
 * Decides for each touch event whether the zoom view or a drag listener gets it. With touch
 * unlocked or no listener, every event goes to zoom and pan. Otherwise one finger produces start,
 * move, release and complete callbacks. The fields touchX, touchY and dragging are shared between
 * onTouchEvent and onDraw, which paints the brush ring at the last finger position while a drag is
 * live.
 */
package pridatix.libfuncview.slimbody;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

/**
 * A zoomable image view that, with touch locked, turns one-finger drags into drag callbacks and
 * shows the brush circle under the finger; two fingers still zoom and pan.
 */
public class SlimFaceView extends ImageViewTouch {
    private boolean lockTouch;
    private boolean dragging;
    private int radius;
    private float touchX, touchY;
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSingleDragListener dragListener;

    public SlimFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default brush radius is 68 density-independent pixels, for example 204 px on a
        // density-3 screen.
        radius = (int) (68 * getResources().getDisplayMetrics().density);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        brushPaint.setColor(0xCCFFFFFF);
    }

    public void setLockTouch(boolean lockTouch) {
        this.lockTouch = lockTouch;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setOnSingleDragListener(OnSingleDragListener listener) {
        dragListener = listener;
    }

    public Bitmap getImageBitmap() {
        Drawable d = getDrawable();
        // FastBitmapDrawable is tested before BitmapDrawable; any other drawable, or none, yields
        // null.
        if (d instanceof FastBitmapDrawable) return ((FastBitmapDrawable) d).getBitmap();
        if (d instanceof BitmapDrawable) return ((BitmapDrawable) d).getBitmap();
        return null;
    }

    /**
     * Swaps the bitmap and keeps the current zoom and pan.
     */
    public void setImageBitmapWithStatKeep(Bitmap bitmap) {
        // Passing the current display matrix is what keeps the zoom and pan across the swap.
        setImageBitmap(bitmap, getDisplayMatrix(), ZOOM_INVALID, ZOOM_INVALID);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!lockTouch || dragListener == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // A second finger ends any live drag with release and complete at the last one-finger
        // position, then hands the event to zoom handling. The drag does not resume until a new
        // ACTION_DOWN, because move and up do nothing while dragging is false.
        if (event.getPointerCount() > 1 || action == MotionEvent.ACTION_POINTER_DOWN) {
            if (dragging) {
                dragging = false;
                dragListener.onDragRelease(event);
                dragListener.onDragComplete(new Point((int) touchX, (int) touchY), event);
                invalidate();
            }
            return super.onTouchEvent(event);
        }
        // The position is updated before the switch so that onDragComplete and the brush ring use
        // this event's coordinates.
        touchX = event.getX();
        touchY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                dragListener.onDragStart(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) dragListener.onDragMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    dragListener.onDragRelease(event);
                    // The complete point is truncated to whole view pixels, so (120.7, 45.2)
                    // becomes (120, 45).
                    dragListener.onDragComplete(new Point((int) touchX, (int) touchY), event);
                }
                break;
        }
        // Redrawing on every event makes the ring follow the finger and vanish once dragging turns
        // false.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dragging) {
            canvas.drawCircle(touchX, touchY, radius, brushPaint);
        }
    }

    /**
     * Callbacks come as start, then zero or more moves, then release and complete; in this view
     * release and complete are always sent together.
     */
    public interface OnSingleDragListener {
        void onDragStart(MotionEvent event);

        void onDragMove(MotionEvent event);

        void onDragRelease(MotionEvent event);

        void onDragComplete(Point point, MotionEvent event);
    }
}
