/*
 * Draws a draggable circle with a resize handle over the preview and reports its centre and radius
 * in image-relative units. touchMode records what a press hit: 4 for the handle icon at the lower
 * right, 2 for the circle's inside and 1 for multi-touch. Move events then resize or move the
 * circle and notify CircleMoveListener.onChanged. setSize must come before init, because init
 * places the centre from width and height, and getCenter1 and getRadius1 divide by them.
 */
package pridatix.libfuncview.bodyplus.buttockenhance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.util.ScreenUtils;

public class CircleAdjustView extends View {
    //触摸模式
    private int touchMode = 0;
    //圆心
    private PointF center;
    /**
     * Radius in view pixels; init sets it to 90.
     */
    private Float radius;
    //宽和高
    private int width, height;
    private float touchX, touchY;
    //画笔
    private Paint paint;
    //图标尺寸
    private static float iconSize = 90f;
    //图标的资源图片
    private Bitmap icon;
    /**
     * Static, so it is shared by all instances; init replaces it with the theme colour.
     */
    private static int color =0xFF8768F6;
    private CircleMoveListener listener;
    private Context context;
    public CircleAdjustView(Context context) {
        super(context);
        this.context = context;
    }

    public CircleAdjustView setSize(int width, int height){
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * 初始化画笔和图标
     */
    public CircleAdjustView init(){
        color = context.getResources().getColor(R.color.libui_main_color_red);
        iconSize = ScreenUtils.dip2px(context, 30.0f);
        radius = 90f;
        // The centre starts left of the middle by radius plus 20 px and is centred vertically; a
        // width of 1044 gives x = 522 - 110 = 412.
        center = new PointF((width / 2.0f - (radius + 20f)), height / 2.0f);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        //绘制图标
        icon = BitmapUtils.decodeResource(context.getResources(), R.drawable.icon_body_adjust);
        // Icon is scaled to an iconSize square, the same square the handle hit test uses.
        icon = BitmapUtils.scaleBitmap(icon,(int) iconSize,(int) iconSize,false,0);
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each move notifies the listener, even in modes where onTouchMove changes nothing.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                if (listener != null){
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

    private void onTouchDown(MotionEvent event) {
        //多指触摸
        if (event.getPointerCount() > 1) {
            touchMode = 1;
        } else {
            // The handle is tested first, so a press on the icon where it overlaps the circle
            // resizes rather than moves it.
            if (isOnHandle(event)) {
                touchMode = 4;
            } else if (isInCenter(event)) {
                touchMode = 2;
                touchX = event.getX();
                touchY = event.getY();
            }
        }
    }

    private void onTouchMove(MotionEvent event) {
        if (touchMode == 4) {
            //这里是修改放大的内容
            float x0 = event.getX() - center.x;
            float y0 = event.getY() - center.y;
            float r = Math.max(x0, y0);
            //判断是否在一个正确的布局内
            boolean isx = (center.x > r && center.x < getWidth() - r);
            boolean isy = (center.y > r && center.y < getHeight() - r);
            if (!isx || !isy) {
                return;
            }
            if (x0 > 0 && y0 > 0 && r > 20) {
                radius = r;
            }
        } else if (touchMode == 2) {
            //这里是移动的内容
            float dx = event.getX() - touchX;
            float dy = event.getY() - touchY;
            touchX = event.getX();
            touchY = event.getY();
            //判断是否已经超出了边界
            float centerX = center.x + dx;
            float centerY = center.y + dy;

            if (centerX > radius && centerX < getWidth() - radius) {
                center.x = centerX;
            }
            if (centerY > radius && centerY < getHeight() - radius) {
                center.y = centerY;
            }
        }
    }

    private boolean isInCenter(MotionEvent event) {
        float dx = event.getX() - center.x;
        float dy = event.getY() - center.y;
        // Comparing squared distances avoids a square root.
        if (dx * dx + dy * dy < radius * radius) {
            return true;
        }
        return false;
    }

    private boolean isOnHandle(MotionEvent event) {
        float x0 = event.getX();
        float y0 = event.getY();
        // The hit box is the iconSize square whose top-left corner is at getP1X and getP1Y.
        boolean isx = x0 > getP1X() && x0 < getP1X() + iconSize;
        boolean isy = y0 > getP1Y() && y0 < getP1Y() + iconSize;
        return isx && isy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRing(canvas);
        drawIcon(canvas);
        drawCenter(canvas);
    }

    private void drawCenter(Canvas canvas) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(center.x, center.y, 12, paint);
    }

    /**
     * 绘制环形
     */
    private void drawRing(Canvas canvas) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        canvas.drawCircle(center.x, center.y, radius, paint);
    }

    private void drawIcon(Canvas canvas) {
        Matrix matrix = new Matrix();
        // Rotates the icon -45 degrees about its own centre, then moves it to the handle corner.
        matrix.postRotate(-45f,iconSize / 2,iconSize / 2);
        matrix.postTranslate(getP1X(), getP1Y());
        canvas.drawBitmap(icon, matrix, null);
    }

    private float getP1Y() {
        // Centres the icon on the point (centre + radius, centre + radius), the lower-right corner
        // of the circle's bounding square.
        return center.y + radius - iconSize / 2;
    }

    private float getP1X() {
        return center.x + radius - iconSize / 2;
    }

    public void setTouchEventCallBack(CircleAdjustView.CircleMoveListener listener) {
        this.listener = listener;
    }

    public interface CircleMoveListener {
        void onChanged();
    }

    public PointF getCenter1() {
        // Divides by the size passed to setSize, so the result is 0..1 across the overlay and so
        // across the fitted image.
        return new PointF(center.x / width, center.y / height);
    }

    public Float getRadius1() {
        // Relative to width only; 90 px on a 1044 px view gives about 0.086.
        return radius / width;
    }
}
