/*
 * Tags are children placed by translationY rather than by layout; a down touch over one is
 * intercepted from the children, and onTouchEvent then follows that tag through the gesture.
 * Movement within the touch slop ends as a tap reported to the listener; beyond it the tag follows
 * the finger, and on release it is removed if it lies wholly off the layer. selectLayout and
 * addSnap share the editing field: the first takes a tag out and remembers it, the second places
 * the new tag where it was.
 */
package pridatix.snap.widget.snap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The tag layer. Tags are full-width strips that are dragged up and down; a tap reports the tag,
 * and a tag dragged past the top or bottom edge is removed.
 */
public class BestDragSnapView extends FrameLayout {
    private OnSnapListener listener;
    /**
     * Tag of the gesture in progress, cleared on up and cancel.
     */
    private BestSnapMainLayout touched;
    /**
     * Tag taken out by selectLayout whose place the next addSnap reuses.
     */
    private BestSnapMainLayout editing;
    private float downY;
    private float startTranslation;
    private boolean dragged;
    private final int touchSlop;

    public BestDragSnapView(Context context) {
        this(context, null);
    }

    public BestDragSnapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSnapListener(OnSnapListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a tag centred vertically, or where the tag under edit was.
     */
    public void addSnap(CharSequence text, StickerItem item) {
        // Before layout the width is 0, so the screen width is used instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        BestSnapMainLayout layout = new BestSnapMainLayout(getContext(), text, item, width);
        // Centring example: layer height 1200 and tag image height 200 give 500; a tag taller than
        // the layer is clamped to start at 0.
        float y = editing != null ? editing.getTranslationY() : (getHeight() - layout.imageHeight) / 2f;
        layout.setTranslationY(Math.max(0, y));
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Cleared so the next tag is centred again and shouldEdit no longer matches the old tag.
        editing = null;
    }

    /**
     * Takes the tag off the layer for editing; addSnap puts the edited text back in its place.
     */
    public boolean selectLayout(BestSnapMainLayout layout) {
        // Only a direct child of this layer can be taken out.
        if (layout == null || layout.getParent() != this) return false;
        editing = layout;
        removeView(layout);
        return true;
    }

    public boolean shouldEdit(BestSnapMainLayout layout) {
        return layout != null && layout == editing;
    }

    private BestSnapMainLayout findTag(float x, float y) {
        // Searches from the last child, drawn on top, so overlapping tags resolve to the topmost;
        // only y is tested because tags span the width.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float top = child.getTop() + child.getTranslationY();
            if (child instanceof BestSnapMainLayout && y >= top && y <= top + child.getHeight()) {
                return (BestSnapMainLayout) child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting only downs over a tag sends this gesture here, while other touches still
        // reach the children.
        return isEnabled() && ev.getActionMasked() == MotionEvent.ACTION_DOWN && findTag(ev.getX(), ev.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = findTag(event.getX(), event.getY());
                // Returning false for a down with no tag stops the rest of that gesture coming
                // here.
                if (touched == null) return false;
                downY = event.getY();
                startTranslation = touched.getTranslationY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touched == null) return false;
                float dy = event.getY() - downY;
                // Once past the slop the gesture stays a drag; with slop 24 and dy 30 the tag
                // moves the full 30 px.
                if (Math.abs(dy) > touchSlop) dragged = true;
                if (dragged) touched.setTranslationY(startTranslation + dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (touched == null) return false;
                BestSnapMainLayout tag = touched;
                touched = null;
                // Layout top does not change while dragging, so the translation is added to find
                // where the tag is.
                float top = tag.getTop() + tag.getTranslationY();
                if (!dragged) {
                    if (listener != null) listener.onSnapClick(tag);
                } else if (top + tag.getHeight() < 0 || top > getHeight()) {
                    removeView(tag);
                    if (listener != null) listener.onSnapDismissed();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture neither taps nor removes; the tag stays where it was
                // dragged.
                touched = null;
                return true;
        }
        return false;
    }

    public interface OnSnapListener {
        void onSnapClick(BestSnapMainLayout layout);

        /**
         * A tag was dragged off the layer and removed.
         */
        default void onSnapDismissed() {
        }
    }
}
