/*
 * Inflates view_setting_reslist and fills its RecyclerView with one group's items through
 * EffectSettingAdapter, reorderable by a drag handle. It works like ResGroupView: the adapter's
 * drag callback starts an ItemTouchHelper drag, DragOrderCallback swaps rows in the shared items
 * list, and the drop runs saveOrder. Taps on rows do nothing here, so btn_back is the only event
 * reaching the listener.
 */
package pridatix.libfuncview.setting.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.List;

import pridatix.libfuncview.effect.res.EffectRes;
import pridatix.libfuncview.res.ResManagerInterface;
import pridatix.libfuncview.setting.adapter.EffectSettingAdapter;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.util.PrefsUtil;

/**
 * The items of one group, over the settings pages. Items are dragged by their handle; on drop each
 * effect's position is saved under "<group><name>" in the manager's order key. The back button
 * reports a click, and the owner closes the list.
 */
public class ResListView extends FrameLayout {

    public interface OnItemClickListener {
        void onClick();
    }

    /**
     * Reordered in place by drags, so the caller's list shows the new order too.
     */
    private final List<ResourceItem> items;
    private final ResManagerInterface resManager;
    private OnItemClickListener itemClickListener;

    public ResListView(Context context, List<ResourceItem> items, ResManagerInterface resManager) {
        super(context);
        this.items = items;
        this.resManager = resManager;
        LayoutInflater.from(context).inflate(R.layout.view_setting_reslist, this, true);
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onClick();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        final EffectSettingAdapter adapter = new EffectSettingAdapter(context, items, resManager);
        final ItemTouchHelper touchHelper = new ItemTouchHelper(new DragOrderCallback(items, adapter, this::saveOrder));
        touchHelper.attachToRecyclerView(recyclerView);
        adapter.setListener(new EffectSettingAdapter.EffectItemListener() {
            // Taps on rows are consumed without effect.
            @Override
            public void onClick(int pos) {
            }

            @Override
            public void onDrag(boolean end, EffectSettingAdapter.EffectItemHolder dragger) {
                touchHelper.startDrag(dragger);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only EffectRes items are saved, but every item counts toward the index, so values can skip.
     * For [EffectRes "X" in group "Neon", another item, EffectRes "Y" in "Neon"] it writes
     * "NeonX"=0 and "NeonY"=2. Keys are group and name joined with no separator, stored under the
     * same order key ResGroupView uses for plain group names.
     */
    private void saveOrder() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof EffectRes) {
                EffectRes res = (EffectRes) items.get(i);
                PrefsUtil.put(getContext(), resManager.getOrderKey(), res.getGroupName() + res.getName(), String.valueOf(i));
            }
        }
    }

    public void setOnItemClickLinstener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
