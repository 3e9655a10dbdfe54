/*
 * Keeps the chosen photos twice over: as a horizontal row of thumbnail cells in one LinearLayout,
 * which is this scroll view's only child, and as a parallel list of media items. addItem appends
 * to both and then scrolls to the new end. A cell's remove button takes it out of both at the same
 * index, then tells the listener. removeAll empties both without calling the listener, and getUris
 * gives the items' content Uris in tap order.
 */
package photogrid.photoeditor.sysphotoselector;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.sysservice.PSSImageMediaItem;
import photogrid.photoeditor.sysview.PhotoItemView;

/**
 * The row of chosen photos under the grids, in the order they were tapped (a photo tapped twice
 * stands twice). Each has a remove button.
 */
public class PhotoChooseBar extends HorizontalScrollView {
    public interface OnChooseListener {
        void onPhotoRemoved(PSSImageMediaItem item);
    }

    private final LinearLayout container;
    private final List<PSSImageMediaItem> items = new ArrayList<>();
    private OnChooseListener listener;

    public PhotoChooseBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }

    public void addItem(final PSSImageMediaItem item) {
        // Inflated against the container so its layout params fit, but the cell is attached only
        // further down, after the item has been added to the list.
        final View cell = LayoutInflater.from(getContext()).inflate(R.layout.pss_choose_bar_item, container, false);
        ((PhotoItemView) cell.findViewById(R.id.pss_choose_photo)).bindItem(item,
                getResources().getDimensionPixelSize(R.dimen.pss_choose_bar_thumb), 0);
        cell.findViewById(R.id.pss_btn_remove).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cells and items are always added and removed together, so a cell's child index
                // is its item's index. This picks the right entry even when the same photo stands
                // twice.
                int i = container.indexOfChild(cell);
                container.removeView(cell);
                items.remove(i);
                if (listener != null) listener.onPhotoRemoved(item);
            }
        });
        items.add(item);
        container.addView(cell);
        // Posted so the scroll runs after the new cell has been laid out; scrolling at once would
        // stop short of it.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_RIGHT);
            }
        });
    }

    public void removeAll() {
        container.removeAllViews();
        items.clear();
    }

    public int getCount() {
        return items.size();
    }

    public List<Uri> getUris() {
        List<Uri> uris = new ArrayList<>();
        for (PSSImageMediaItem item : items) uris.add(item.getImgUri());
        return uris;
    }
}
