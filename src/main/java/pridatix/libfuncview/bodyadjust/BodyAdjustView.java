/*
 * Draws an adjustable guide shape and lets one finger resize it by its edges or move it whole. The
 * shape is a center line flanked by two inward-bowing curves cut into dashes, with a center dot
 * and four icons. Call setSize and then initLayout before the view draws, because the box is laid
 * out from the stored width and height and the paint and icon are created there. A touch down
 * picks a drag mode, each move applies it and notifies the callback, and up or cancel clears it.
 * Callers read the box back as fractions of the view size through the getPoint methods.
 */
package pridatix.libfuncview.bodyadjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.util.ScreenUtils;

public class BodyAdjustView extends View {
    /**
     * These three are static, so every instance shares them and the latest initLayout call
     * overwrites them for all; their initializers only matter before that.
     */
    private static int boxSize = 90;
    private static int lineColor = 0xff8768f6;
    private static float iconSize = 90;

    /**
     * Stores the size the box is laid out in; it must run before initLayout, which derives boxSize
     * and the center from it, and the getPoint methods later divide by it.
     */
    public BodyAdjustView setSize(int w, int h) {
        this.viewWidth = w;
        this.viewHeight = h;
        return this;
    }

    private int viewWidth, viewHeight;

    private float left, top, right, bottom;
    private PointF center;
    private Paint paint;
    private Bitmap iconBitmap;

    private Context context;

    public BodyAdjustView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Centers a box 2.4 boxSize wide and about 1.11 boxSize tall, with boxSize 21 percent of the
     * width; e.g. 1000 by 1600 gives boxSize 210, center (500, 800), left 248, right 752, top
     * about 683.3 and bottom about 916.7.
     */
    public BodyAdjustView initLayout() {
        lineColor = context.getResources().getColor(R.color.libui_main_color_red);
        iconSize = ScreenUtils.dip2px(context, 30f);
        boxSize = (int) (0.25f * viewWidth * 0.84f);
        center = new PointF(viewWidth / 2.f, viewHeight / 2.f);
        left = center.x - boxSize * 1.2f;
        top = center.y - boxSize / 1.8f;
        right = center.x + boxSize * 1.2f;
        bottom = center.y + boxSize / 1.8f;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        iconBitmap = BitmapUtils.decodeResource(context.getResources(), R.drawable.icon_body_adjust);
        // The icon is scaled to a square iconSize on a side, the same size the hit tests use, so
        // what is drawn matches what can be touched.
        iconBitmap = BitmapUtils.scaleBitmap(iconBitmap, (int) iconSize, (int) iconSize, false, 0);
        return this;
    }

    public void setTouchEventCallBack(TouchEventCallback callback) {
        this.touchCallback = callback;
    }

    private TouchEventCallback touchCallback;

    /**
     * Positions are reported as fractions of the view size, so with the example layout the center
     * comes back as (0.5, 0.5) and the left point as (0.248, 0.5).
     */
    public PointF getPointCenter() {
        return new PointF(center.x / viewWidth, center.y / viewHeight);
    }

    public PointF getPointLeft() {
        return new PointF(left / viewWidth, center.y / viewHeight);
    }

