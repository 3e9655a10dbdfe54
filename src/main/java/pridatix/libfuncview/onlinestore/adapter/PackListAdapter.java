/*
 * RecyclerView adapter that shows one banner row per OnlineStoreEffectGroup, using the icon of the
 * group's first item as a 2:1 cover loaded by Glide. Row height is computed from the screen width
 * so the row keeps that ratio, and the divider under the last row is hidden. A row tap passes the
 * group at that position, or null if the position is not valid, to the OnPackClickListener.
 */
package pridatix.libfuncview.onlinestore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import pridatix.libfuncview.onlinestore.data.OnlineStoreEffectGroup;
import pridatix.libfuncview.onlinestore.data.OnlineStoreEffectItem;

import photogrid.photoeditor.util.ScreenUtils;

import photoeditor.photogrid.photocollage.collagemaker.R;

public class PackListAdapter extends RecyclerView.Adapter<PackListAdapter.PackViewHolder> {

    private Context context;
    /**
     * Must be non-null, because getItemCount reads its size directly.
     */
    private List<OnlineStoreEffectGroup> packs;
    private OnPackClickListener listener;

    public PackListAdapter(Context context, List<OnlineStoreEffectGroup> packs) {
        this.context = context;
        this.packs = packs;
    }

    public void setOnPackClickListener(OnPackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackViewHolder(LayoutInflater.from(context).inflate(R.layout.view_adapter_item_store_list_style3, parent, false));
    }

    @Override
    public void onBindViewHolder(PackViewHolder holder, int position) {
        holder.bindPack(packs, position);
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    /**
     * 条目单击事件
     */
    public interface OnPackClickListener {
        void onPackClick(View view, int position, OnlineStoreEffectGroup pack);
    }

    /**
     * 自定义
     */
    class PackViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View bottomLine;
        public PackViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.img_main);
            this.bottomLine = itemView.findViewById(R.id.bottom_line);

            //根据item的计算公式，获取高度
            itemView.getLayoutParams().height = (int) ((ScreenUtils.getScreenWidth(context)
                    - ScreenUtils.dip2px(context, 10.0F)) * 350.0F / 700.0F
                    + ScreenUtils.dip2px(context, 5.0F));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //called on touch event
                    OnlineStoreEffectGroup pack = null;
                    // While the holder has no position getAdapterPosition is -1; the listener is
                    // still called then, with a null pack and that -1.
                    if (packs != null && getAdapterPosition() >= 0 && packs.size() > getAdapterPosition())
                        pack = packs.get(getAdapterPosition());
                    if (listener != null)
                        listener.onPackClick(itemView, getAdapterPosition(), pack);
                }
            });
        }

        /**
         * Reads from the packs argument but checks the adapter's own list; onBindViewHolder passes
         * that same list.
         */
        public void bindPack(List<OnlineStoreEffectGroup> packs, int position) {
            if (packs == null || PackListAdapter.this.packs.size() <= 0)
                return;
            // Only the row at size - 1 hides its divider, so recycled rows get it shown again.
            if (position == PackListAdapter.this.packs.size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            OnlineStoreEffectGroup pack = packs.get(position);
            // An empty pack clears the row's image and returns early.
            if (pack == null || pack.getItems().size() <= 0) {
                Glide.with(context).clear(image);
                return;
            }
            // The first item's icon serves as the group cover, which is why EffectItemAdapter
            // leaves that item out of its tiles.
            OnlineStoreEffectItem item = pack.getItems().get(0);
            if (item == null)
                return;
            String url = item.getIconUrl();
            // override(700, 350) requests the cover at the same 2:1 ratio used in the row height
            // formula.
            Glide.with(context)
                    .load(url).apply(new RequestOptions()
                    .placeholder(R.drawable.material_glide_load_default_350)
                    .override(700, 350))
                    .into(image);

        }
    }
}
