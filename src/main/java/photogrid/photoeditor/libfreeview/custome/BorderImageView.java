/*
 * ImageView that can draw a thin gray rectangular outline over its image when setShowBorder(true)
 * is set.
 */
package photogrid.photoeditor.libfreeview.custome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderImageView extends ImageView {

    int borderColor = 0xFF888888;
    float borderWidth = 2f;

    Paint borderPaint = new Paint();
    RectF borderRect = new RectF();

    boolean showBorder = false;

    public BorderImageView(Context context) {
        super(context);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does not invalidate, so the change shows only at the next redraw.
     */
    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBorder) {
            borderRect.left = 0;
            borderRect.top = 0;
            // The rectangle stops borderWidth short of the right and bottom edges because a stroke
            // is centred on its line: for a 100x50 view with width 2, it spans 0,0 to 98,48.
            borderRect.right = getWidth() - borderWidth;
            borderRect.bottom = getHeight() - borderWidth;

            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);

            canvas.drawRect(borderRect, borderPaint);
        }
    }
}
