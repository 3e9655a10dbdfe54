/*
 * Shows a row of background-effect swatches and tracks one selected position. A tap stores its
 * position in selectedPosition, passes the item to the listener, then rebinds every row. bind
 * compares each row's position with selectedPosition to show or hide the select mark. An item
 * named "none" shows a bitmap loaded from its icon file, and every other item shows the main image
 * tinted with the item's color. setSelectedPosition moves the mark from code.
 */
package pridatix.snap.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.imageutils.bitmap.BitmapLoader;
import photogrid.photoeditor.sysresource.BackgroundItem;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.util.ScreenUtils;

public class BgEffectAdapter extends RecyclerView.Adapter<BgEffectAdapter.BgEffectHolder> {
    private Context context;
    private List<ResourceItem> items = null;
    private BgEffectClickListener listener;
    /**
     * Starts at 0, so the first item is marked before any tap. It is the one selection that every
     * holder's bind compares against.
     */
    private int selectedPosition = 0;
    private boolean enabled = true;

    @Override
    public BgEffectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BgEffectAdapter(Context context, List<ResourceItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Inflating with the parent but attachToRoot false lets RecyclerView attach the view itself,
     * while the view still gets layout params from the parent. The holder constructor needs those
     * params to exist so it can resize the item.
     */
    public BgEffectHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_square_bgeffect_recycler_adapter_item, parent, false);
        return new BgEffectHolder(view);
    }

    @Override
    public void onBindViewHolder(BgEffectHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(BgEffectHolder holder, int position) {
        holder.bind(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(BgEffectClickListener listener) {
        this.listener = listener;
    }

    class BgEffectHolder extends RecyclerView.ViewHolder {
        ImageView mainImage;
        ImageView noneIcon;
        ImageView selectIcon;

        public BgEffectHolder(View view) {
            super(view);
            mainImage = (ImageView) view.findViewById(R.id.img_main);
            selectIcon = (ImageView) view.findViewById(R.id.img_select);
            noneIcon = (ImageView) view.findViewById(R.id.img_main_color_none);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can return -1 (NO_POSITION) while a layout change is
                    // pending, so the range check guards the items lookup.
                    int index = getAdapterPosition();
                    if (index >= 0 && index < items.size()) {
                        selectedPosition = index;

                        if (listener != null) {
                            listener.onClick(index, items.get(index), false);
                        }
                        // Rebinding every row clears the mark on the previously selected row, not
                        // only on the tapped one.
                        notifyDataSetChanged();
                    }
                }
            });
            // Width and height are both screen width divided by 7.5, so a 1080-pixel-wide screen
            // gives (int) 144.0 = 144-pixel square cells.
            int screenwidth = ScreenUtils.getScreenWidth(context);
            view.getLayoutParams().width = (int) (screenwidth / 7.5f);
            view.getLayoutParams().height = (int) (screenwidth / 7.5f);
        }

        public void bind(List<ResourceItem> items, int position) {
            // Every item in the list must be a BackgroundItem, or this cast throws
            // ClassCastException.
            BackgroundItem bgItem = (BackgroundItem) items.get(position);
            if (bgItem.getName().equals("none")) {
                String idFileName = bgItem.getIconFileName();
                // The row switches to the none icon only when the icon file name is non-null and
                // non-empty.
                if (idFileName != null && !idFileName.equals("")) {
                    Bitmap colorNone = BitmapLoader.load(context, bgItem.getIconFileName());
                    noneIcon.setVisibility(View.VISIBLE);
                    mainImage.setVisibility(View.GONE);
                    noneIcon.setImageBitmap(colorNone);
                }
            } else {
                noneIcon.setVisibility(View.GONE);
                mainImage.setVisibility(View.VISIBLE);
                // ImageView.setColorFilter(int) tints with SRC_ATOP, so the swatch takes the
                // item's color while keeping the image's shape.
                mainImage.setColorFilter(bgItem.getColor());
            }
            // INVISIBLE rather than GONE keeps the mark's space, so the cell layout does not shift
            // when the selection moves.
            if (position == selectedPosition) {
                selectIcon.setVisibility(View.VISIBLE);
            } else {
                selectIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Moves the mark without calling the listener. The full rebind clears the old mark.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * This adapter always passes false for islock.
     */
    public interface BgEffectClickListener {
        public void onClick(int index, ResourceItem resitem, boolean islock);
    }
}
