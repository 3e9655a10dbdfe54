/*
 * Shows a list of resource items as a RecyclerView of icons with one highlighted selection. Each
 * row is inflated from one layout. Binding loads the item's icon from its file name and shows the
 * select mark only on the row whose position equals selectedPosition. A tap reports that position
 * and item to the registered listener, then moves the selection there and redraws every row.
 * setSelectedPosition makes the same move from outside without calling the listener.
 */
package pridatix.libfuncview.masicview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import photogrid.photoeditor.imageutils.bitmap.BitmapLoader;
import photogrid.photoeditor.sysresource.ResourceItem;
import photoeditor.photogrid.photocollage.collagemaker.R;

public class MosaicAdapter extends RecyclerView.Adapter<MosaicAdapter.MosaicViewHolder> {

    private Context context;
    private List<ResourceItem> items;

    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first item is marked before any tap.
     */
    private int selectedPosition = 0;
    private boolean selectionEnabled = true;

    public MosaicAdapter(Context context, List<ResourceItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MosaicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_mosaic_recycler_adapter_item, parent, false);
        return new MosaicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MosaicViewHolder holder, int position) {
        holder.bind(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws every row because the previous selection's mark must also be hidden.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position, ResourceItem item, boolean isSelected);
    }

    class MosaicViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameView;
        View selectMark;

        public MosaicViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img_main);
            nameView = (TextView) view.findViewById(R.id.text_name);
            selectMark = view.findViewById(R.id.ly_select);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be -1 while the adapter is updating, so the bounds
                    // check drops such taps.
                    int i = getAdapterPosition();
                    if (i >= 0 && i < items.size()) {
                        if (listener != null) {
                            // The listener runs before selectedPosition changes, and always
                            // receives false as isSelected.
                            listener.onClick(i, items.get(i), false);
                        }
                        selectedPosition = i;
                        notifyDataSetChanged();
                    }
                }
            });
        }

        public void bind(List<ResourceItem> resources, int position) {
            ResourceItem item = resources.get(position);
            // The icon is loaded again on every bind, including the full redraw after each tap.
            imageView.setImageBitmap(BitmapLoader.load(context,item.getIconFileName()));
            if (position == selectedPosition) {
                selectMark.setVisibility(View.VISIBLE);
            } else {
                selectMark.setVisibility(View.GONE);
            }
        }
    }

}
