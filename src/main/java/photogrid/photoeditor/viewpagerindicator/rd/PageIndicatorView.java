/*
 * Draws one dot per page in a row centred in the view, the selected dot pink and the rest grey.
 * setCount changes the measured width and so asks for layout, while setSelection only redraws.
 * onMeasure and onDraw share the same spacing of four radii per dot, so a count outside 0 or a
 * selection past the last dot simply highlights nothing.
 */
package photogrid.photoeditor.viewpagerindicator.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, the selected one drawn in the accent colour.
 */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius of 3 dp in pixels; each dot gets a slot of four radii, its diameter plus an equal
     * gap.
     */
    private final float radius;
    private int count;
    private int selection;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        // Left edge of the centred row plus half a slot: 3 dots of radius 3 in a 100 px view give
        // (100 - 36) / 2 + 6 = 38, so the centres are 38, 50 and 62.
        float x = (getWidth() - count * radius * 4) / 2f + radius * 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? Color.parseColor("#FF4081") : Color.parseColor("#BDBDBD"));
            canvas.drawCircle(x + i * radius * 4, cy, radius, paint);
        }
    }
}
