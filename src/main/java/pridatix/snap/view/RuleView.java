package pridatix.snap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ruler inside a MyHorizontalScrollView. Values run from 0 to MAX_VALUE with a tick every 0.5; the
 * value under the centre of the scroll view is the current one. Half a scroll view width of padding
 * on each side lets both ends reach the centre.
 */
public class RuleView extends View {
    private static final float MAX_VALUE = 18f;
    private static final float STEP = 0.5f;
    private final float tickSpace;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MyHorizontalScrollView scrollView;
    private OnValueChangeListener listener;
    private float value = MAX_VALUE / 2;
    private float pendingValue = -1;

    public RuleView(Context context) {
        this(context, null);
    }

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickSpace = 10 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setHorizontalScrollView(MyHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
        requestLayout();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private int sidePadding() {
        return scrollView == null ? 0 : scrollView.getWidth() / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (MAX_VALUE / STEP * tickSpace) + 2 * sidePadding();
        setMeasuredDimension(w, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (scrollView != null && getMeasuredWidth() < MAX_VALUE / STEP * tickSpace + 2 * sidePadding()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        } else if (pendingValue >= 0) {
            final float v = pendingValue;
            pendingValue = -1;
            post(new Runnable() {
                @Override
                public void run() {
                    setDefaultScaleValue(v);
                }
            });
        }
    }

    /**
     * Scrolls the ruler so that the value sits under the centre, and reports it.
     */
    public void setDefaultScaleValue(float value) {
        this.value = value;
        if (scrollView == null || scrollView.getWidth() == 0) {
            pendingValue = value;
            return;
        }
        scrollView.scrollTo((int) (value / STEP * tickSpace), 0);
        invalidate();
    }

    /**
     * Turns the scroll offset of the scroll view into a value and reports a change.
     */
    public void handleScroll(int l, int t, int oldl, int oldt) {
        float v = Math.round(l / tickSpace) * STEP;
        v = Math.max(0, Math.min(MAX_VALUE, v));
        if (v != value) {
            value = v;
            if (listener != null) {
                listener.onValueChange(v);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pad = sidePadding();
        int h = getHeight();
        int n = (int) (MAX_VALUE / STEP);
        for (int i = 0; i <= n; i++) {
            float x = pad + i * tickSpace;
            float len = i % 2 == 0 ? h / 2f : h / 4f;
            canvas.drawLine(x, h - len, x, h, paint);
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}
