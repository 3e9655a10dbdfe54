/*
 * Draws an adjustable box, shown as a middle line and two curved sides, with four arrow handles,
 * and reports its centre, left edge and top edge in image-relative units. A press sets touchMode
 * to 1 to 4 for the top, bottom, left or right handle, 5 for the box inside or 0 for multi-touch.
 * Moves then change that edge or shift the whole box, and isValidRect must accept each change; the
 * listener is notified on every move. center is kept at the midpoint of the edges. setSize must
 * come before init, which sizes the box from width and height.
 */
package pridatix.libfuncview.bodyplus.buttockenhance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

/**
 * 本类作用：绘制矩形的调节界面
 */

public class RectAdjustView extends View {
    //触摸模式
    private int touchMode = 0;
    //圆心
    private PointF center;
    //四个边的坐标
    private float left, top, right, bottom;
    //宽和高
    private int width, height;
    /**
     * Last finger position during a box drag, used to get the change per event.
     */
    private float touchX, touchY;
    //画笔
    private Paint paint;
    //矩形的基准尺寸
    private static int handleSize = 90;
    //图标的资源图片
    private Bitmap icon;
    //图标基准宽和高
    private static float iconSize = 90f;
    //颜色
    private static int color =0xFF8768F6;
    private RectMoveListener listener;
    private Context context;

    public RectAdjustView(Context context) {
        super(context);
        this.context = context;
    }

    public RectAdjustView setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RectAdjustView init() {
        color = context.getResources().getColor(R.color.libui_main_color_red);
        iconSize = ScreenUtils.dip2px(context, 30.0f);

        // Half-width is 1.2 times handleSize and half-height is handleSize / 1.8; a width of 1044
        // gives handleSize 182, a half-width near 218 and a half-height near 101.
        handleSize = (int) (width * 0.7f * 0.25f);

        center = new PointF(width / 2.0f, height / 2.0f);
        left = center.x - handleSize * 1.2f;
        top = center.y - handleSize / 1.8f;
        right = center.x + handleSize * 1.2f;
        bottom = center.y + handleSize / 1.8f;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        icon = BitmapUtils.decodeResource(context.getResources(), R.drawable.icon_body_adjust);
        icon = BitmapUtils.scaleBitmap(icon, (int) iconSize, (int) iconSize, false, 0);
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                onDragHandle(event);
                if (listener != null) {
                    listener.onChanged();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = 0;
                break;
        }
        return true;
    }

    //判断按下的是哪个点
    private void onTouchDown(MotionEvent event) {
        // The chain order sets priority where hit boxes overlap: top, bottom, left, right, then
        // inside. A press that hits nothing leaves touchMode as ACTION_UP left it, at 0.
        if (event.getPointerCount() > 1) {
            touchMode = 0;
        } else if (isTopHandle(event)) {
            touchMode = 1;
        } else if (isBottomHandle(event)) {
            touchMode = 2;
        } else if (isLeftHandle(event)) {
            touchMode = 3;
        } else if (isRightHandle(event)) {
            touchMode = 4;
        } else if (isInside(event)) {
            touchMode = 5;
            touchX = event.getX();
            touchY = event.getY();
        }
    }
    //判断标准：触摸点X >图标的X && 触摸点X <图标的X +图标的宽度
    //判断标准：触摸点Y >图标的Y && 触摸点Y <图标的Y +图标的高度
    //上下左右4个图标点
    private boolean isTopHandle(MotionEvent event) {
        float x0 = event.getX();
        float y0 = event.getY();
        // The top hit box is iconSize wide around center.x and lies entirely above the top edge,
        // since getP1Y is top minus a full icon size.
        boolean isx = x0 > getP12X() && x0 < getP12X() + iconSize;
        boolean isy = y0 > getP1Y() && y0 < getP1Y() + iconSize;
        return isx && isy;
    }
    private boolean isBottomHandle(MotionEvent event) {
        float x0 = event.getX();
        float y0 = event.getY();
        boolean isx = x0 > getP12X() && x0 < getP12X() + iconSize;
        boolean isy = y0 > getP2Y() && y0 < getP2Y() + iconSize;
        return isx && isy;
    }
    private boolean isLeftHandle(MotionEvent event) {
        float x0 = event.getX();
        float y0 = event.getY();
        boolean isx = x0 > getP3X() && x0 < getP3X() + iconSize;
        boolean isy = y0 > getP34Y() && y0 < getP34Y() + iconSize;
        return isx && isy;
    }
    private boolean isRightHandle(MotionEvent event) {
        float x0 = event.getX();
        float y0 = event.getY();
        boolean isx = x0 > getP4X() && x0 < getP4X() + iconSize;
        boolean isy = y0 > getP34Y() && y0 < getP34Y() + iconSize;
        return isx && isy;
    }

    private boolean isInside(MotionEvent event) {
        float x0 = event.getX();
        float y0 = event.getY();
        boolean isx = x0 > left && x0 < right;
        boolean isy = y0 > top && y0 < bottom;
        return isx && isy;
    }

