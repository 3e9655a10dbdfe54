/*
 * Shows a bar in which each cell is a SquareBarRes that cycles through its own sub-resources. A
 * tap on a SquareBarRes advances it to its next sub-resource, tells the listener, and rebinds
 * every row. bind draws the icon and label of the item's current sub-resource and colors the label
 * red when the current index is not 0. The cycling state lives in the items themselves, so it
 * survives rebinding and view recycling.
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

import pridatix.libfuncview.res.SquareBarRes;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.imageutils.bitmap.BitmapLoader;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.util.ScreenUtils;

public class SquareBarAdapter extends RecyclerView.Adapter<SquareBarAdapter.SquareBarHolder> {
    private Context context;
    private List<ResourceItem> items = null;
    private SquareBarClickListener listener;
    private int selectedPosition = 0;
    private String[] names = new String[]{};
    private static String emptyKey = "";

    @Override
    public SquareBarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SquareBarAdapter(Context context, List<ResourceItem> items) {
        this.context = context;
        this.items = items;
    }

    public SquareBarHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_squarebar_recycler_adapter_item, parent, false);
        return new SquareBarHolder(view);
    }

    @Override
    public void onBindViewHolder(SquareBarHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(SquareBarHolder holder, int position) {
        holder.bind(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(SquareBarClickListener listener) {
        this.listener = listener;
    }

    class SquareBarHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameText;

        public SquareBarHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.img_main);
            nameText = (TextView) view.findViewById(R.id.text_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = getAdapterPosition();
                    // Range check because getAdapterPosition returns -1 while a layout change is
                    // pending.
                    if (index >= 0 && index < items.size()) {
                        ResourceItem resitem = items.get(index);
                        // A tapped item that is not a SquareBarRes is ignored: there is no
                        // listener call and no rebind.
                        if (resitem instanceof SquareBarRes) {
                            SquareBarRes item = (SquareBarRes) resitem;
                            // The item is advanced before the listener runs, so the listener
                            // already sees the new current sub-resource.
                            item.movetonextRes();
                            if (listener != null) {
                                // items.get(index) is the same object as resitem, so the listener
                                // receives the advanced SquareBarRes.
                                listener.onClick(index, items.get(index), false);
                            }
                            notifyDataSetChanged();
                        }
                    }
                }
            });

            int screenwidth = ScreenUtils.getScreenWidth(context);
            // Width is screen width / 5.5: 1080 / 5.5 = 196.36, giving 196 pixels. The height
            // comes from the layout.
            view.getLayoutParams().width = (int) (screenwidth / 5.5f);
        }

        public void bind(List<ResourceItem> items, int position) {
            final ResourceItem item = items.get(position);
            // Only SquareBarRes items set the icon and label. Any other item leaves the holder's
            // views as they were.
            if (item instanceof SquareBarRes) {
                SquareBarRes squarebarRes = (SquareBarRes) item;
                ResourceItem current_item = squarebarRes.getCurrentRes();
                Bitmap bitmap = BitmapLoader.load(context, current_item.getIconFileName());
                icon.setImageBitmap(bitmap);
                // Index 0 uses the normal bar text color, and any other index turns the label red.
                // Cycling from index 0 to 1 therefore switches the label to red on the next bind.
                if (squarebarRes.getCurrent_index() == 0) {
                    nameText.setTextColor(context.getResources().getColor(R.color.bottom_bar_text_color));
                } else {
                    nameText.setTextColor(context.getResources().getColor(R.color.libui_main_color_red));
                }
                nameText.setText(current_item.getShowText());
            }
        }
    }

    public interface SquareBarClickListener {
        public void onClick(int index, ResourceItem resitem, boolean islock);
    }
}
