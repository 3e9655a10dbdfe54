/*
 * Filter picker bar for PicSewActivity, showing filter groups and filter items from
 * FilterGroupProvider in two horizontal lists that stay in step. A group tap scrolls the items to
 * that group, and dragging the items highlights the matching group. Item taps go only to the
 * OnPicSewFilterListener. show() hides the activity's bars, adds the view to a container and
 * slides it in; the close button restores the bars, slides the view out and then removes it from
 * that same container.
 */
package pridatix.libfuncview.filterbar;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirino.collagemaker.activity.PicSewActivity;

import java.util.List;

import pridatix.libfuncview.util.FileUtils;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.util.ScreenUtils;
import photoeditor.photogrid.photocollage.collagemaker.R;

public class PicSewFilterBarView extends FrameLayout {

    private PicSewActivity activity;
    private Bitmap bitmap;
    private RecyclerView groupRecycler, filterRecycler;

    private FilterGroupProvider filterData;
    private List<ResourceItem> groupItems;
    private List<ResourceItem> filterItems;
    private GroupAdapter groupAdapter;
    private FilterAdapter filterAdapter;
    private CenterLayoutManager centerLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set by a user drag of the item list and cleared after a group tap, so only drags move the
     * group highlight.
     */
    private boolean scrolling;
    /**
     * Stored by show() and used when the close animation ends to remove this view.
     */
    private ViewGroup container;

    public interface OnPicSewFilterListener {
        void onClick(ResourceItem iconItem);
    }

    private OnPicSewFilterListener listener;

    public PicSewFilterBarView(PicSewActivity activity, Bitmap bitmap) {
        super(activity);
        this.activity = activity;
        this.bitmap = bitmap;
        initViews();
    }


    private void initViews() {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bar_filter_style2forpicsew, this, true);
        // The layout is already inflated, so a null bitmap leaves a visible bar with no lists
        // wired, no close handler, and a null adapter from getFilterBarViewAdapter.
        if (bitmap == null) return;

        groupRecycler = (RecyclerView)findViewById(R.id.recyclerview_2);
        filterRecycler = (RecyclerView)findViewById(R.id.recyclerview_1);

        // Passes an extra false flag, unlike FilterBarView, which builds the provider from just
        // the context and bitmap.
        filterData = new FilterGroupProvider(activity, bitmap, false);
        groupItems = filterData.getGroupItems();
        filterItems = filterData.getFilterItems();

        groupAdapter = new GroupAdapter(activity, groupItems);
        filterAdapter = new FilterAdapter(activity, filterItems, bitmap);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

        groupRecycler.setAdapter(groupAdapter);
        groupRecycler.setLayoutManager(linearLayoutManager);

        centerLayoutManager = new CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setAdapter(filterAdapter);
        filterRecycler.setLayoutManager(centerLayoutManager);

        // 为group设置点击listener
        groupAdapter.setOnGroupClickListener(new GroupAdapter.OnGroupClickListener() {
            @Override
            public void onClick(int position) {
                FilterGroup group = (FilterGroup)groupItems.get(position);

                // Uses a smooth, centered scroll only if every group between the current and the
                // tapped one is already selected. A tap on the current group, or a range that is
                // not all selected, jumps directly to the group's first item.
                if (isRangeSelected(groupItems, groupAdapter.getSelectedPosition(), position))
                    centerLayoutManager.smoothScrollToPosition(filterRecycler, null, group.getStartPosition());
                else
                    centerLayoutManager.scrollToPosition(group.getStartPosition());

                scrolling = false;
            }
        });

        filterRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView r, int newState) {
                super.onScrollStateChanged(r, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView r, int dx, int dy) {
                super.onScrolled(r, dx, dy);

                if (scrolling) {
                    // The highlighted group is the first whose last index (start + size - 1) is at
                    // or after the last visible item. Example: starts 0 (4 items) and 4 (6 items)
                    // with last visible 5 give group 1.
                    int i = centerLayoutManager.findLastVisibleItemPosition();
                    for ( int j = 0; j < groupItems.size(); j++) {
                        FilterGroup group = (FilterGroup)groupItems.get(j);
                        if (i <= (group.getStartPosition() + group.getItems().size() - 1)) {
                            // An already-current group gets no scroll or reselect. A newly reached
                            // one is marked selected, which widens the ranges isRangeSelected
                            // accepts.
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

        filterAdapter.setOnFilterItemClickListener(new FilterAdapter.OnFilterItemClickListener() {
            @Override
            public void onClick(int position, ResourceItem item) {
                // There is no TemplateView here, so applying the filter is left to the listener.
                if (listener != null) listener.onClick(item);
            }
        });


        View closeLayout = findViewById(R.id.layout_close);
        closeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bars come back right away, while the filter bar itself slides out over the
                // animation.
                activity.showBars();
                // Animates from 0 to 150dp, converted to pixels, which is the same offset show()
                // starts from.
                FileUtils.animateTranslate(PicSewFilterBarView.this, 0.0f, ScreenUtils.dip2px(activity, 150.0f), 200, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // If show() was never called there is no container, so the view stays in
                        // place after sliding.
                        if (container == null) {
                            return;
                        }
                        // 移除自己
                        container.removeView(PicSewFilterBarView.this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        });

    }

    public PicSewFilterBarView setListener(OnPicSewFilterListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Must be called before closing for the close button to remove the view; returns this for
     * chaining.
     */
    public PicSewFilterBarView show(ViewGroup container) {
        activity.hideBars();
        this.container = container;
        // 将自己添加到容器中
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts 150dp away and moves to 0, mirroring the close animation.
        FileUtils.animateTranslate(PicSewFilterBarView.this, ScreenUtils.dip2px(activity, 150.0f), 0.0f, 200, null);

        return this;
    }

    /**
     * Returns false for equal positions. Otherwise it returns true only when each group from the
     * lower to the higher index, both ends included, is selected, so 2 and 4 test groups 2, 3 and
     * 4.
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

    /**
     * Returns null when the bitmap passed to the constructor was null.
     */
    public FilterAdapter getFilterBarViewAdapter() {
        return this.filterAdapter;
    }
    
}
