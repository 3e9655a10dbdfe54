/*
 * Builds one child for every adapter position, lays them side by side from the left padding, and
 * scrolls by shifting every child through a single offset. A new adapter or a data change marks
 * the children stale, and the next measure or layout rebuilds them, reusing old views by index.
 * Drags move the offset directly. Flings run a Scroller that computeScroll drains each frame. Taps
 * are hit-tested against the children, whose index equals their adapter position.
 */
package photogrid.photoeditor.sysresource.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/** A horizontally scrolling list of an adapter's views; a tap on a row reports an item click. */
public class PSSHorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * How far the content is scrolled, in pixels, kept between 0 and maxOffset(). Each child sits
     * at its unscrolled place minus this value.
     */
    private int offset;
    private int contentWidth;
    private boolean dataChanged = true;
    private final Scroller scroller;
    private final GestureDetector gestures;
    private final int touchSlop;
    private float downX;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public PSSHorizontalListView(Context context) {
        this(context, null);
    }

    public PSSHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Stops a scrolling parent from taking the rest of the drag. dx is the last
                // position minus the new one, so moving the finger left gives a positive dx and a
                // larger offset.
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollContentTo(offset + (int) dx);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Velocity is negated because a leftward fling (negative vx) must increase the
                // offset. The scroller is bounded to 0..maxOffset, and computeScroll applies its
                // positions.
                scroller.fling(offset, 0, (int) -vx, 0, 0, maxOffset(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        // fillChildren adds one child per item, in order, so the child index is
                        // the adapter position.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
        // With no double-tap listener, a quick second tap is reported through onSingleTapUp
        // instead of being taken as a double tap, so every tap clicks.
        gestures.setOnDoubleTapListener(null);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        removeAllViewsInLayout();
        offset = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        int p = getSelectedItemPosition();
        return p >= 0 && p < getChildCount() ? getChildAt(p) : null;
    }

    /** Scrolls so that the row at position starts at the left edge, as far as the content allows. */
    @Override
    public void setSelection(int position) {
        // A child's left already has the offset subtracted, so adding the offset back gives the
        // row's unscrolled x. Example: rows 100 px wide, no padding, offset 50; row 2's left is
        // 150, so the target is 200 before clamping.
        if (position >= 0 && position < getChildCount()) scrollContentTo(getChildAt(position).getLeft() + offset);
    }

    private int maxOffset() {
        return Math.max(0, contentWidth - getWidth());
    }

    private void scrollContentTo(int newOffset) {
        // Clamped first. d is how far the children move, negative when the offset grows; for
        // example, going from offset 30 to 80 moves every child 50 px left.
        newOffset = Math.max(0, Math.min(newOffset, maxOffset()));
        int d = offset - newOffset;
        if (d == 0) return;
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).offsetLeftAndRight(d);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollContentTo(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    private void fillChildren() {
        int count = adapter == null ? 0 : adapter.getCount();
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) old[i] = getChildAt(i);
        removeAllViewsInLayout();
        for (int i = 0; i < count; i++) {
            // The old child at the same index is offered for reuse; positions beyond the old count
            // get null.
            View child = adapter.getView(i, i < old.length ? old[i] : null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addViewInLayout(child, -1, lp, true);
        }
        dataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) fillChildren();
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxH = 0;
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A row with a fixed width is measured at exactly that width. Other rows are measured
            // unconstrained so they take their natural width, and contentWidth sums these widths.
            int ws = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int hs = hMode == MeasureSpec.UNSPECIFIED && lp.height < 0
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            child.measure(ws, hs);
            contentWidth += child.getMeasuredWidth();
            maxH = Math.max(maxH, child.getMeasuredHeight());
        }
        // An exact height is kept. Otherwise the height is the tallest row plus padding, capped by
        // an AT_MOST limit.
        int h = hMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : maxH + getPaddingTop() + getPaddingBottom();
        if (hMode == MeasureSpec.AT_MOST) h = Math.min(h, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (dataChanged) {
            // The data changed after the last measure, so the new rows are measured against the
            // bounds already given.
            fillChildren();
            measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        // Clamped again because the content or the view may have shrunk since the last scroll.
        offset = Math.max(0, Math.min(offset, maxOffset()));
        int x = getPaddingLeft() - offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // The down event is fed to the detector here because a child may take the gesture, and
            // then onTouchEvent would never see it.
            gestures.onTouchEvent(ev);
        }
        // Takes over the gesture once the finger has moved sideways more than the touch slop (for
        // example, 9 px past an 8 px slop); taps stay with the child.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return gestures.onTouchEvent(ev);
    }
}
