/*
 * Draws a circular progress ring with a centred percentage and up to two hint lines, all inside a
 * square the size of the view's shorter side. A full ring in the red colour resource is drawn
 * first, then a light grey arc from the top, clockwise, whose sweep is progress over maxProgress,
 * so grey covers the done fraction and red the rest. State comes in through the setters. Only the
 * two progress setters request a redraw, so a new maxProgress or hint set alone shows at the next
 * draw.
 */
package pridatix.libfuncview.onlinestore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import photoeditor.photogrid.photocollage.collagemaker.R;

public class CircleProgressView extends View {

    private final Context context;
    private final Paint paint;
    private final RectF arcBounds;

    /**
     * Denominator for both the arc sweep and the percentage text; progress is not clamped to it,
     * so values above it sweep past a full turn.
     */
    private int maxProgress = 100;
    private int progress = 0;
    private String topHint;
    private String bottomHint;

    final int strokeWidth = 8;
    final int thinStrokeWidth = 2;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        arcBounds = new RectF();
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Both sides take the shorter one, so a 300x200 view draws a 200x200 figure anchored at
        // the top left rather than centred.
        if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }

        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.libui_main_color_red));

        canvas.drawColor(Color.TRANSPARENT);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // 画外面圆圈
        arcBounds.left = strokeWidth / 2;
        // Insets by half the stroke because the 8-pixel stroke is centred on the path and would
        // otherwise be clipped at the edges; for a 200 side the bounds run from 4 to 196.
        arcBounds.top = strokeWidth / 2;
        arcBounds.right = width - strokeWidth / 2;
        arcBounds.bottom = height - strokeWidth / 2;
        canvas.drawArc(arcBounds, -90, 360, false, paint);
        // 画内部的剩余进度的圆圈
        paint.setColor(Color.parseColor("#ffdcdcdc"));
        // -90 degrees is twelve o'clock; progress 30 of 100 gives a sweep of 0.3 * 360 = 108
        // degrees.
        canvas.drawArc(arcBounds, -90, progress / (float) maxProgress * 360f, false, paint);

        // 画进度文字
        paint.setStrokeWidth(thinStrokeWidth);
        // The text shows progress as a percentage of maxProgress.
        String string = (int) (progress * 100f / maxProgress) + "%";
        // The percentage text is a quarter of the side; for a 200 side the size is 50 and the
        // baseline sits at 100 + 25 = 125, half a text size below the centre.
        int textSize = height / 4;
        paint.setTextSize(textSize);
        int measureText = (int) paint.measureText(string, 0, string.length());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.libui_main_color_red));
        canvas.drawText(string, width / 2 - measureText / 2, height / 2 + textSize / 2, paint);

        // 画第一行描述文字
        if (!TextUtils.isEmpty(topHint)) {
            paint.setStrokeWidth(thinStrokeWidth);
            string = topHint;
            int textSize2 = height / 8;
            paint.setTextSize(textSize2);
            paint.setColor(getResources().getColor(R.color.libui_main_color_red));
            int measureText2 = (int) paint.measureText(string, 0, string.length());
            paint.setStyle(Paint.Style.FILL);
            // Hints are an eighth of the side; the top hint's baseline is textSize + textSize2 /
            // 2, so 50 + 12 = 62 for a 200 side.
            canvas.drawText(string, width / 2 - measureText2 / 2, textSize + textSize2 / 2, paint);
        }

        // 画第二行描述文字
        if (!TextUtils.isEmpty(bottomHint)) {
            paint.setStrokeWidth(thinStrokeWidth);
            string = bottomHint;
            int textSize2 = height / 8;
            paint.setTextSize(textSize2);
            int measureText2 = (int) paint.measureText(string, 0, string.length());
            paint.setStyle(Paint.Style.FILL);
            // No colour is set here, so the bottom hint keeps the red set for the earlier text;
            // its baseline is three quarters down, 150 + 12 = 162 for a 200 side.
            canvas.drawText(string, width / 2 - measureText2 / 2, height * 3 / 4 + textSize2 / 2, paint);
        }
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * invalidate must run on the UI thread; from other threads use setProgressNotInUiThread, which
     * uses postInvalidate instead.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }

    public String getmTxtHint1() {
        return topHint;
    }

    /**
     * The m-prefixed hint accessors read and write topHint and bottomHint and do not redraw.
     */
    public void setmTxtHint1(String mTxtHint1) {
        this.topHint = mTxtHint1;
    }

    public String getmTxtHint2() {
        return bottomHint;
    }

    public void setmTxtHint2(String mTxtHint2) {
        this.bottomHint = mTxtHint2;
    }
}