    private void onDragHandle(MotionEvent event) {
        if (touchMode == 1) {
            // top
            float top_ = event.getY();
            if (isValidRect(left, top_, right, bottom)) {
                top = top_;
                center.y = (top + bottom) / 2;
            }
        } else if (touchMode == 2) {
            // bottom
            float bottom_ = event.getY();
            if (isValidRect(left, top, right, bottom_)) {
                bottom = bottom_;
                center.y = (top + bottom) / 2;
            }
        } else if (touchMode == 3) {
            // left
            float left_ = event.getX();
            if (isValidRect(left_, top, right, bottom)) {
                left = left_;
                center.x = (left + right) / 2;
            }
        } else if (touchMode == 4) {
            // right
            float right_ = event.getX();
            if (isValidRect(left, top, right_, bottom)) {
                right = right_;
                center.x = (left + right) / 2;
            }
        } else if (touchMode == 5) {
            float dx = event.getX() - touchX;
            float dy = event.getY() - touchY;
            touchX = event.getX();
            touchY = event.getY();

            float newLeft = left + dx;
            float newRight = right + dx;
            float newTop = top + dy;
            float newBottom = bottom + dy;

            // Horizontal and vertical shifts are checked separately, so near a border the box can
            // still slide along the other axis.
            if (isValidRect(newLeft, top, newRight, bottom)) {
                left = newLeft;
                right = newRight;
                center.x += dx;
            }
            if (isValidRect(left, newTop, right, newBottom)) {
                top = newTop;
                bottom = newBottom;
                center.y += dy;
            }
        }
    }

    private boolean isValidRect(float l, float t, float r, float b) {
        // Every edge must stay more than 80 px inside the view borders, and the box must be more
        // than 120 px wide and tall; in a 1044x600 view, left must lie between 80 and 964.
        boolean mL = l > 80 && l < width - 80;
        boolean mT = t > 80 && t < height - 80;
        boolean mR = r > 80 && r < width - 80;
        boolean mB = b > 80 && b < height - 80;
        if (mL && mT && mR && mB) {
            return (r - l) > 120 & (b - t) > 120;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFrame(canvas);
        drawHandles(canvas);
    }

    private void drawHandles(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setDither(true);
        Matrix matrix = new Matrix();
        // Top and bottom icons are drawn unrotated, and the left and right ones are rotated 90
        // degrees about the icon centre; each sits just outside its edge.
        matrix.postTranslate(getP12X(), getP1Y());
        canvas.drawBitmap(icon, matrix, paint);
        matrix.reset();
        matrix.postTranslate(getP12X(), getP2Y());
        canvas.drawBitmap(icon, matrix, paint);
        matrix.reset();
        matrix.postRotate(90f,iconSize / 2,iconSize / 2);
        matrix.postTranslate(getP3X(), getP34Y());
        canvas.drawBitmap(icon, matrix, paint);
        matrix.reset();
        matrix.postRotate(90f,iconSize / 2,iconSize / 2);
        matrix.postTranslate(getP4X(), getP34Y());
        canvas.drawBitmap(icon, matrix, paint);
    }

    private float getP4X() {
        // Equals right, so the right icon starts at the right edge; getP3X is left minus a full
        // icon width.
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

    /**
     * 绘制中间线和两侧弧线
     */
    private void drawFrame(Canvas canvas) {
        paint.setColor(color);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        // The middle line spans 30% of the way from the centre toward each side. Each side is a
        // quadratic curve from top to bottom that starts 70% of the way toward its edge and bows
        // out to that edge at mid-height.
        canvas.drawLine(center.x * 0.7f + left * 0.3f, center.y, center.x * 0.7f + right * 0.3f, center.y, paint);
        Path path = new Path();
        path.moveTo(center.x * 0.3f + left * 0.7f, top);
        path.quadTo(left, center.y, center.x * 0.3f + left * 0.7f, bottom);
        canvas.drawPath(path, paint);
        path = new Path();
        path.moveTo(center.x * 0.3f + right * 0.7f, top);
        path.quadTo(right, center.y, center.x * 0.3f + right * 0.7f, bottom);
        canvas.drawPath(path, paint);
    }


    public void setTouchEventCallBack(RectAdjustView.RectMoveListener listener){
        this.listener = listener;
    }
    public interface RectMoveListener{
        void onChanged();
    }

    /**
     * Normalized by the setSize dimensions, so the result is 0..1 across the fitted image;
     * getPointLeft pairs the left edge with the centre height, and getPointTop pairs the top edge
     * with the centre x.
     */
    public PointF getPointCenter(){
        return new PointF(center.x / width,center.y / height);
    }

    public PointF getPointLeft(){
        return new PointF(left / width,center.y / height);
    }

    public PointF getPointTop(){
        return new PointF(center.x / width,top / height);
    }
}
