/*
 * One pager page for a single StickerGroup. When the group's loader is a StickerPackLoader and the
 * group is local, or online and both downloaded and unzipped, the page fills a five-column grid
 * with a StickerAdapter and hides the banner. Otherwise it shows a banner image and name, with a
 * download button that opens the store detail screen. refresh repeats the readiness check later,
 * so a group downloaded from the store can fill in without rebuilding the view.
 */
package com.mirino.libstickercollage.statplus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mirino.libstickercollage.statplus.loader.StickerFileUtils;
import com.mirino.libstickercollage.statplus.loader.StickerPackLoader;
import com.mirino.libstickercollage.statplus.base.StickerGroup;
import com.mirino.libstickercollage.statplus.store.StickerStoreDetailActivity;

import photoeditor.photogrid.photocollage.collagemaker.R;

public class StickerGroupView extends FrameLayout {
    RecyclerView recyclerView;
    View bannerRoot;
    ImageView banner;
    TextView name;
    private StickerGroup group;
    private StickerAdapter.OnStickerClickListener listener;

    public StickerGroupView(Context context, StickerGroup group) {
        super(context);
        this.group = group;
        initView();
        updateView();
    }

    protected void initView() {
        inflate(getContext(), R.layout.bep_collage_sticker_view_item, this);
        this.recyclerView = findViewById(R.id.recycleView);
        this.bannerRoot = findViewById(R.id.banner_root);
        this.banner = findViewById(R.id.banner);
        this.name = findViewById(R.id.name);
        findViewById(R.id.download).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                openStoreDetail();
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        // 1 is the vertical orientation constant, so rows of five scroll downward.
        gridLayoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(gridLayoutManager);
    }

    void openStoreDetail() {
        Intent intent = new Intent(getContext(), StickerStoreDetailActivity.class);
        // The whole group is sent as an extra, so StickerGroup must be a type some putExtra
        // overload accepts, such as Serializable or Parcelable.
        intent.putExtra("GROUP", this.group);
        intent.putExtra("NAME", this.group.getName());
        intent.putExtra("COUNT", this.group.getCount());
        getContext().startActivity(intent);
    }

    public void setGroupRes(StickerGroup group) {
        // Only the group is swapped; the page changes after updateView or refresh.
        this.group = group;
    }

    public void setListener(StickerAdapter.OnStickerClickListener l) {
        listener = l;
    }

    public void updateView() {
        if (recyclerView != null && group != null && group.getStickerLoader() instanceof StickerPackLoader) {
            // A local group always counts as ready. An online group counts as ready only when both
            // its download and its unzipped files are present.
            if (!group.isOnline() || (group.isOnline() && StickerFileUtils.isDownloaded(group) && StickerFileUtils.isUnzipped(group))) {
                scheduleLoad();
            } else {
                bannerRoot.setVisibility(View.VISIBLE);
                if (getContext() instanceof Activity) {
                    Activity act = (Activity) getContext();

                    // isDestroyed exists only from API 17, so older devices skip the check; Glide
                    // rejects loads for a destroyed activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (act != null && !act.isDestroyed()) {
                            Glide.with(act).load(group.getBannerUrl()).apply(new RequestOptions().placeholder(R.drawable.img_sticker_banner_placeholder)).into(banner);
                        }
                    } else {
                        if (act != null) {
                            Glide.with(act).load(group.getBannerUrl()).apply(new RequestOptions().placeholder(R.drawable.img_sticker_banner_placeholder)).into(banner);
                        }
                    }

                } else {
                    Glide.with(getContext()).load(group.getBannerUrl()).apply(new RequestOptions().placeholder(R.drawable.img_sticker_banner_placeholder)).into(banner);
                }
                name.setText(group.getName());
            }
        }
    }

    private void scheduleLoad() {
        // Posting defers adapter setup to the view's message queue. The constructor's call
        // therefore finishes before setListener can be called right after it.
        post(() -> loadAdapter());
    }

    private void loadAdapter() {
        // A fresh adapter replaces any earlier one, with items read from the loader now. The
        // listener is whatever was set when this runs.
        StickerAdapter stickerAdapter = new StickerAdapter(getContext(), group.getStickerLoader().getItems());
        stickerAdapter.setOnStickerClickListener(listener);
        recyclerView.setAdapter(stickerAdapter);
        bannerRoot.setVisibility(View.GONE);
    }

    public void refresh() {
        // Unlike updateView, refresh skips the loader-type check and never shows the banner; a
        // group that is still not ready leaves the page unchanged.
        if (group == null) {
            return;
        }
        if (!group.isOnline()
                || (group.isOnline() && StickerFileUtils.isDownloaded(group) && StickerFileUtils.isUnzipped(group))) {
            scheduleLoad();
        }
    }
}
