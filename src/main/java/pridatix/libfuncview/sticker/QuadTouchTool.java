/*
 * Outlines the host StickerView's four corner points and lets one finger drag them together. A
 * down inside the host's corner polygon starts whole-shape mode, each move offsets all four
 * corners by the finger's delta, and up or cancel ends it. The host is invalidated after down and
 * move so draw repaints the outline at the new corners.
 */
package pridatix.libfuncview.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

public class QuadTouchTool implements TouchTool {

    // 5: the whole shape is being dragged
    private int mode = 0;
    /**
     * Finger position from the previous event, updated on every down and move so offsets are per
     * event.
     */
    private float lastX, lastY;

    private StickerView host;
    private Paint paint;

    public QuadTouchTool(StickerView container) {
        this.host = container;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3);
        paint.setColor(StickerView.highlightColor);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                host.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                host.invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mode = 0;
                break;
        }
    }

    /**
     * A hit starts dragging, while the position is recorded even on a miss so later deltas start
     * from the touch point.
     */
    private void onTouchDown(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            mode = 0;
        } else {
            if (hitsShape(event)) {
                mode = 5;
            }
            lastX = event.getX();
            lastY = event.getY();
        }
    }

    private boolean hitsShape(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        return isPointInPolygon(host.corners, y, x);
    }

    // Ray casting test; the second argument is the point's y, the third its x.
    public static boolean isPointInPolygon(PointF[] polygon, float x, float y) {
        // Counts edges that straddle the point's y and cross it to the left, toggling result each
        // time, so an odd count means inside. For the square (0,0), (10,0), (10,10), (0,10) and
        // point (5,5), only the left edge counts, giving true.
        boolean result = false;
        for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
            if ((polygon[i].y < x && polygon[j].y >= x) || (polygon[j].y < x && polygon[i].y >= x)) {
                // An edge with both ends right of the point cannot cross to its left, so it is
                // skipped.
                if (polygon[i].x <= y || polygon[j].x <= y) {
                    result ^= (polygon[i].x + (x - polygon[i].y) / (polygon[j].y - polygon[i].y) * (polygon[j].x - polygon[i].x) < y);
                }
            }
        }
        return result;
    }

    private void onTouchMove(MotionEvent event) {
        float dx = event.getX() - lastX;
        float dy = event.getY() - lastY;
        lastX = event.getX();
        lastY = event.getY();
        // Outside whole-shape mode a move only refreshes the last position.
        if (mode == 5) {
            host.topLeft.offset(dx, dy);
            host.topRight.offset(dx, dy);
            host.bottomLeft.offset(dx, dy);
            host.bottomRight.offset(dx, dy);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Four lines close the quad; drawLine strokes 3 px wide whatever the paint style.
        canvas.drawLine(host.topLeft.x, host.topLeft.y, host.topRight.x, host.topRight.y, paint);
        canvas.drawLine(host.topLeft.x, host.topLeft.y, host.bottomLeft.x, host.bottomLeft.y, paint);
        canvas.drawLine(host.bottomRight.x, host.bottomRight.y, host.topRight.x, host.topRight.y, paint);
        canvas.drawLine(host.bottomRight.x, host.bottomRight.y, host.bottomLeft.x, host.bottomLeft.y, paint);
    }

}
