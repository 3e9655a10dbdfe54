/*
 * Touch tool that edits a sticker's quadrilateral, stored as four corner points on the
 * StickerView, through handles drawn on the shape. A touch-down picks a target from where the
 * finger lands. The top-left handle calls the bar listener's onCancel, and the top-right handle
 * mirrors the sticker bitmap at once. The bottom-right handle scales and rotates the shape about
 * its centre, an edge-midpoint square slides that edge, and touching inside moves the whole shape.
 * Each move applies the finger's movement since the previous event and invalidates the view, and
 * lifting clears the target.
 */
package pridatix.libfuncview.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import pridatix.libfuncview.res.BarViewControlListener;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.util.ScreenUtils;

public class StickerTransformTool implements TouchTool {
    /**
     * Static, so it is shared by every instance. The initial 6*15 is replaced by 30 dp in pixels
     * during each construction, before the icons are scaled.
     */
    private static int handleSize = 6 * 15;
    private Bitmap delIcon, mirrorIcon, zoomIcon;
    private float lastX, lastY;
    // 0 none, 1-4 corner handles, 5 body, 21-24 edge midpoints
    private int mode = 0;
    private Paint paint;
    private StickerView stickerView;


    public StickerTransformTool(StickerView stickerView) {
        this.stickerView = stickerView;
        // initPaint must run first because it sets handleSize, which loadIcon scales to. With the
        // order reversed, the icons would be scaled to the previous value (90 on first use).
        initPaint();
        initIcons();
    }

    private void initIcons() {
        delIcon = loadIcon(R.drawable.bmsticker_del);
        mirrorIcon = loadIcon(R.drawable.bmsticker_mirror);
        zoomIcon = loadIcon(R.drawable.bmsticker_zoom);
    }

