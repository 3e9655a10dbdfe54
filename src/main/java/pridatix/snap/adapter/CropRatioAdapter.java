/*
 * Shows crop-ratio choices as icon-and-label cells and highlights the selected one in red.
 * Selection starts at the first item. A tap stores the position, reports the item to the listener
 * with islock false, then rebinds all rows so the highlight moves. Icons are decoded synchronously
 * from each item's icon file on every bind.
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
import photogrid.photoeditor.imageutils.bitmap.BitmapLoader;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.util.ScreenUtils;

public class CropRatioAdapter extends RecyclerView.Adapter<CropRatioAdapter.CropRatioHolder> {
    private Context context;
    private List<ResourceItem> items = null;
    private CropRatioClickListener listener;
    /**
     * Starts at 0, so the first ratio is highlighted before any tap. Only a tap changes it,
     * because this adapter has no setter.
     */
    private int selectedPosition = 0;

    @Override
    public CropRatioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public CropRatioAdapter(Context context, List<ResourceItem> items) {
        this.context = context;
        this.items = items;
    }

    public CropRatioHolder createItemHolder(ViewGroup parent, int viewType) {
        // The parent is passed, without attaching, so the view gets layout params that the holder
        // constructor can then resize.
        View view = LayoutInflater.from(context).inflate(R.layout.view_crop_ratio_recycler_adapter_item, parent, false);
        return new CropRatioHolder(view);
    }

    @Override
    public void onBindViewHolder(CropRatioHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(CropRatioHolder holder, int position) {
        holder.bind(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(CropRatioClickListener listener) {
        this.listener = listener;
    }

    class CropRatioHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameText;

        public CropRatioHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.img_main);
            nameText = (TextView) view.findViewById(R.id.text_name);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be -1 during pending layout changes, so the range
                    // check protects items.get.
                    int index = getAdapterPosition();
                    if (index >= 0 && index < items.size()) {
                        selectedPosition = index;

                        if (listener != null) {
                            listener.onClick(index, items.get(index), false);
                        }
                        // The full rebind lets the old selection lose its red tint as well as the
                        // new one gaining it.
                        notifyDataSetChanged();
                    }
                }
            });
            int screenwidth = ScreenUtils.getScreenWidth(context);
            // Width is screen width / 7: 1080 / 7 = 154.28, giving 154 pixels, while the height is
            // left to the layout.
            view.getLayoutParams().width = (int) (screenwidth / 7.0f);
        }

        public void bind(List<ResourceItem> items, int position) {
            ResourceItem item = items.get(position);
            // Decoding happens on every bind, including when a recycled view is rebound for the
            // same item.
            Bitmap bitmap = BitmapLoader.load(context, item.getIconFileName());
            icon.setImageBitmap(bitmap);
            nameText.setText(item.getShowText());

            // Both branches set the icon tint and the text color, so no recycled cell keeps a
            // stale highlight.
            if (position == selectedPosition) {
                nameText.setTextColor(context.getResources().getColor(R.color.libui_main_color_red));
                icon.setColorFilter(context.getResources().getColor(R.color.libui_main_color_red));

            } else {
                icon.setColorFilter(context.getResources().getColor(R.color.bottom_bar_text_color));
                nameText.setTextColor(context.getResources().getColor(R.color.bottom_bar_text_color));
            }

        }

    }

    /**
     * This adapter always passes false for islock.
     */
    public interface CropRatioClickListener {
        public void onClick(int index, ResourceItem resitem, boolean islock);
    }

}
