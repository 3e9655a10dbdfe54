/*
 * Linear layout manager whose smooth scrolls bring the target item to the middle of the
 * RecyclerView instead of just into view. smoothScrollToPosition builds a new CenterSmoothScroller
 * on each call, and that scroller's offset calculation lines up the two centers. Plain
 * scrollToPosition keeps the inherited behaviour and does not center.
 */
package pridatix.libfuncview.filterbar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Constructor signature used when the manager is named in an XML layout.
     */
    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Returns the distance from the view's center to the box's center, with both halves
         * rounded down by integer division; snapPreference is ignored. Example: box 0..1000
         * (center 500) and view 800..900 (center 850) give 500 - 850 = -350, which moves the view
         * back 350 pixels so it sits centered.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