    private Bitmap loadIcon(int resId) {
        // Icons are scaled to a handleSize square so that drawIcon's half-size shift centres them
        // on their corner.
        return BitmapUtils.scaleBitmap(BitmapUtils.decodeResource(stickerView.context.getResources(), resId),
                handleSize, handleSize, false, 0);
    }
    private void initPaint() {
        handleSize = ScreenUtils.dip2px(stickerView.context, 30);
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
        // ACTION_POINTER_DOWN has no case, so a second finger does not change a drag already in
        // progress.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selectMode(event);
                stickerView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragSelected(event);
                stickerView.invalidate();
                break;
        }
    }

    private void selectMode(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            mode = 0;
        } else {
            // Test order sets priority: corner handles, then edge midpoints, then the body. So on
            // a small sticker, where boxes overlap, a corner wins over a midpoint.
            if(hitHandle(event, stickerView.topLeft)) {
                mode = 1;
                BarViewControlListener listener = stickerView.stickerBar.listener;
                if (listener != null) {
                    listener.onCancel();
                }
            } else if(hitHandle(event, stickerView.topRight)) {
                mode = 2;
                // The bitmap is replaced on each touch-down on this handle, not on release.
                refreshSource();
            } else if(hitHandle(event, stickerView.bottomLeft)) {
                mode = 3;
            } else if(hitHandle(event, stickerView.bottomRight)) {
                mode = 4;
            } else if (hitMidHandle(event, midpoint(stickerView.topLeft, stickerView.topRight))) {
                mode = 21;
            } else if (hitMidHandle(event, midpoint(stickerView.topLeft, stickerView.bottomLeft))) {
                mode = 22;
            } else if (hitMidHandle(event, midpoint(stickerView.topRight, stickerView.bottomRight))) {
                mode = 23;
            } else if (hitMidHandle(event, midpoint(stickerView.bottomLeft, stickerView.bottomRight))) {
                mode = 24;
            } else if(isInsideBody(event)) {
                mode = 5;
            }
            // Recorded even when nothing is hit, so the next move's delta starts from this touch.
            lastX = event.getX();
            lastY = event.getY();
        }
    }

    private PointF midpoint(PointF p1, PointF p2) {
        // A new PointF is built on each call; the corners themselves are not touched.
        return new PointF((p1.x + p2.x) / 2, (p1.y + p2.y) / 2);
    }

    private boolean hitHandle(MotionEvent event, PointF centerPoint) {
        float x = event.getX();
        float y = event.getY();
        // Corner hit area is a 64 px square centred on the point, with open bounds.
        boolean insideX = x > centerPoint.x - 32 && x < centerPoint.x + 32;
        boolean insideY = y > centerPoint.y - 32 && y < centerPoint.y + 32;
        return insideX && insideY;
    }

    private boolean hitMidHandle(MotionEvent event, PointF centerPoint) {
        float x = event.getX();
        float y = event.getY();
        // Midpoint hit area is a 48 px square, smaller than the corner boxes.
        boolean insideX = x > centerPoint.x - 4 * 6 && x < centerPoint.x + 4 * 6;
        boolean insideY = y > centerPoint.y - 4 * 6 && y < centerPoint.y + 4 * 6;
        return insideX && insideY;
    }

    private boolean isInsideBody(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Arguments go y then x, as pointInPolygon expects.
        return pointInPolygon(stickerView.corners, y, x);
    }

    /**
     * @param p 多边形顶点集合
     * @param pointY 判断的点Y
     * @param pointX 判断的点X
     * @return 是否在多边形内
     */
    public static boolean pointInPolygon(PointF p[], float pointY, float pointX) {
        // Even-odd ray casting to the left, the same test StickerCornerTool uses.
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
            // The half-open y test counts a vertex on the ray once and rules out horizontal edges,
            // so y2 - y1 is never zero in the division below.
            if ((((y1 < y0) && (y2 >= y0)) || (y2 < y0) && (y1 >= y0)) && (x1 <= x0 || x2 <= x0)) {
                if (x1 + (y0 - y1) / (y2 - y1) * (x2 - x1) < x0) {
                    isInside = !isInside;
                }
            }
        }
        return isInside;
    }

    /**
     * Only modes 4, 21-24 and 5 change the geometry here.
     */
    private void dragSelected(MotionEvent event) {
        float diffX = event.getX() - lastX;
        float diffY = event.getY() - lastY;
        lastX = event.getX();
        lastY = event.getY();
        if (mode == 4) {
            scaleAndRotate(diffX, diffY);
        } else if (mode == 21) {
            adjustEdge(diffX, diffY, stickerView.topLeft, stickerView.topRight);
        } else if (mode == 22) {
            adjustEdge(diffX, diffY, stickerView.topLeft, stickerView.bottomLeft);
        } else if (mode == 23) {
            // Point order does not affect adjustPair's result, because both points are rebuilt
            // symmetrically around the new midpoint.
            adjustEdge(diffX, diffY, stickerView.bottomRight, stickerView.topRight);
        } else if (mode == 24) {
            adjustEdge(diffX, diffY, stickerView.bottomLeft, stickerView.bottomRight);
        } else if (mode == 5) {
            stickerView.topLeft.offset(diffX, diffY);
            stickerView.topRight.offset(diffX, diffY);
            stickerView.bottomLeft.offset(diffX, diffY);
            stickerView.bottomRight.offset(diffX, diffY);
        }
    }

    /**
     * An edge counts as horizontal when its midpoint lies farther from the centre in x than in y,
     * as the left and right edges of an upright sticker do; the finger's x movement then drives
     * it. Example: with centre (0,0) and edge midpoint (50,0), |50| > |0|, so diffX is used.
     */
    private void adjustEdge(float diffX, float diffY, PointF p1, PointF p2) {
        boolean horizontal = Math.abs((p1.x + p2.x) / 2 - centerX())
                > Math.abs((p1.y + p2.y) / 2 - centerY());
        adjustPair(horizontal, horizontal ? diffX : diffY, p1, p2);
    }

    /**
     * Compares the center-to-bottomRight vector before the drag with the one after it. The scale
     * is |after|/|before|, and the angle is the acos of their normalised dot product, signed by
     * the cross product. Example: with center (0,0), bottomRight moving from (100,0) to (100,100)
     * gives k 0.707, 45 degrees and scale 1.414.
     */
    private void scaleAndRotate(float diffX, float diffY) {
        float x = stickerView.bottomRight.x + diffX;
        float y = stickerView.bottomRight.y + diffY;
        float afterX = x - centerX();
        float afterY = y - centerY();
        float beforeX = stickerView.bottomRight.x - centerX();
        float beforeY = stickerView.bottomRight.y - centerY();
        double dot = beforeX * afterX + beforeY * afterY;
        double beforeLen = Math.sqrt(beforeX * beforeX + beforeY * beforeY);
        double afterLen = Math.sqrt(afterX * afterX + afterY * afterY);
        // The quotient is rounded through float before acos, so a value just past ±1 can make acos
        // return NaN.
        double k = (float) (dot / (beforeLen * afterLen));
        try {
            float cross = beforeX * afterY - afterX * beforeY;
            // Degrees use 3.14159 for pi. The cross product's sign picks the direction, so
            // Matrix.postRotate turns the shape the way the finger moved around the centre.
            float degree = (float) Math.acos(k) * 180 / 3.14159f * (cross < 0 ? -1 : 1);
            float scale = (float) (Math.sqrt(afterX * afterX + afterY * afterY)
                    / Math.sqrt(beforeX * beforeX + beforeY * beforeY));
            // NaN comes from a zero-length before or after vector (0/0) or from k outside [-1,1].
            // Returning leaves the corners unchanged for this move.
            if (Float.isNaN(degree) || Float.isNaN(scale) || Float.isInfinite(degree)
                    || Float.isInfinite(scale)) {
                return;
            }
            float[] floatArray = new float[]{
                    stickerView.topLeft.x, stickerView.topLeft.y,
                    stickerView.topRight.x, stickerView.topRight.y,
                    stickerView.bottomLeft.x, stickerView.bottomLeft.y,
                    stickerView.bottomRight.x, stickerView.bottomRight.y
            };
            Matrix matrix = new Matrix();
            // A uniform scale and a rotation about the same centre leave that centre fixed.
            // mapPoints then overwrites the array in place with the moved corners.
            matrix.postScale(scale, scale, centerX(), centerY());
            matrix.postRotate(degree, centerX(), centerY());
            matrix.mapPoints(floatArray);
            // Corners are copied back in the same order the array was filled.
            stickerView.topLeft.x = floatArray[0];
            stickerView.topLeft.y = floatArray[1];
            stickerView.topRight.x = floatArray[2];
            stickerView.topRight.y = floatArray[3];
            stickerView.bottomLeft.x = floatArray[4];
            stickerView.bottomLeft.y = floatArray[5];
            stickerView.bottomRight.x = floatArray[6];
            stickerView.bottomRight.y = floatArray[7];
            Log.d("xlbxy", "postSacleAndRotate: "
                    + stickerView.topLeft.x + "/" + stickerView.topLeft.y + "/"
                    + stickerView.topRight.x + "/" + stickerView.topRight.y + "/"
                    + stickerView.bottomLeft.x + "/" + stickerView.bottomLeft.y + "/"
                    + stickerView.bottomRight.x + "/" + stickerView.bottomRight.y);
            Log.d("xlbscaledegree", "postSacleAndRotate:scale " + scale + "\n/ degree" + degree);
            return;
        } catch (Exception ignored) {
        }
        // Reached only when the try block throws. It replaces the corners with a handleSize square
        // centred in the view.
        stickerView.topLeft = new PointF(
                stickerView.width / 2 - handleSize / 2,
                stickerView.height / 2 - handleSize / 2);
        stickerView.topRight = new PointF(
                stickerView.width / 2 + handleSize / 2,
                stickerView.height / 2 - handleSize / 2);
        stickerView.bottomLeft = new PointF(
                stickerView.width / 2 - handleSize / 2,
                stickerView.height / 2 + handleSize / 2);
        stickerView.bottomRight = new PointF(
                stickerView.width / 2 + handleSize / 2,
                stickerView.height / 2 + handleSize / 2
        );
    }

    /**
     * Moves the edge's midpoint by offset along the line from the shape's centre through that
     * midpoint, then rebuilds both points at their old half-vectors from the new midpoint.
     * Example: centre (0,0), points (50,-50) and (50,50), horizontal, offset 10. The midpoint
     * (50,0) moves to (60,0), and the points become (60,-50) and (60,50).
     */
    private void adjustPair(boolean horizontal, float offset, PointF pTopLeft, PointF pTopRight) {
        float midPointX = (pTopLeft.x + pTopRight.x) / 2;
        float midPointY = (pTopLeft.y + pTopRight.y) / 2;
        float topOffsetX = (pTopLeft.x - pTopRight.x) / 2;
        float topOffsetY = (pTopLeft.y - pTopRight.y) / 2;
        float bottomOffsetX = (pTopRight.x - pTopLeft.x) / 2;
        float bottomOffsetY = (pTopRight.y - pTopLeft.y) / 2;
        float diffMidX = midPointX - centerX();
        float diffMidY = midPointY - centerY();
        float newMidPointX, newMidPointY;
        if (horizontal) {
            newMidPointX = midPointX + offset;
            // The divisor is nonzero here, because horizontal means |diffMidX| > |diffMidY| ≥ 0.
            newMidPointY = midPointY + diffMidY * offset / diffMidX;
        } else {
            newMidPointX = midPointX + diffMidX * offset / diffMidY;
            newMidPointY = midPointY + offset;
        }
        // Each point is placed at the new midpoint plus its half-vector, applied as an offset so
        // the existing PointF objects are updated in place.
        float diffX = newMidPointX + topOffsetX - pTopLeft.x;
        float diffY = newMidPointY + topOffsetY - pTopLeft.y;
        pTopLeft.offset(diffX, diffY);
        diffX = bottomOffsetX + newMidPointX - pTopRight.x;
        diffY = bottomOffsetY + newMidPointY - pTopRight.y;
        pTopRight.offset(diffX, diffY);
    }

    @Override
    public void draw(Canvas canvas) {
        //画线
        canvas.drawLine(stickerView.topLeft.x, stickerView.topLeft.y,
                stickerView.topRight.x, stickerView.topRight.y, paint);//topLine
        canvas.drawLine(stickerView.topLeft.x, stickerView.topLeft.y,
                stickerView.bottomLeft.x, stickerView.bottomLeft.y, paint);//leftLine
        canvas.drawLine(stickerView.bottomRight.x, stickerView.bottomRight.y,
                stickerView.topRight.x, stickerView.topRight.y, paint);//rightLine
        canvas.drawLine(stickerView.bottomRight.x, stickerView.bottomRight.y,
                stickerView.bottomLeft.x, stickerView.bottomLeft.y, paint);//bottomLine
        //画4个边中点的白边方块
        drawHandleDot(canvas, stickerView.topLeft, stickerView.topRight);
        drawHandleDot(canvas, stickerView.topLeft, stickerView.bottomLeft);
        drawHandleDot(canvas, stickerView.bottomRight, stickerView.topRight);
        drawHandleDot(canvas, stickerView.bottomRight, stickerView.bottomLeft);
        //3个角图标
        drawIcon(canvas, delIcon, stickerView.topLeft);
        drawIcon(canvas, mirrorIcon, stickerView.topRight);
        drawIcon(canvas, zoomIcon, stickerView.bottomRight);
        // Centre dot in the highlight colour, which drawHandleDot restores after drawing white.
        canvas.drawCircle(centerX(), centerY(), 10, paint);
    }

    private float centerY() {
        // Plain average of the four corners, used as the pivot for scaling, rotating and edge
        // sliding.
        return (stickerView.topLeft.y + stickerView.topRight.y + stickerView.bottomRight.y + stickerView.bottomLeft.y) / 4;
    }

    private float centerX() {
        return (stickerView.topLeft.x + stickerView.topRight.x + stickerView.bottomRight.x + stickerView.bottomLeft.x) / 4;
    }

    private void drawIcon(Canvas canvas, Bitmap icon, PointF point) {
        Matrix matrix = new Matrix();
        // Shifts the icon up and left by half a handle so it is centred on the corner; handleSize
        // / 2 is integer division.
        matrix.postTranslate(point.x - handleSize / 2, point.y - handleSize / 2);
        canvas.drawBitmap(icon, matrix, null);
    }

    private void drawHandleDot(Canvas canvas, PointF p1, PointF p2) {
        Rect rect = new Rect(
                (int) ((p1.x + p2.x) / 2 - 12),
                (int) ((p1.y + p2.y) / 2 - 12),
                (int) ((p1.x + p2.x) / 2 + 12),
                (int) ((p1.y + p2.y) / 2 + 12));
        // A white 24 px square with a 16 px highlight square on top leaves a 4 px white border.
        // Restoring the highlight colour keeps the later lines and the centre dot from drawing
        // white.
        paint.setColor(Color.WHITE);
        canvas.drawRect(rect, paint);
        paint.setColor(StickerView.highlightColor);
        rect = new Rect(
                (int) ((p1.x + p2.x) / 2 - 8),
                (int) ((p1.y + p2.y) / 2 - 8),
                (int) ((p1.x + p2.x) / 2 + 8),
                (int) ((p1.y + p2.y) / 2 + 8));
        canvas.drawRect(rect, paint);
    }
    private void refreshSource() {
        // Replaces the sticker's bitmap field with the result of mirrorBitmap.
        stickerView.stickerBitmap = BitmapUtils.mirrorBitmap(stickerView.stickerBitmap);
    }

}
