/*
 * Lets the user pick a vertical band of a bitmap and stretch or squeeze it sideways. Two fractions
 * of the source width, leftRatio and rightRatio, split the bitmap into left, middle and right
 * slices. Touch input moves either divider or the whole band, and the scale set from outside
 * widens or narrows the middle slice. The ratio getters turn the dividers and the scale into
 * positions inside the view; onDraw draws each source slice into its own rectangle there, and
 * getResultBitmap repeats the same layout at source resolution. onDraw reads the size from
 * setSize, the bitmap from setSrcBitmap, and the paint and icon from setup.
 */
package pridatix.libfuncview.stretch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.util.ScreenUtils;

public class HorizontalStretchView extends View {


    /**
     * View size in pixels as given to setSize; every ratio is multiplied by these, and move deltas
     * are divided by width.
     */
    private int width;
    private int height;

    private Paint paint;
    /**
     * Static, so setup on any instance overwrites the divider colour for every instance; the
     * literal applies only until setup runs.
     */
    private static int lineColor = 0xff8768f6;
    private Bitmap iconBitmap;
    /**
     * Side of the square handle icon and of its touch box in pixels; static and replaced in setup,
     * so all instances share the latest value.
     */
    private static float iconSize = 90;

    private Bitmap srcBitmap;

    // 4: first handle, 5: second handle, 2: middle section, 0: none
    private int dragMode = 0;

    private float lastTouchX;

    private TouchCallback touchCallback;

    /**
     * Internal scale. At 1 the slices keep their source proportions, above 1 the middle slice is
     * widened, and between 0 and 1 it is narrowed. At 0 or below, every getter falls back to the
     * unscaled layout.
     */
    private float scale = 1.0f;

    /**
     * Divider positions as fractions of the source width. Handle drags keep them inside 0..1 with
     * more than 0.1 between them, and a middle drag shifts both by the same amount, so the gap is
     * unchanged.
     */
    private float leftRatio = 0.35f, rightRatio = 0.65f;
    private boolean drawTips = true;

    private Context context;

    public interface TouchCallback {

    }

    public HorizontalStretchView(Context context) {
        super(context);
        this.context = context;
    }

    public HorizontalStretchView setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public HorizontalStretchView setSrcBitmap(Bitmap srcBitmap) {
        this.srcBitmap = srcBitmap;
        return this;
    }

    /**
     * Loads the colour, the icon size, the paint and the handle icon; the size and bitmap need not
     * be set first.
     */
    public HorizontalStretchView setup() {
        lineColor = context.getResources().getColor(R.color.libui_main_color_red);
        iconSize = ScreenUtils.dip2px(context, 30.0f);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(8.0f);

        iconBitmap = BitmapUtils.decodeResource(context.getResources(), R.drawable.icon_body_adjust);
        // Scaled to exactly iconSize square so the drawn icon matches the hit boxes used by
        // isOnHandle1 and isOnHandle2.
        iconBitmap = BitmapUtils.scaleBitmap(iconBitmap, (int) iconSize, (int) iconSize, false, 0);
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the gesture clears the target, so later moves change nothing until a new
                // DOWN picks one.
                dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(event);
                invalidate();
                break;
        }

