package pridatix.libfuncview.setting.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

/**
 * Up/down drag of a list's rows, started from a row's handle (no long press, no swipe): rows swap
 * in the list as they pass each other, and dropping a row runs onDrop.
 */
class DragOrderCallback extends ItemTouchHelper.SimpleCallback {
    private final List<?> list;
    private final RecyclerView.Adapter<?> adapter;
    private final Runnable onDrop;

    DragOrderCallback(List<?> list, RecyclerView.Adapter<?> adapter, Runnable onDrop) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.list = list;
        this.adapter = adapter;
        this.onDrop = onDrop;
    }

    @Override
    public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        Collections.swap(list, from.getAdapterPosition(), to.getAdapterPosition());
        adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void clearView(RecyclerView rv, RecyclerView.ViewHolder holder) {
        super.clearView(rv, holder);
        onDrop.run();
    }
}
