/*
 * Keeps the pull-to-refresh layout from taking horizontal swipes away from its children. Each
 * gesture starts on ACTION_DOWN by recording the touch point. Once a move travels farther sideways
 * than vertically and past the touch slop, the gesture is marked horizontal and interception is
 * refused until up or cancel. All other events fall through to SwipeRefreshLayout's own handling.
 */
package pridatix.libfuncview.onlinestore.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

// support.v4.widget.SwipeRefreshLayout.需要特殊处理下，不要拦横向的touch事件
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float downY;
    private float downX;
    private boolean isDragging;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    return false;
                }
                float moveY = ev.getY();
                float moveX = ev.getX();
                float differenceX = Math.abs(moveX - downX);
                float differenceY = Math.abs(moveY - downY);
                // Example with a slop of 24: down at (100,100) and a move to (130,110) give dx 30
                // and dy 10, so the gesture turns horizontal.
                if (differenceX > touchSlop
                        && differenceX > differenceY) {
                    isDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
