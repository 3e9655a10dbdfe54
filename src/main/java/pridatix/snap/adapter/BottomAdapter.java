/*
 * Shows a bottom bar of labelled icons in which the tapped entry is tinted red. No entry is
 * highlighted until a tap or a call to setSelectedPosition. A tap first records whether the same
 * position was already selected, stores the new position, requests a rebind of all rows, and then
 * tells the listener, including that repeat flag. bind loads icons for FilterIconItem entries
 * through a callback and loads all others at once from their icon file. boundItem guards against a
 * late bitmap reaching a holder that has been recycled.
 */
package pridatix.snap.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;
import pridatix.libfuncview.filterbar.FilterIconItem;
import photogrid.photoeditor.imageutils.bitmap.BitmapLoader;
import photogrid.photoeditor.sysresource.AsyncBitmapCallback;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.util.ScreenUtils;

public class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.BottomHolder> {
    private Context context;
    private List<ResourceItem> items = null;
    private BottomClickListener listener;
    /**
     * -1 matches no position, so no row starts highlighted.
     */
    private int selectedPosition = -1;
    private boolean enabled = true;

    @Override
    public BottomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BottomAdapter(Context context, List<ResourceItem> items) {
        this.context = context;
        this.items = items;
    }

    public BottomHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_bottom_recycler_adapter_item, parent, false);
        return new BottomHolder(view);
    }

    @Override
    public void onBindViewHolder(BottomHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(BottomHolder holder, int position) {
        holder.bind(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(BottomClickListener listener) {
        this.listener = listener;
    }

    class BottomHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameText;
        /**
         * The item most recently bound to this holder. The async callback compares against it so
         * that a bitmap arriving after the view was recycled for another item is dropped.
         */
        ResourceItem boundItem;

        public BottomHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.img_main);
            nameText = (TextView) view.findViewById(R.id.text_name);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = getAdapterPosition();
                    // Checks the range because getAdapterPosition returns -1 while a layout change
                    // is pending.
                    if (index >= 0 && index < items.size()) {

                        boolean issame = selectedPosition == index;
                        selectedPosition = index;
                        // issame is taken from the previous selection before the new one is stored.
                        notifyDataSetChanged();

                        // The listener is called after the rebind is requested. Tapping position 2
                        // twice in a row gives issame false on the first tap and true on the
                        // second.
                        if (listener != null) {
                            listener.onClick(index, items.get(index), false, issame);
                        }
                    }
                }
            });
            int screenwidth = ScreenUtils.getScreenWidth(context);
            // Only the width is set, to screen width / 5.5: 1080 / 5.5 = 196.36, giving 196
            // pixels. The height comes from the item layout.
            view.getLayoutParams().width = (int) (screenwidth / 5.5f);
        }

        public void bind(List<ResourceItem> items, int position) {
            final ResourceItem item = items.get(position);
            // Set before the async request so the callback's identity check sees the current item,
            // even if the bitmap arrives at once.
            boundItem = item;
            // FilterIconItem items set their icon when the callback delivers the bitmap. All
            // others are decoded synchronously from their icon file.
            if (item instanceof FilterIconItem){
                FilterIconItem asyncIconRes = (FilterIconItem) item;
                asyncIconRes.getAsyncIconBitmap(new AsyncBitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        // The check uses reference identity, so a different but equal item bound
                        // later still blocks the stale bitmap.
                        if (boundItem == item) {
                            icon.setImageBitmap(bitmap);
                        }
                    }
                });
            }else {
                Bitmap bitmap = BitmapLoader.load(context, item.getIconFileName());
                icon.setImageBitmap(bitmap);
            }
            nameText.setText(item.getShowText());

            // Both branches set both the icon tint and the text color, so a recycled view never
            // keeps a highlight from its previous position.
            if (position == selectedPosition) {
                nameText.setTextColor(context.getResources().getColor(R.color.libui_main_color_red));
                icon.setColorFilter(context.getResources().getColor(R.color.libui_main_color_red));
            } else {
                icon.setColorFilter(context.getResources().getColor(R.color.bottom_bar_text_color));
                nameText.setTextColor(context.getResources().getColor(R.color.bottom_bar_text_color));
            }
        }
    }

    public interface BottomClickListener {
        public void onClick(int index, ResourceItem resitem, boolean islock, boolean issame);
    }

    /**
     * Passing -1 clears the highlight from every row. Like a tap, this triggers a full rebind, but
     * it does not call the listener.
     */
    public void setSelectedPosition(int selectedIndex) {
        this.selectedPosition = selectedIndex;
        notifyDataSetChanged();
    }
}
