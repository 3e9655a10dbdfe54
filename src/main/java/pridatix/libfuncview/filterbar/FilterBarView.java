/*
 * Filter picker bar with two horizontal lists: a row of filter groups and a long row of filter
 * items built from one source bitmap, both supplied by FilterGroupProvider. Tapping a group
 * scrolls the item list to that group's first item. Dragging the item list highlights the group
 * that holds the last visible item, and the shared scrolling flag keeps these two from triggering
 * each other. Tapping an item either goes to the registered OnFilterSelectListener or, when a
 * TemplateView is present, is applied to it as a FilterIconItem.
 */
package pridatix.libfuncview.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mirino.libbecommoncollage.view.TemplateView;

import java.util.List;

import photogrid.photoeditor.sysresource.ResourceItem;
import photoeditor.photogrid.photocollage.collagemaker.R;

public class FilterBarView extends FrameLayout {

    private Context context;
    private Bitmap bitmap;
    private boolean applyToAll;
    private RecyclerView groupRecycler, filterRecycler;

    private FilterGroupProvider filterData;
    private List<ResourceItem> groupItems;
    private List<ResourceItem> filterItems;

    private GroupAdapter groupAdapter;
    private FilterAdapter filterAdapter;
    private CenterLayoutManager centerLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    private TemplateView templateView;
    /**
     * Becomes true once the user starts dragging the item list. A group tap clears it, so the
     * scroll that tap causes does not pick a group again.
     */
    private boolean scrolling;

    public interface OnFilterSelectListener {
        void onClick(ResourceItem item);
    }

    private OnFilterSelectListener listener;

    public FilterBarView(Context context, TemplateView templateView) {
        super(context);
        this.context = context;
        // Only the template's first bitmap is used as the preview source, so the list must be
        // non-empty.
        this.bitmap = templateView.bitmaps.get(0);
        this.templateView = templateView;
        initViews();
    }

    public FilterBarView(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;
        this.templateView = templateView;
        initViews();
    }


    /**
     * Returns this so the call can be chained with setListener.
     */
    public FilterBarView setApplyToAll(boolean applyToAll) {
        this.applyToAll = applyToAll;
        return this;
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bar_filter_style2forcollage, this, true);
        // The layout is inflated before this check, so with a null bitmap the bar still shows. Its
        // lists, adapters and listeners stay unset, and getFilterBarViewAdapter returns null.
        if (bitmap == null) {
            return;
        }

        groupRecycler = (RecyclerView)findViewById(R.id.recyclerview_2);
        filterRecycler = (RecyclerView)findViewById(R.id.recyclerview_1);

        filterData = new FilterGroupProvider(context, bitmap);
        groupItems = filterData.getGroupItems();
        filterItems = filterData.getFilterItems();

        groupAdapter = new GroupAdapter(context, groupItems);
        filterAdapter = new FilterAdapter(context, filterItems, bitmap);

        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        groupRecycler.setAdapter(groupAdapter);
        groupRecycler.setLayoutManager(linearLayoutManager);

        centerLayoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setAdapter(filterAdapter);
        filterRecycler.setLayoutManager(centerLayoutManager); 

        // 为group设置点击listener
        groupAdapter.setOnGroupClickListener(new GroupAdapter.OnGroupClickListener() {
            @Override
            public void onClick(int position) {
                FilterGroup group = (FilterGroup)groupItems.get(position);

                // Uses a smooth, centered scroll only when every group between the current and the
                // tapped one is already marked selected. Otherwise, including a tap on the current
                // group, the list jumps straight to the group's start.
                if (isRangeSelected(groupItems, groupAdapter.getSelectedPosition(), position))
                    centerLayoutManager.smoothScrollToPosition(filterRecycler, null, group.getStartPosition());
                else
                    centerLayoutManager.scrollToPosition(group.getStartPosition());

                scrolling = false;
            }
        });

        // 为recycler设置滑动listener
        filterRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView r, int newState) {
                super.onScrollStateChanged(r, newState);
                // Only user drags turn on the group sync; settling from a programmatic scroll does
                // not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView r, int dx, int dy) {
                super.onScrolled(r, dx, dy);

                if (scrolling) {
                    // Picks the first group whose last item index (start + size - 1) is at or
                    // beyond the last visible position. Example: groups starting at 0 (5 items)
                    // and 5 (8 items) with last visible 7: group 0 ends at 4 and group 1 ends at
                    // 12, so group 1 is highlighted. Beyond the last group, nothing changes.
                    int i = centerLayoutManager.findLastVisibleItemPosition();
                    for ( int j = 0; j < groupItems.size(); j++) {
                        FilterGroup group = (FilterGroup)groupItems.get(j);
                        if (i <= (group.getStartPosition() + group.getItems().size() - 1)) {
                            // Skips the current group, so one drag does not repeat the smooth
                            // scroll. Marking a group selected here is what later lets
                            // isRangeSelected allow smooth scrolls across it.
                            if (j != groupAdapter.getSelectedPosition()) {
                                groupRecycler.smoothScrollToPosition(j);
                                ((FilterGroup)groupItems.get(j)).setSelected(true);
                                groupAdapter.setSelectedPosition(j);
                            }

                            break;
                        }
                    }
                }
            }

        });

        // 为filter设置点击listener
        filterAdapter.setOnFilterItemClickListener(new FilterAdapter.OnFilterItemClickListener() {
            @Override
            public void onClick(int position, ResourceItem item) {
                // Without a TemplateView the item goes to the listener, if one is set. With one,
                // applyToAll chooses between setFilter and setAllFilter, and the item must be a
                // FilterIconItem.
                if (templateView == null) {
                    if (listener != null) listener.onClick(item);
                } else {
                    if (applyToAll) {
                        templateView.setFilter((FilterIconItem)item);
                    } else {
                        templateView.setAllFilter((FilterIconItem)item);
                    }
                }
            }
        });

    }

    public FilterBarView setListener(OnFilterSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns false for equal positions. Otherwise it returns true only if every group from the
     * lower to the higher position, both ends included, reports isSelected. Example: 3 and 1
     * checks groups 1, 2 and 3.
     */
    private boolean isRangeSelected(List<ResourceItem> list, int i, int j) {
        if (i == j)
            return false;
        if ( i < j ) {
            while(i <= j) {
                if (!((FilterGroup)list.get(i)).isSelected()) return false;
                i++;
            }
            return true;
        } else {
            while (j <= i) {
                if (!((FilterGroup)list.get(j)).isSelected()) return false;
                j++;
            }

            return true;
        }
    }

    public FilterAdapter getFilterBarViewAdapter() {
        return this.filterAdapter;
    }
}