        // Every event is consumed so the view keeps receiving the MOVE and UP events of a gesture
        // it started.
        return true;
    }

    /**
     * Picks the drag target by hit order: first handle, then second handle, then the band between
     * them. If nothing is hit, dragMode keeps its value, which is 0 after the previous UP or
     * CANCEL.
     */
    private void handleTouchDown(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            dragMode = 0;
        } else {
            if (isOnHandle1(event)) {
                dragMode = 4;
            } else if (isOnHandle2(event)) {
                dragMode = 5;
            } else if (isOnMiddle(event)) {
                dragMode = 2;
            }
            // Recorded even when nothing is hit, as the base for the first move delta.
            lastTouchX = event.getX();
        }
    }

    private void handleTouchMove(MotionEvent event) {

        // Moves are incremental: each event turns the pixel change since the last event into a
        // fraction of the view width, e.g. 20 px in a 1000 px view gives 0.02.
        float delta = event.getX() - lastTouchX;
        lastTouchX = event.getX();
        float resultOffset = delta / width;


        if (dragMode == 4) {
            resultOffset += leftRatio;
            // Applied only if the left divider stays above 0 and more than 0.1 left of the right
            // one; e.g. 0.35 + 0.02 = 0.37 is accepted because 0.65 > 0.47. A rejected step is
            // dropped rather than clamped, and lastTouchX has already advanced.
            if (resultOffset > 0 && (rightRatio > resultOffset + 0.1f)) {
                leftRatio = resultOffset;
            }
        } else if (dragMode == 5) {
            resultOffset += rightRatio;
            if (resultOffset < 1 && (resultOffset > leftRatio + 0.1f)) {
                rightRatio = resultOffset;
            }
        } else if (dragMode == 2) {
            float resultOffset1 = resultOffset + leftRatio;
            float resultOffset2 = resultOffset + rightRatio;
            // Both dividers move only while both stay strictly inside 0..1.
            if (resultOffset1 > 0 && resultOffset2 < 1) {
                leftRatio = resultOffset1;
                rightRatio = resultOffset2;
            }
        }
    }

    /**
     * Hit box is an iconSize square centred on the left divider and on the vertical middle of the
     * drawn area, where drawHandleIcons puts the icon; its bounds are strict, so a touch exactly
     * on an edge misses.
     */
    private boolean isOnHandle1(MotionEvent event) {

        float xpos = event.getX();
        float ypos = event.getY();
        boolean h = false;
        boolean v = false;

        if (ypos > getHandle1Y()
                && ypos < (getHandle1Y() + iconSize)) {
            h = true;
        }

        if (xpos > getHandle1X()
                && xpos < (getHandle1X() + iconSize)) {
            v = true;
        }


        return (v && h);
    }

    private boolean isOnHandle2(MotionEvent event) {

        float xpos = event.getX();
        float ypos = event.getY();
        boolean h = false;
        boolean v = false;

        if (ypos > getHandle2Y()
                && ypos < (getHandle2Y() + iconSize)) {
            h = true;
        }

        if (xpos > getHandle2X()
                && xpos < (getHandle2X() + iconSize)) {
            v = true;
        }


        return (v && h);
    }

    private float getHandle1X() {
        return (int) (width * getLeftHandleRatio()) - iconSize / 2;
    }

    private float getHandle1Y() {
        // The top and bottom edge ratios always sum to 1, so this is half the view height minus
        // half the icon.
        return (int) (height * (getBottomEdgeRatio() + getTopEdgeRatio()) * 0.5f) - iconSize / 2;
    }

    private float getHandle2X() {
        return (int) (width * getRightHandleRatio()) - iconSize / 2;
    }

    private float getHandle2Y() {
        return getHandle1Y();
    }

    /**
     * The band between the two dividers and within the drawn top and bottom, all as laid out after
     * scaling.
     */
    private boolean isOnMiddle(MotionEvent event) {
        float xpos = event.getX();
        float ypos = event.getY();

        boolean h = false;
        boolean v = false;

        if (ypos > (int) (height * getTopEdgeRatio())
                && ypos < (int) (height * getBottomEdgeRatio())) {
            h = true;
        }

        if (xpos > (int) (width * getLeftHandleRatio())
                && xpos < (int) (width * getRightHandleRatio())) {
            v = true;
        }

        return (v && h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int topY = (int) (height * getTopEdgeRatio());
        int bottomY = (int) (height * getBottomEdgeRatio());
        int leftX = (int) (width * getLeftEdgeRatio());
        int middleLeftX = (int) (width * getLeftHandleRatio());
        int middleRightX = (int) (width * getRightHandleRatio());
        int rightX = (int) (width * getRightEdgeRatio());

        // Neighbouring rectangles share their edge coordinates, so the slices meet without gap or
        // overlap.
        Rect leftRect = new Rect(leftX, topY, middleLeftX, bottomY);
        Rect middleRect = new Rect(middleLeftX, topY, middleRightX, bottomY);
        Rect rightRect = new Rect(middleRightX, topY, rightX, bottomY);

        drawSourceParts(canvas, leftRect, middleRect, rightRect);

        if (drawTips) {
            drawMasks(canvas, leftRect, rightRect);

            drawDividerLines(canvas, topY, bottomY, middleLeftX, middleRightX);

            drawHandleIcons(canvas, (float) bottomY, (float) middleLeftX,
                    (float) middleRightX, (float) topY);
        }

    }

    private void drawHandleIcons(Canvas canvas, float bottomY, float middleLeftX, float middleRightX,
        float topY) {

        // the icon is rotated a quarter turn so its arrows point sideways
        Matrix iconMatrix = new Matrix();
        // Rotating about the icon centre keeps it inside the same square, so the translation still
        // places its top-left corner and centres it on the divider.
        iconMatrix.postRotate(90.0f, iconSize / 2, iconSize / 2);
        float iconTransx = middleLeftX - iconSize / 2;
        float iconTransy = (topY + bottomY) / 2 - iconSize / 2;
        iconMatrix.postTranslate(iconTransx, iconTransy);
        canvas.drawBitmap(iconBitmap, iconMatrix, paint);

        // Clears the first icon's transform so the second is built from scratch.
        iconMatrix.reset();
        iconMatrix.postRotate(90.0f, iconSize / 2, iconSize / 2);
        iconTransx = middleRightX - iconSize / 2;
        iconTransy = (topY + bottomY) / 2 - iconSize / 2;
        iconMatrix.postTranslate(iconTransx, iconTransy);
        canvas.drawBitmap(iconBitmap, iconMatrix, paint);
    }

    private void drawDividerLines(Canvas canvas, int topY, int bottomY, int middleLeftX, int middleRightX) {
        paint.setColor(lineColor);
        canvas.drawLine(middleLeftX, topY, middleLeftX, bottomY, paint);
        canvas.drawLine(middleRightX, topY, middleRightX, bottomY, paint);
    }

    private void drawMasks(Canvas canvas, Rect leftRect, Rect rightRect) {
        // Translucent black. This method and drawDividerLines both recolour the shared paint, so
        // each step sets the colour it needs.
        paint.setColor(0x44000000);
        canvas.drawRect(leftRect, paint);
        canvas.drawRect(rightRect, paint);
    }

    private void drawSourceParts(Canvas canvas, Rect leftRect, Rect middleRect, Rect rightRect) {
        // Each call scales its source slice to fill its destination rectangle; this is where the
        // stretching happens.
        canvas.drawBitmap(srcBitmap, getSrcLeftRect(), leftRect, null);
        canvas.drawBitmap(srcBitmap, getSrcMiddleRect(), middleRect, null);
        canvas.drawBitmap(srcBitmap, getSrcRightRect(), rightRect, null);
    }

    // The following ratios are fractions of the view's size at which the stretched parts are drawn.
    private float getTopEdgeRatio() {
        float result = 0;
        if (scale >= 1) {
            // With D = (rightRatio − leftRatio)(scale − 1) + 1, the stretched row is D times the
            // source width. Fitting it to the view width shrinks the height to 1/D, centred.
            // Example: 0.35, 0.65 and scale 1.5 give D = 1.15 and a top edge of about 0.065.
            result = (1 - 1 / ((rightRatio - leftRatio) * (scale - 1) + 1)) / 2;
        } else if (scale < 1 && scale > 0) {
        } else if (scale == 0) {
        }
        return result;
    }

    private float getBottomEdgeRatio() {
        float result = 1;
        if (scale >= 1) {
            // Mirror of the top edge: about 0.935 in the same example.
            result = (1 / ((rightRatio - leftRatio) * (scale - 1) + 1) + 1) / 2;
        } else if (scale < 1 && scale > 0) {
        } else if (scale == 0) {
        }
        return result;
    }

    private float getLeftEdgeRatio() {

        float result = 0.0f;
        if (scale >= 1) {
        } else if (scale < 1 && scale > 0) {
            // Below 1 the image keeps full height, and its width drops to W = 1 − (rightRatio −
            // leftRatio)(1 − scale), with the rest split evenly on both sides. Scale 0.8 gives W =
            // 0.94 and a left edge of 0.03.
            result = (1 - (leftRatio - 0 + 1 - rightRatio + (rightRatio - leftRatio) * scale)) / 2;
        } else if (scale == 0) {
        }

        return result;
    }

    private float getRightEdgeRatio() {
        float result = 1;
        if (scale >= 1) {
        } else if (scale < 1 && scale > 0) {
            // One minus the left margin, e.g. 0.97 for scale 0.8.
            result = 1 - (1 - (leftRatio - 0 + 1 - rightRatio + (rightRatio - leftRatio) * scale)) / 2;
        } else if (scale == 0) {
        }
        return result;
    }

    private float getLeftHandleRatio() {
        float result = leftRatio;
        if (scale >= 1) {
            // The left slice keeps its source width, then the whole row is divided by D: 0.35 /
            // 1.15 ≈ 0.304 for scale 1.5.
            result = leftRatio / ((rightRatio - leftRatio) * (scale - 1) + 1);
        } else if (scale < 1 && scale > 0) {
            // The divider shifted by the left margin: 0.35 + 0.03 = 0.38 for scale 0.8.
            result = leftRatio + (1 - (leftRatio - 0 + 1 - rightRatio + (rightRatio - leftRatio) * scale)) / 2;
        } else if (scale == 0) {
        }

        return result;
    }

    private float getRightHandleRatio() {
        float result = rightRatio;
        if (scale >= 1) {
            // Left slice plus the middle slice widened by scale, over D: (0.35 + 0.3 × 1.5) / 1.15
            // ≈ 0.696.
            result = (leftRatio + (rightRatio - leftRatio) * scale) / ((rightRatio - leftRatio) * (scale - 1) + 1);
        } else if (scale < 1 && scale > 0) {
            // 0.65 − 0.03 = 0.62 for scale 0.8, leaving a middle of 0.24, which is 0.3 × 0.8.
            result = rightRatio - (1 - (leftRatio - 0 + 1 - rightRatio + (rightRatio - leftRatio) * scale)) / 2;
        } else if (scale == 0) {
        }

        return result;
    }

    /**
     * Source slices use the unscaled ratios, so together they cover the whole bitmap; the same
     * truncation puts a shared boundary at one pixel in both neighbours.
     */
    private Rect getSrcLeftRect() {
        int topY = 0;
        int bottomY = srcBitmap.getHeight();
        int leftX = 0;
        int rightX = (int) (srcBitmap.getWidth() * leftRatio);
        return new Rect(leftX, topY, rightX, bottomY);
    }

    private Rect getSrcMiddleRect() {
        int topY = 0;
        int bottomY = srcBitmap.getHeight();
        int leftX = (int) (srcBitmap.getWidth() * leftRatio);
        int rightX = (int) (srcBitmap.getWidth() * rightRatio);
        return new Rect(leftX, topY, rightX, bottomY);
    }

    private Rect getSrcRightRect() {
        int topY = 0;
        int bottomY = srcBitmap.getHeight();
        int leftX = (int) (srcBitmap.getWidth() * rightRatio);
        int rightX = srcBitmap.getWidth();
        return new Rect(leftX, topY, rightX, bottomY);
    }

    public void setTouchEventCallBack(TouchCallback cb) {
        touchCallback = cb;
    }

    // the horizontal view uses the given scale mirrored around 1
    public void setmScale(float scale) {
        // E.g. input 0.8 becomes 1.2 and widens the middle, while input 1.2 becomes 0.8 and
        // narrows it.
        this.scale = 2 - scale;
        invalidate();
    }

    public void setDrawTips(boolean draw) {
        drawTips = draw;
        invalidate();
    }

    public Bitmap getResultBitmap() {
        // Output size is the drawn area's share of each axis at source resolution, e.g. 1000×800
        // at scale 1.5 gives 1000×695. A size truncated to 0 makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        int resultHeight = (int) (srcBitmap.getHeight() * (getBottomEdgeRatio() - getTopEdgeRatio()));
        int resultWidth = (int) (srcBitmap.getWidth() * (getRightEdgeRatio() - getLeftEdgeRatio()));
        Bitmap resultBitmap = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
        Canvas cacheCanvas = new Canvas(resultBitmap);

        // Divider positions are measured from the drawn area's left edge, e.g. 1000 × (0.38 −
        // 0.03) = 350 at scale 0.8.
        int leftRightX = (int) (srcBitmap.getWidth()
                * (getLeftHandleRatio() - getLeftEdgeRatio()));
        int middleRightX = (int) (srcBitmap.getWidth()
                * (getRightHandleRatio() - getLeftEdgeRatio()));
        drawSourceParts(cacheCanvas, new Rect(0, 0, leftRightX, resultHeight), new Rect(leftRightX, 0,
                middleRightX, resultHeight), new Rect(middleRightX, 0, resultWidth, resultHeight));

        return resultBitmap;
    }
}
