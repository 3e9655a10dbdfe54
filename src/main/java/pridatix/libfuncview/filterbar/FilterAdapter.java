/*
 * Binds each ResourceItem to a row view with its name, its icon and a mark on the selected
 * position, which starts at 0. The icon shows the item's ready bitmap or the adapter's bitmap at
 * once, then the asynchronous icon when it arrives, and Holder.item tells that callback whether
 * the view still shows the same item. A tap moves the mark and passes the position and item to the
 * listener.
 */
package pridatix.libfuncview.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import photogrid.photoeditor.sysresource.AsyncBitmapCallback;
import photogrid.photoeditor.sysresource.ResourceItem;
import photoeditor.photogrid.photocollage.collagemaker.R;

/**
 * The row of filters, each shown as its thumbnail (the bitmap while the filtered one renders)
 * with its name. A tap selects the filter and reports it.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {

    public interface OnFilterItemClickListener {
        void onClick(int position, ResourceItem item);
    }

    private final Context context;
    private final List<ResourceItem> items;
    private final Bitmap bitmap;
    private int selectedPosition = 0;
    private OnFilterItemClickListener listener;

    public FilterAdapter(Context context, List<ResourceItem> items, Bitmap bitmap) {
        this.context = context;
        this.items = items;
        this.bitmap = bitmap;
    }

    public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.view_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ResourceItem item = items.get(position);
        holder.item = item;
        holder.name.setText(item.getShowText());
        holder.selected.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        Bitmap icon = item.getIconBitmap();
        holder.icon.setImageBitmap(icon != null ? icon : bitmap);
        item.getAsyncIconBitmap(new AsyncBitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap loaded) {
                // Rows are recycled, so a late icon for an item the holder no longer shows is
                // dropped, as is a null or recycled one.
                if (holder.item == item && loaded != null && !loaded.isRecycled()) {
                    holder.icon.setImageBitmap(loaded);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, because items may have
                // moved; NO_POSITION, while the adapter is updating, ignores the tap.
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                int old = selectedPosition;
                selectedPosition = clicked;
                // Both rows are rebound so the mark leaves the old row and appears on the new one.
                notifyItemChanged(old);
                notifyItemChanged(clicked);
                if (listener != null) {
                    listener.onClick(clicked, items.get(clicked));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final View selected;
        /**
         * The item last bound to this holder, compared in the icon callback.
         */
        ResourceItem item;

        Holder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.img_filter_icon);
            name = (TextView) view.findViewById(R.id.tv_filter_name);
            selected = view.findViewById(R.id.v_filter_selected);
        }
    }
}
