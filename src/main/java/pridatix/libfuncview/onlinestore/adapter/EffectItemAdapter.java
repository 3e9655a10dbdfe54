/*
 * RecyclerView adapter that lists the effects of one OnlineStoreEffectGroup as square tiles,
 * leaving out the group's first item, so row n shows item n+1. Each holder loads its icon from
 * assets, the item's cached bitmap or Glide, and marks the download button selected once the item
 * is downloaded. A tile tap notifies the OnEffectItemClickListener, then either downloads, unzips
 * and installs the item, or, for a downloaded item, saves its content path in preferences and
 * finishes the hosting Activity with result code 64 and the path as the item_res extra.
 */
package pridatix.libfuncview.onlinestore.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.zip.ZipException;

import pridatix.libfuncview.onlinestore.data.OnlineStoreEffectGroup;
import pridatix.libfuncview.onlinestore.data.OnlineStoreEffectItem;
import pridatix.libfuncview.onlinestore.download.EffectDownloader;
import pridatix.libfuncview.onlinestore.util.OnlineStoreChecker;
import pridatix.libfuncview.onlinestore.view.CircleProgressView;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.util.PrefsUtil;
import photogrid.photoeditor.util.ScreenUtils;

import photoeditor.photogrid.photocollage.collagemaker.R;

public class EffectItemAdapter extends RecyclerView.Adapter<EffectItemAdapter.EffectItemHolder> {

    private OnlineStoreEffectGroup pack;
    private OnEffectItemClickListener listener;
    private SimpleTarget<Bitmap> imagetarget;

    /**
     * Must be an Activity when a downloaded item is tapped, because the click handler casts it to
     * set a result and finish.
     */
    private Context context;

    public EffectItemAdapter(Context context, OnlineStoreEffectGroup pack) {
        this.context = context;
        this.pack = pack;
    }