    public PointF getPointTop() {
        return new PointF(center.x / viewWidth, top / viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: drawGuideLines leaves the shared paint in CLEAR mode, drawCenterDot
        // switches it back to SRC_OVER, and drawIcons relies on that reset since it sets no
        // transfer mode itself.
        drawGuideLines(canvas);
        drawCenterDot(canvas);
        drawIcons(canvas);
    }

    /**
     * Each icon sits just outside its edge: the top icon's lower side on the top line, the bottom
     * icon's upper side on the bottom line, and the side icons, turned 90 degrees about their own
     * middle, touching the left and right edges.
     */
    private void drawIcons(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setDither(true);
        Matrix matrix = new Matrix();
        matrix.postTranslate(getP12X(), getP1Y());
        canvas.drawBitmap(iconBitmap, matrix, paint);
        matrix.reset();
        matrix.postTranslate(getP12X(), getP2Y());
        canvas.drawBitmap(iconBitmap, matrix, paint);
        matrix.reset();
        matrix.postRotate(90, iconSize / 2, iconSize / 2);
        matrix.postTranslate(getP3X(), getP34Y());
        canvas.drawBitmap(iconBitmap, matrix, paint);
        matrix.reset();
        matrix.postRotate(90, iconSize / 2, iconSize / 2);
        matrix.postTranslate(getP4X(), getP34Y());
        canvas.drawBitmap(iconBitmap, matrix, paint);
    }

    /**
     * The P getters give icon top-left corners for both drawing and hit tests; the half-iconSize
     * terms cancel for P4X and P2Y and add to a full iconSize for P3X and P1Y, while P12X and P34Y
     * center the icons on the center lines.
     */
    private float getP4X() {
        return right - iconSize / 2 + iconSize / 2;
    }

    private float getP3X() {
        return left - iconSize / 2 - iconSize / 2;
    }

    private float getP34Y() {
        return center.y - iconSize / 2;
    }

    private float getP2Y() {
        return bottom - iconSize / 2 + iconSize / 2;
    }

    private float getP1Y() {
        return top - iconSize / 2 - iconSize / 2;
    }

    private float getP12X() {
        return center.x - iconSize / 2;
    }

    private void drawCenterDot(Canvas canvas) {
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawCircle(center.x, center.y, 12, paint);
    }

    private void drawGuideLines(Canvas canvas) {
        paint.setColor(lineColor);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        canvas.drawLine(center.x, top, center.x, bottom, paint);
        Path path3 = new Path();
        path3.moveTo(left, top);
        // Each side curve runs from the top to the bottom corner with its control point halfway to
        // the center line, so it bows inward; e.g. left 248 and center 500 put the control at x
        // 374.
        path3.quadTo(center.x * 0.5f + left * 0.5f, center.y, left, bottom);
        canvas.drawPath(path3, paint);
        Path path4 = new Path();
        path4.moveTo(right, top);
        path4.quadTo(center.x * 0.5f + right * 0.5f, center.y, right, bottom);
        canvas.drawPath(path4, paint);
        // Nine CLEAR strokes, dy/19 thick, at each tenth of the height erase bands across the full
        // width, cutting the lines into dashes; with dy about 233 each band is about 12.3 px.
        float dy = bottom - top;
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStrokeWidth((dy) / 19);
        for (int i = 1; i < 10; i++) {
            canvas.drawLine(left, top + dy * i / 10, right, top + dy * i / 10, paint);
        }
    }

    // 1: top handle, 2: bottom handle, 3: left handle, 4: right handle, 5: whole shape
    private int dragMode = 0;
    /**
     * Last finger position during a whole-shape drag, refreshed on each move so every delta covers
     * one event only.
     */
    private float touchDownX, touchDownY;

    /**
     * Always returns true, so the view keeps receiving the whole gesture; the callback fires on
     * every move whether or not a drag mode is set.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selectHandle(event);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                moveEdge(event);
                if (touchCallback != null) {
                    touchCallback.onCircleChanged();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragMode = 0;
                break;
        }
        return true;
    }

    /**
     * Checks run in order and the first hit wins; a multi-pointer down clears the mode, and a down
     * that hits nothing leaves it unchanged, which is 0 after the previous up or cancel.
     */
    private void selectHandle(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            dragMode = 0;
        } else if (hitsTopHandle(event)) {
            dragMode = 1;
        } else if (hitsBottomHandle(event)) {
            dragMode = 2;
        } else if (hitsLeftHandle(event)) {
            dragMode = 3;
        } else if (hitsRightHandle(event)) {
            dragMode = 4;
        } else if (hitsBody(event)) {
            dragMode = 5;
            touchDownX = event.getX();
            touchDownY = event.getY();
        }
    }

