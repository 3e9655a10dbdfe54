/*
 * Draws two outlined circles, each with a rotated handle icon, over the preview and lets the user
 * move or resize each circle by touch. setSize must be called before init, because init places the
 * circles from the stored width and height. onTouchEvent picks a drag mode on ACTION_DOWN, applies
 * it on every ACTION_MOVE and reports each move through TouchCallback. The public getters divide
 * positions and radii by the stored size so the caller can feed them to a filter in 0..1 units.
 * circleColor and handleRadius are static, so each init call rewrites them for every instance.
 */
package pridatix.libfuncview.breast;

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

public class BreastCircleView extends View {

    private Context context;

    /**
     * Overwritten by init from a color resource before any drawing.
     */
    private static int circleColor = 0xff8768f6;
    private static float handleRadius = 90f;
    // 1: multi-touch, 2/3: move circle 1/2, 4/5: resize circle 1/2
    private static int MODE_MULTI_TOUCH = 1;
    private static int MODE_MOVE_1 = 2;
    private static int MODE_MOVE_2 = 3;
    private static int MODE_RESIZE_1 = 4;
    private static int MODE_RESIZE_2 = 5;

    private int width;
    private int height;
    private Paint paint;
    private PointF center1, center2;
    private Float radius1, radius2;
    private Bitmap icon;
    /**
     * 0 means no drag, so moves change nothing until a press lands on a circle or a handle.
     */
    private int dragMode = 0;
    /**
     * Pointer position from the previous event, used only by the two move modes.
     */
    private float lastX, lastY;

    private TouchCallback callback;

    public BreastCircleView(Context context) {
        super(context);
        this.context = context;
    }

    public BreastCircleView setSize(int w, int h) {
        width = w;
        height = h;
        return this;
    }

    public BreastCircleView init() {
        circleColor = context.getResources().getColor(R.color.libui_main_color_red);
        handleRadius = ScreenUtils.dip2px(context, 30f);
        // Both circles start 90 px in radius, with centers 110 px either side of the middle, which
        // leaves a 40 px gap between them. Example: in a 1044x522 view the centers are (412,261)
        // and (632,261).
        radius1 = radius2 = 90f;
        center1 = new PointF(width / 2f - (radius1 + 20), height / 2f);
        center2 = new PointF(width / 2f + (radius2 + 20), height / 2f);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        icon = BitmapUtils.decodeResource(context.getResources(), R.drawable.icon_body_adjust);
        // The icon is scaled to a handleRadius square, which is also the size of the hit box the
        // handle tests use.
        icon = BitmapUtils.scaleBitmap(icon, (int) handleRadius, (int) handleRadius, false, 0);
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getActionMasked sends secondary pointer events to the default branch, where they are
        // ignored.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                drag(event);
                if (callback != null) {
                    callback.onAdjusted();
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                break;
            default:
                break;
        }
        // Returning true keeps MOVE and UP events coming to this view after the DOWN.
        return true;
    }

    private void startDrag(MotionEvent event) {
        // MODE_MULTI_TOUCH has no branch in drag, so a press that lands in this mode does nothing.
        // Handles are tested before circle interiors, so a press where a handle overlaps a circle
        // resizes rather than moves. A press that hits nothing leaves dragMode unchanged.
        if (event.getPointerCount() > 1) {
            dragMode = MODE_MULTI_TOUCH;
        } else if (hitHandle1(event)) {
            dragMode = MODE_RESIZE_1;
        } else if (hitHandle2(event)) {
            dragMode = MODE_RESIZE_2;
        } else if (hitCenter1(event)) {
            dragMode = MODE_MOVE_1;
            lastX = event.getX();
            lastY = event.getY();
        } else if (hitCenter2(event)) {
            dragMode = MODE_MOVE_2;
            lastX = event.getX();
            lastY = event.getY();
        }
    }

