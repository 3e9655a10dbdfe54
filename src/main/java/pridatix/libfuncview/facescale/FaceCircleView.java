/*
 * Draws a circle overlay that the user can drag and resize, with a rotated handle icon at the
 * lower-right corner of the circle's bounding box, all in view pixels. setSize and then setup must
 * run before the view is drawn or touched, because setup creates the center, radius, paint and
 * handle bitmap. A press chooses a mode, and each move then shifts the center or sets the radius
 * while keeping the circle inside the view, notifying the listener. getCenter1 and getRadius1
 * report the circle as fractions of the size given to setSize.
 */
package pridatix.libfuncview.facescale;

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

public class FaceCircleView extends View {
    private CircleChangeListener callback;
    /**
     * This field is static, so all instances share it; setup overwrites it with 30 dp in pixels.
     */
    private static float handleSize = 90f;
    private float lastX;
    private float lastY;
    // 1: multi-touch, 2: moving the circle, 4: resizing with the handle
    private int mode = 0;
    private Context context;
    private static int circleColor = 0xff8768f6;
    private PointF center;
    /**
     * Radius in view pixels; setup starts it at 120 whatever the view size.
     */
    private Float radius;
    private int imageWidth, imageHeight;
    private Paint paint;
    private Bitmap handleBitmap;


    public FaceCircleView(Context context) {
        super(context);
        this.context = context;
    }

    public FaceCircleView setSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
        return this;
    }

    public FaceCircleView setup() {
        circleColor = context.getResources().getColor(R.color.libui_main_color_red);
        handleSize = ScreenUtils.dip2px(context, 30.0f);
        radius = 120f;
        center = new PointF(imageWidth / 2f, imageHeight / 2f);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        handleBitmap = BitmapUtils.decodeResource(
                context.getResources(), R.drawable.icon_body_adjust);
        handleBitmap = BitmapUtils.scaleBitmap(handleBitmap, (int) handleSize, (int) handleSize, false, 0);
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            onTouchDown(event);
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Resetting the mode means later moves change nothing until a new press lands on the
            // handle or inside the circle.
            mode = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            onTouchMove(event);
            // The listener is told on every move, including moves in mode 0 or 1 that changed
            // nothing.
            if (callback != null) {
                callback.onCircleChanged();
            }

            invalidate();
            break;
        }
        return true;
    }

    private void onTouchMove(MotionEvent event) {
        if (mode == 4) {
            // limit scale
            float dx = event.getX() - center.x;
            float dy = event.getY() - center.y;
            float r = Math.max(dx, dy);
            boolean isRightXOrR = center.x > r && center.x < getWidth() - r;
            boolean isRightYOrR = center.y > r && center.y < getHeight() - r;
            if (isRightXOrR && isRightYOrR && dx > 0 && dy > 0 && r > 20) {
                radius = r;
            }
        } else if (mode == 2)
        // limit move
        {
            // lastX and lastY advance on every move, and each axis is checked on its own, so at an
            // edge the circle keeps sliding along the other axis.
            float dx = event.getX() - lastX;
            float dy = event.getY() - lastY;
            lastX = event.getX();
            lastY = event.getY();
            float x = center.x + dx;
            float y = center.y + dy;
            if (x > radius && x < getWidth() - radius) {
                center.x = x;
            }
            if (y > radius && y < getHeight() - radius) {
                center.y = y;
            }
        }
    }

    private void onTouchDown(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            // The handle is tested before the circle, so a touch inside both resizes rather than
            // moves. A touch inside neither leaves the mode unchanged.
            mode = 1;
        } else if (isInsideHandle(event)) {
            mode = 4;
        } else if (isInsideCircle(event)) {
            mode = 2;
            lastX = event.getX();
            lastY = event.getY();
        }
    }

    private boolean isInsideCircle(MotionEvent event) {
        float dx = event.getX() - center.x;
        float dy = event.getY() - center.y;
        return dx * dx + dy * dy < radius * radius;
    }

    private boolean isInsideHandle(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        // The hit box is a handleSize square centered on (center.x + radius, center.y + radius),
        // the same square the icon is drawn in.
        boolean xCheck = touchX > getHandleX()
                && touchX < getHandleX() + handleSize;
        boolean yCheck = touchY > getHandleY()
                && touchY < getHandleY() + handleSize;
        return xCheck && yCheck;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas);
        drawHandle(canvas);
    }

    private void drawCircle(Canvas canvas) {
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        canvas.drawCircle(center.x, center.y, radius, paint);
    }

    private void drawHandle(Canvas canvas) {
        Matrix matrix = new Matrix();
        // Rotates the icon 45 degrees counter-clockwise about its own middle, then moves it to the
        // handle's top-left corner.
        matrix.postRotate(-45f, handleSize / 2, handleSize / 2);
        matrix.postTranslate(getHandleX(), getHandleY());
        canvas.drawBitmap(handleBitmap, matrix, null);
    }

    private float getHandleY() {
        return center.y + radius - handleSize / 2f;
    }

    private float getHandleX() {
        return center.x + radius - handleSize / 2f;
    }

    public void setTouchEventCallBack(CircleChangeListener callback) {
        this.callback = callback;
    }

    public interface CircleChangeListener {
        public void onCircleChanged();
    }

    public PointF getCenter1() {
        // Divides by the size from setSize, so a center at (540, 300) in a 1080x600 view becomes
        // (0.5, 0.5).
        return new PointF(center.x / imageWidth, center.y / imageHeight);
    }

    public Float getRadius1() {
        // The radius is a fraction of the width only, so a radius of 120 in a 1080-wide view gives
        // about 0.111.
        return radius / imageWidth;
    }

}
