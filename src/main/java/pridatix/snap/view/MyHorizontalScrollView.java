/*
 * Forwards each scroll position change to one optional listener, after the base class has handled
 * it.
 */
package pridatix.snap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports every scroll change to its listener.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    private OnScrollListener listener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener, scroll changes are simply not reported.
        if (listener != null) {
            listener.onScroll(l, t, oldl, oldt);
        }
    }

    /**
     * l and t are the new horizontal and vertical scroll offsets in pixels; oldl and oldt are the
     * previous ones.
     */
    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