    /**
     * Hit areas are iconSize squares at the drawn icon positions; the comparisons are strict, so a
     * touch exactly on a border misses.
     */
    private boolean hitsTopHandle(MotionEvent event) {
        boolean res = true;
        float curX = event.getX();
        float curY = event.getY();
        res &= curX > getP12X() && curX < getP12X() + iconSize;
        res &= curY > getP1Y() && curY < getP1Y() + iconSize;
        return res;
    }

    private boolean hitsBottomHandle(MotionEvent event) {
        boolean res = true;
        float curX = event.getX();
        float curY = event.getY();
        res &= curX > getP12X() && curX < getP12X() + iconSize;
        res &= curY > getP2Y() && curY < getP2Y() + iconSize;
        return res;
    }

    private boolean hitsLeftHandle(MotionEvent event) {
        boolean res = true;
        float curX = event.getX();
        float curY = event.getY();
        res &= curX > getP3X() && curX < getP3X() + iconSize;
        res &= curY > getP34Y() && curY < getP34Y() + iconSize;
        return res;
    }

    private boolean hitsRightHandle(MotionEvent event) {
        boolean res = true;
        float curX = event.getX();
        float curY = event.getY();
        res &= curX > getP4X() && curX < getP4X() + iconSize;
        res &= curY > getP34Y() && curY < getP34Y() + iconSize;
        return res;
    }

    /**
     * Tests the straight bounding box, not the curved outline.
     */
    private boolean hitsBody(MotionEvent event) {
        boolean res = true;
        float curX = event.getX();
        float curY = event.getY();
        res &= curX > left && curX < right;
        res &= curY > top && curY < bottom;
        return res;
    }

    /**
     * Edge modes set the edge straight to the finger coordinate and recompute the center from the
     * two opposite edges; a move that would give an invalid box is dropped, so the edge stops
     * rather than clamping.
     */
    private void moveEdge(MotionEvent event) {
        if (dragMode == 1) {
            float y = event.getY();
            if (isValidRect(left, y, right, bottom)) {
                top = y;
                center.y = (top + bottom) / 2;
            }
        } else if (dragMode == 2) {
            float y = event.getY();
            if (isValidRect(left, top, right, y)) {
                bottom = y;
                center.y = (top + bottom) / 2;
            }
        } else if (dragMode == 3) {
            float x = event.getX();
            if (isValidRect(x, top, right, bottom)) {
                left = x;
                center.x = (left + right) / 2;
            }
        } else if (dragMode == 4) {
            float x = event.getX();
            if (isValidRect(left, top, x, bottom)) {
                right = x;
                center.x = (left + right) / 2;
            }
        } else if (dragMode == 5) {
            // Horizontal and vertical shifts are validated separately, so the box can still slide
            // along one axis when the other reaches the margin.
            float dx = event.getX() - touchDownX;
            float dy = event.getY() - touchDownY;
            touchDownX = event.getX();
            touchDownY = event.getY();
            float l = left + dx;
            float r = right + dx;
            float t = top + dy;
            float b = bottom + dy;
            if (isValidRect(l, top, r, bottom)) {
                left = l;
                right = r;
                center.x += dx;
            }
            if (isValidRect(left, t, right, b)) {
                top = t;
                bottom = b;
                center.y += dy;
            }
        }
    }

    /**
     * Valid means every edge lies more than 80 px inside the view and width and height both exceed
     * 120 px; on a 1000 px wide view x must stay between 80 and 920, so dragging right to 930 is
     * rejected.
     */
    private boolean isValidRect(float l, float t, float r, float b) {
        boolean res = true;
        res &= (l > 80 && l < viewWidth - 80);
        res &= (t > 80 && t < viewHeight - 80);
        res &= (r > 80 && r < viewWidth - 80);
        res &= (b > 80 && b < viewHeight - 80);
        res &= (r - l > 60 * 2);
        res &= (b - t > 60 * 2);
        return res;
    }

    /**
     * Notified after each move event has been handled.
     */
    public interface TouchEventCallback {
        void onCircleChanged();
    }
}
