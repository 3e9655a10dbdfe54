/*
 * Touch tool that reshapes a sticker's quadrilateral when the user drags one of its four corners,
 * and moves the whole shape when the user drags inside it. A touch-down picks the target (mode)
 * from where the finger lands. Each move then adds the finger's movement since the previous event
 * to the chosen corner, or to all four. Lifting or cancelling clears the target. The corner points
 * are StickerView fields, so the tool edits them in place and invalidates the view; draw outlines
 * the shape and marks each corner with a dot.
 */
package pridatix.libfuncview.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

public class StickerCornerTool implements TouchTool {
    private StickerView stickerView;
    private Paint paint;
    /**
     * Previous finger position. It is set on touch-down and updated after every move, so each move
     * applies only the movement since the last event.
     */
    private float lastX, lastY;
    // 0 none, 1-4 corners, 5 body
    private int mode = 0;

    public StickerCornerTool(StickerView stickerView) {
        this.stickerView = stickerView;
        initPaint();
    }

    /**
     * Stroke width 3 applies to the outline lines even with FILL style; FILL makes the corner
     * circles solid.
     */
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
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP have no case, so a second finger landing
        // mid-drag leaves the current mode in place.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selectMode(event);
                stickerView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With mode cleared, moves that arrive before the next touch-down change nothing.
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragCorner(event);
                stickerView.invalidate();
                break;
        }
    }

    private void selectMode(MotionEvent event) {
        // With more than one pointer, no target is chosen and lastX/lastY are left as they were.
        if (event.getPointerCount() > 1) {
            mode = 0;
        } else {
            // Test order sets priority: where corner boxes overlap, top-left wins, then top-right,
            // bottom-left, bottom-right, and the body comes last. If nothing is hit, mode keeps
            // its current value.
            if(hitTopLeft(event)) {
                mode = 1;
            } else if(hitTopRight(event)) {
                mode = 2;
            } else if(hitBottomLeft(event)) {
                mode = 3;
            } else if(hitBottomRight(event)) {
                mode = 4;
            } else if(isInsideBody(event)) {
                mode = 5;
            }
            // Recording the start point makes the first move's delta measured from where the
            // finger landed.
            lastX = event.getX();
            lastY = event.getY();
        }
    }

    private boolean hitTopLeft(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The hit area is a 64 px square centred on the corner with open bounds. For a corner at
        // (100,100), x = 131 hits and x = 132 misses.
        boolean insideX = x > stickerView.topLeft.x - 32 && x < stickerView.topLeft.x + 32;
        boolean insideY = y > stickerView.topLeft.y - 32 && y < stickerView.topLeft.y + 32;
        return insideX && insideY;
    }

    private boolean hitTopRight(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean insideX = x > stickerView.topRight.x - 32 && x < stickerView.topRight.x + 32;
        boolean insideY = y > stickerView.topRight.y - 32 && y < stickerView.topRight.y + 32;
        return insideX && insideY;
    }

    private boolean hitBottomLeft(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean insideX = x > stickerView.bottomLeft.x - 32 && x < stickerView.bottomLeft.x + 32;
        boolean insideY = y > stickerView.bottomLeft.y - 32 && y < stickerView.bottomLeft.y + 32;
        return insideX && insideY;
    }

    private boolean hitBottomRight(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean insideX = x > stickerView.bottomRight.x - 32 && x < stickerView.bottomRight.x + 32;
        boolean insideY = y > stickerView.bottomRight.y - 32 && y < stickerView.bottomRight.y + 32;
        return insideX && insideY;
    }

    private boolean isInsideBody(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Arguments go in the order y, then x, matching pointInPolygon's signature.
        return pointInPolygon(stickerView.corners, y, x);
    }

    /**
     * @param p 多边形顶点集合
     * @param pointY 判断的点Y
     * @param pointX 判断的点X
     * @return 是否在多边形内
     */
    public static boolean pointInPolygon(PointF p[], float pointY, float pointX) {
        // Even-odd ray casting: the point is inside when a horizontal ray running left from it
        // crosses an odd number of edges.
        boolean isInside = false;
        /**
         * x0   x坐标
         * y0   y坐标
         * x1   临边的一个点x坐标
         * y1   临边的一个点y坐标
         * x2   临边的另外一个点x坐标
         * y2   临边的另外一个点y坐标
         */
        float x0, y0, x1, y1, x2, y2;
        x0 = pointX;
        y0 = pointY;

        // 循环各边，检测每边是否和射线有交点
        for (int i = 0, j = p.length - 1; i < p.length; j = i++) {
            x1 = p[i].x;
            y1 = p[i].y;
            x2 = p[j].x;
            y2 = p[j].y;
            // The half-open test (one end strictly below y0, the other at or above it) counts a
            // vertex lying on the ray only once. It also rejects horizontal edges, so y2 - y1 is
            // never zero in the division below. The x test skips edges lying wholly to the right
            // of the point.
            if ((((y1 < y0) && (y2 >= y0)) || (y2 < y0) && (y1 >= y0)) && (x1 <= x0 || x2 <= x0)) {
                // Interpolates the x where the edge meets the ray. Example: square
                // (0,0),(10,0),(10,10),(0,10) and point (5,5). Only the edges at x=10 and x=0 span
                // y=5, and only the x=0 crossing lies left of 5, so there is one toggle and the
                // point is inside.
                if (x1 + (y0 - y1) / (y2 - y1) * (x2 - x1) < x0) {
                    isInside = !isInside;
                }
            }
        }
        return isInside;
    }

    /**
     * Example: last position (100,100) and event at (105,98) give an offset of (5,-2), and
     * (105,98) becomes the new last position.
     */
    private void dragCorner(MotionEvent event) {
        float diffX = event.getX() - lastX;
        float diffY = event.getY() - lastY;
        lastX = event.getX();
        lastY = event.getY();
        if (mode == 1) {
            stickerView.topLeft.offset(diffX, diffY);
        } else if (mode == 2) {
            stickerView.topRight.offset(diffX, diffY);
        } else if (mode == 3) {
            stickerView.bottomLeft.offset(diffX, diffY);
        } else if (mode == 4) {
            stickerView.bottomRight.offset(diffX, diffY);
        } else if (mode == 5) {
            // Offsetting all four corners by the same delta translates the shape without changing
            // it.
            stickerView.topLeft.offset(diffX, diffY);
            stickerView.topRight.offset(diffX, diffY);
            stickerView.bottomLeft.offset(diffX, diffY);
            stickerView.bottomRight.offset(diffX, diffY);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawLine(stickerView.topLeft.x, stickerView.topLeft.y,
                stickerView.topRight.x, stickerView.topRight.y, paint);//topLine
        canvas.drawLine(stickerView.topLeft.x, stickerView.topLeft.y,
                stickerView.bottomLeft.x, stickerView.bottomLeft.y, paint);//leftLine
        canvas.drawLine(stickerView.bottomRight.x, stickerView.bottomRight.y,
                stickerView.topRight.x, stickerView.topRight.y, paint);//rightLine
        canvas.drawLine(stickerView.bottomRight.x, stickerView.bottomRight.y,
                stickerView.bottomLeft.x, stickerView.bottomLeft.y, paint);//bottomLine
        // Dots of radius 16 are drawn in the highlight colour; the hit area reaches 32 px out from
        // each corner on each axis.
        canvas.drawCircle(stickerView.topLeft.x, stickerView.topLeft.y, 16, paint);
        canvas.drawCircle(stickerView.topRight.x, stickerView.topRight.y, 16, paint);
        canvas.drawCircle(stickerView.bottomLeft.x, stickerView.bottomLeft.y, 16, paint);
        canvas.drawCircle(stickerView.bottomRight.x, stickerView.bottomRight.y, 16, paint);
    }
}