    private void drag(MotionEvent event) {
        // Handle 1 sits at the circle's lower left, so the new radius is the larger of the
        // leftward and downward offsets of the finger. Example: center (412,261) and touch
        // (300,350) give 112 and 89, so max is 112. The width check passes (112 < 412 < 932), the
        // height check passes (112 < 261 < 410), and radius1 becomes 112. A candidate that fails
        // any check is dropped, which keeps the circle inside the view and above 20 px. The local
        // height shadows the field.
        if (dragMode == MODE_RESIZE_1) {
            float x = event.getX();
            float distance = center1.x - x;
            float height = event.getY() - center1.y;
            float max = Math.max(distance, height);
            boolean xOk = center1.x > max && center1.x < getWidth() - max;
            boolean yOk = center1.y > max && center1.y < getHeight() - max;
            boolean radiusOk = distance > 0 && height > 0 && max > 20;
            if (xOk && yOk && radiusOk) {
                radius1 = max;
            }
        } else if (dragMode == MODE_RESIZE_2) {
            float distance = event.getX() - center2.x;
            float height = event.getY() - center2.y;
            float max = Math.max(distance, height);
            boolean xOk = center2.x > max && center2.x < getWidth() - max;
            boolean yOk = center2.y > max && center2.y < getHeight() - max;
            boolean radiusOk = distance > 0 && height > 0 && max > 20;
            if (xOk && yOk && radiusOk) {
                radius2 = max;
            }
        } else if (dragMode == MODE_MOVE_1) {
            // Offsets are taken from the previous event, so the move follows the finger step by
            // step rather than jumping to it.
            float offsetX = event.getX() - lastX;
            float offsetY = event.getY() - lastY;
            lastX = event.getX();
            lastY = event.getY();
            float centerX = center1.x + offsetX;
            float centerY = center1.y + offsetY;
            // Each axis is clamped on its own, so a circle blocked at one edge still slides along
            // the other axis.
            if (centerX > radius1 && centerX < getWidth() - radius1) {
                center1.x = centerX;
            }
            if (centerY > radius1 && centerY < getHeight() - radius1) {
                center1.y = centerY;
            }
        } else if (dragMode == MODE_MOVE_2) {
            float offsetX = event.getX() - lastX;
            float offsetY = event.getY() - lastY;
            lastX = event.getX();
            lastY = event.getY();
            float centerX = center2.x + offsetX;
            float centerY = center2.y + offsetY;
            if (centerX > radius2 && centerX < getWidth() - radius2) {
                center2.x = centerX;
            }
            if (centerY > radius2 && centerY < getHeight() - radius2) {
                center2.y = centerY;
            }
        }
    }

    /**
     * A point exactly on the outline does not count as inside.
     */
    private boolean hitCenter1(MotionEvent event) {
        float x = event.getX() - center1.x;
        float y = event.getY() - center1.y;
        return x * x + y * y < radius1 * radius1;
    }

    private boolean hitCenter2(MotionEvent event) {
        float x = event.getX() - center2.x;
        float y = event.getY() - center2.y;
        return x * x + y * y < radius2 * radius2;
    }

    /**
     * Hit boxes are the unrotated handleRadius square at the icon's top-left corner, not the
     * rotated icon shape.
     */
    private boolean hitHandle1(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean xOk = x > getP1X() && x < getP1X() + handleRadius;
        boolean yOk = y > getP1Y() && y < getP1Y() + handleRadius;
        return xOk && yOk;
    }

    private boolean hitHandle2(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean xOk = x > getP2X() && x < getP2X() + handleRadius;
        boolean yOk = y > getP2Y() && y < getP2Y() + handleRadius;
        return xOk && yOk;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircles(canvas);
        drawHandles(canvas);
    }

    private void drawCircles(Canvas canvas) {
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        canvas.drawCircle(center1.x, center1.y, radius1, paint);
        canvas.drawCircle(center2.x, center2.y, radius2, paint);
    }

    private void drawHandles(Canvas canvas) {
        Matrix matrix = new Matrix();
        // Rotating about the icon's own center and then translating keeps the rotated icon
        // centered on its point.
        matrix.postRotate(45, handleRadius / 2f, handleRadius / 2f);
        matrix.postTranslate(getP1X(), getP1Y());
        canvas.drawBitmap(icon, matrix, null);
        matrix.reset();
        matrix.postRotate(-45, handleRadius / 2f, handleRadius / 2f);
        matrix.postTranslate(getP2X(), getP2Y());
        canvas.drawBitmap(icon, matrix, null);
    }

    /**
     * The four getters give the icon's top-left corner. They center handle 1 on (cx-r, cy+r) and
     * handle 2 on (cx+r, cy+r), the lower corners of each circle's bounding square.
     */
    private float getP1X() {
        return center1.x - radius1 - handleRadius / 2f;
    }

    private float getP1Y() {
        return center1.y + radius1 - handleRadius / 2f;
    }

    private float getP2X() {
        return center2.x + radius2 - handleRadius / 2f;
    }

    private float getP2Y() {
        return center2.y + radius2 - handleRadius / 2f;
    }

    public void setTouchEventCallBack(TouchCallback callback) {
        this.callback = callback;
    }

    public interface TouchCallback {
        void onAdjusted();
    }

    /**
     * Divides by the size from setSize, not by getWidth or getHeight.
     */
    public PointF getCenter1() {
        return new PointF(center1.x / width, center1.y / height);
    }

    public PointF getCenter2() {
        return new PointF(center2.x / width, center2.y / height);
    }

    /**
     * Example: a radius of 112 in a 1044-wide view gives about 0.107.
     */
    public Float getRadius1() {
        return radius1 / width;
    }

    public Float getRadius2() {
        return radius2 / width;
    }

}
