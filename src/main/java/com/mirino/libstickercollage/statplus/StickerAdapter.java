/*
 * Recycler adapter that shows one icon per LocalStickerItem from the caller's list and reports
 * taps through an optional click listener. bind uses Glide with full disk caching to load the
 * preview path for packaged stickers, and otherwise sets the item's bitmap directly. The list is
 * kept by reference, so changes to it appear only after the caller notifies the adapter.
 */
package com.mirino.libstickercollage.statplus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mirino.libstickercollage.statplus.base.LocalStickerItem;
import com.mirino.libstickercollage.statplus.base.Resource;

import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    private final Context context;
    private final List<LocalStickerItem> stickers;
    private OnStickerClickListener clickListener;

    public StickerAdapter(Context context, List<LocalStickerItem> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(context).inflate(R.layout.bep_sticker_bar_sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        holder.bind(stickers, position);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public void setOnStickerClickListener(OnStickerClickListener l) {
        clickListener = l;
    }

    public interface OnStickerClickListener {
        void onClick(Resource sticker);
    }

    class StickerViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        StickerViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(com.star.R.id.icon);
            itemView.setOnClickListener(v -> onItemClick(v));
        }

        private void onItemClick(View v) {
            // The position and clickListener are both read at tap time, so a listener set after
            // binding still receives clicks and the item matches the current layout.
            LocalStickerItem sticker = stickers.get(getLayoutPosition());
            if (clickListener != null) {
                clickListener.onClick(sticker);
            }
        }

        public void bind(List<LocalStickerItem> list, int position) {
            LocalStickerItem sticker = list.get(position);
            if (sticker.isPackaged()) {
                Glide.with(context).load(sticker.getPreviewPath()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(icon);
            } else {
                icon.setImageBitmap(sticker.getIconBitmap());
            }
        }
    }
}