    @Override
    public EffectItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectItemHolder(LayoutInflater.from(context).inflate(R.layout.view_adapter_item_store_list_style2, parent, false));
    }

    @Override
    public void onBindViewHolder(EffectItemHolder holder, int position) {
        holder.bindItem(pack, position);
    }

    @Override
    public int getItemCount() {
        // The first item is left out, so a group of 5 items gives 4 rows, and 0 or 1 items give 0
        // rows.
        int count = pack.getItems().size() - 1;
        return count <= 0 ? 0 : count;
    }

    /**
     * 条目单击事件
     */
    public interface OnEffectItemClickListener {
        void onEffectClick(View view, int position, OnlineStoreEffectItem item);
    }

    /**
     * 自定义ViewHolder
     */
    class EffectItemHolder extends RecyclerView.ViewHolder {

        ImageView image;

        View downloadContainer;
        View downloadButton;
        View progressView;
        CircleProgressView circleProgress;

        public EffectItemHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.img_main);
            this.downloadContainer = itemView.findViewById(R.id.ly_download_container);
            this.downloadButton = itemView.findViewById(R.id.ly_download);
            this.progressView = itemView.findViewById(R.id.download_progress);
            this.circleProgress = (CircleProgressView) itemView.findViewById(R.id.circleprogressview);

            // Tiles are squares of half the screen width, e.g. 540 by 540 px on a 1080 px wide
            // screen.
            itemView.getLayoutParams().width = (int)(ScreenUtils.getScreenWidth(context)/2.0F);
            itemView.getLayoutParams().height = (int)(ScreenUtils.getScreenWidth(context)/2.0F);


            downloadContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //called on touch event
                    OnlineStoreEffectItem item = null;
                    // getAdapterPosition is -1 while the holder has no position, which the >= 0
                    // check rejects; the item read is the next one because row n maps to item n+1.
                    if (pack != null && pack.getItems() != null && getAdapterPosition() >= 0
                            && pack.getItems().size() > getAdapterPosition()){
                        item = pack.getItems().get(getAdapterPosition()+1);
                    }
                    if (item == null)
                        return;
                    if (listener != null)
                        listener.onEffectClick(itemView, getAdapterPosition(), item);

                    // The listener has already been told before either the download or the apply
                    // step runs.
                    if (!item.isDownloaded())
                        startDownload(item);
                    else {
                        // The path is kept in preferences and also returned to the caller, and the
                        // hosting Activity closes with result code 64.
                        PrefsUtil.put(context,
                                "effect_ol_store_apply", "contentfilepath",item.getContentFilePath());
                        Intent intent = new Intent();
                        intent.putExtra("item_res",item.getContentFilePath());
                        ((Activity)context).setResult(64,intent);
                        ((Activity)context).finish();
                    }
                }
            });
        }

        public void bindItem(OnlineStoreEffectGroup pack, int position) {

            // An early return here leaves the recycled view's old image and button state in place.
            if (pack == null || pack.getItems() == null || EffectItemAdapter.this.pack.getItems().size() <= 0)
                return;
            List<OnlineStoreEffectItem> items = pack.getItems();
            // With getItemCount at size - 1, position stays below size - 1, so position + 1 is
            // always a valid index.
            if (items ==null || items.size() <= position)
                return;
            //去掉头部
            final OnlineStoreEffectItem item = items.get(position+1);
            if (item == null)
                return;

            imagetarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> animation) {
                    synchronized (image) {
                        image.setImageBitmap(bitmap);
                        OnlineStoreChecker.saveIcon(bitmap, item.getIconFileName());
                    }
                }
            };


            // Asset icons are loaded synchronously by the item's icon file name.
            if (item.getIconType() == ResourceItem.IconType.ASSERT) {
                Bitmap bitmap = BitmapUtils.loadFromAssets(context.getResources(), item.getIconFileName());
                image.setImageBitmap(bitmap);
            } else {
                String iconName = item.getIconUrl();
                // iconName ends up as the last path segment of the icon URL, so ".../x/icon.png"
                // gives "icon.png". A URL with no '/' stays whole.
                String[] segments = iconName.split("/");
                if (segments != null && segments.length > 0)
                    iconName = segments[segments.length - 1];
                WeakReference<ImageView> target = new WeakReference<ImageView>(image);
                Bitmap cachedIcon = item.getIconBitmap();
                // A cached bitmap is reused only while it is not recycled; otherwise Glide loads
                // the URL at 300 by 300 px, with the file name added to the cache key as
                // signature.
                if (cachedIcon != null &&(cachedIcon == null || !cachedIcon.isRecycled())) {
                    image.setImageBitmap(cachedIcon);
                } else {
                    Glide.with(context)
                            .load(item.getIconUrl()).apply(new RequestOptions()
                            .placeholder(R.drawable.material_glide_load_default_300)
                            .signature(new ObjectKey(iconName))
                            .override(300, 300))
                            .into(target.get());
                }
            }
            // The button stays visible either way; its selected state is what marks a downloaded
            // item.
            if (item.isDownloaded()) {
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setSelected(true);
            } else {
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setSelected(false);
            }
        }

        /**
         * Swaps the button for the progress view and starts the item's download; an already
         * downloaded item only gets the view swap.
         */
        private void startDownload(final OnlineStoreEffectItem item) {
            progressView.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.INVISIBLE);

            if (!item.isDownloaded()) {
                item.download(context, new EffectDownloader.DownloadListener() {
                    @Override
                    public void onProgress(Integer... values) {
                        // values[0] is taken as the progress, so each update must carry at least
                        // one value.
                        circleProgress.setProgress(values[0]);

                        downloadButton.setVisibility(View.INVISIBLE);
                        progressView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete(Object o) {
                        progressView.setVisibility(View.INVISIBLE);
                        downloadButton.setVisibility(View.VISIBLE);
                        downloadButton.setSelected((Boolean) o);

                        // o must be a Boolean, because any other type throws ClassCastException
                        // here. A usable item already shows as selected before the install below
                        // runs.
                        boolean canUse = (Boolean) o;
                        if (canUse && item != null) {
                            try {
                                // The archive is unzipped before finishInstall. Errors from either
                                // step are printed and clear the selected state.
                                item.unzip();
                                item.finishInstall();
                            } catch (ZipException e) {
                                e.printStackTrace();
                                downloadButton.setSelected(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                                downloadButton.setSelected(false);
                            }
                        }
                    }


                    @Override
                    public void onFailed() {
                        progressView.setVisibility(View.INVISIBLE);
                        downloadButton.setVisibility(View.VISIBLE);
                    }

                });
            }

        }

    }
}
