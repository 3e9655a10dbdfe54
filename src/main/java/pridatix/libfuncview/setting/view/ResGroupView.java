/*
 * Shows one resource manager's groups as a vertical, reorderable list and saves the order. When a
 * row's handle is pressed, GroupSettingAdapter passes that row's holder back, which starts an
 * ItemTouchHelper drag. DragOrderCallback then swaps entries of the shared groups list, and the
 * drop runs saveOrder. The caller's list is reordered in place.
 */
package pridatix.libfuncview.setting.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.FrameLayout;

import java.util.List;

import pridatix.libfuncview.res.GroupRes;
import pridatix.libfuncview.res.ResManagerInterface;
import pridatix.libfuncview.setting.adapter.GroupSettingAdapter;

import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.util.PrefsUtil;

/**
 * The groups of one resource manager as a list. A group is dragged by its handle; when it is
 * dropped, every group's position is saved as its order under the manager's order key.
 */
public class ResGroupView extends FrameLayout {

    public interface OnListItemClickListener {
        void onItemClick(int position, ResourceItem item);
    }

    /**
     * The same list object serves the adapter, DragOrderCallback and saveOrder, so what is saved
     * matches what is on screen.
     */
    private final List<GroupRes> groups;
    private final ResManagerInterface resManager;
    private final RecyclerView recyclerView;
    private OnListItemClickListener itemClickListener;

    public ResGroupView(Context context, List<GroupRes> groups, ResManagerInterface resManager) {
        super(context);
        this.groups = groups;
        this.resManager = resManager;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        final GroupSettingAdapter adapter = new GroupSettingAdapter(context, groups, resManager);
        // saveOrder runs from clearView, so it runs after every drag, even one that moved nothing.
        final ItemTouchHelper touchHelper = new ItemTouchHelper(new DragOrderCallback(groups, adapter, this::saveOrder));
        touchHelper.attachToRecyclerView(recyclerView);
        adapter.setListener(new GroupSettingAdapter.GroupItemListener() {
            @Override
            public void onClick(int pos, ResourceItem item) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(pos, item);
                }
            }

            @Override
            public void onDrag(boolean end, GroupSettingAdapter.GroupItemHolder dragger) {
                // The drag starts whatever end says; ItemTouchHelper ends it, and its drop runs
                // saveOrder.
                touchHelper.startDrag(dragger);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rewrites every group, not only the moved ones: dragging C above A in [A, B, C] writes C=0,
     * A=1, B=2. GroupRes.setOrder(orderKey) reads these back by name, so groups with the same name
     * share one saved value.
     */
    private void saveOrder() {
        for (int i = 0; i < groups.size(); i++) {
            PrefsUtil.put(getContext(), resManager.getOrderKey(), groups.get(i).getName(), String.valueOf(i));
        }
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Detaches the list, so its rows and thumbnails can be freed.
     */
    public void release() {
        recyclerView.setAdapter(null);
    }
}
