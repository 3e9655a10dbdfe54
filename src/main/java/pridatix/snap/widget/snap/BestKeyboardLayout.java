/*
 * Tracks the tallest height this layout has had and, on each size change, reports the drop from it
 * as the keyboard height.
 */
package pridatix.snap.widget.snap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Reports when the soft keyboard shrinks or restores this layout: the keyboard height is the drop
 * from the tallest height seen.
 */
public class BestKeyboardLayout extends RelativeLayout {
    private OnSizeChangedListener listener;
    private int maxHeight;

    public BestKeyboardLayout(Context context) {
        super(context);
    }

    public BestKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // maxHeight only grows: after 1800, a change to 1100 gives a keyboard height of 700.
        maxHeight = Math.max(maxHeight, h);
        int keyboardHeight = maxHeight - h;
        if (listener != null) {
            // Counted as shown when the drop exceeds a sixth of the tallest height: 700 > 300 for
            // 1800.
            listener.onSizeChanged(keyboardHeight > maxHeight / 6, w, h, keyboardHeight);
        }
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(boolean shown, int w, int h, int keyboardHeight);
    }
}
