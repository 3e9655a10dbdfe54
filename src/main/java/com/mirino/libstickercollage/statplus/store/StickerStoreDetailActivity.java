/*
 * Shows one online sticker group and drives its install. The button reads "use" when
 * StickerFileUtils finds the group both downloaded and unzipped, otherwise "download". A click
 * when not ready downloads the group and, only on success, unzips it; a failure in either step
 * goes to onFailed. The downloading flag blocks overlapping clicks until one of these outcomes,
 * and every call to finish posts the group, when there is one, to the back bus.
 */
package com.mirino.libstickercollage.statplus.store;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mirino.libstickercollage.statplus.MessageBus;
import com.mirino.libstickercollage.statplus.base.LoadCallback;
import com.mirino.libstickercollage.statplus.base.StickerGroup;
import com.mirino.libstickercollage.statplus.loader.StickerFileUtils;

import photoeditor.photogrid.photocollage.collagemaker.R;

/**
 * One online sticker group (extras "GROUP", "NAME", "COUNT"): its banner, preview and a button
 * that downloads and unzips it. When it is ready the default bus gets the group, so open sticker
 * pages reload it; on leaving, the "StickerStoreDetailActivityBack" bus gets it, so the sticker
 * panel selects its tab.
 */
public class StickerStoreDetailActivity extends AppCompatActivity {
    /**
     * The editor that opened the sticker panel: 2 template collage, 4 free collage.
     */
    public static int launchSource;
    /**
     * The sticker panel's mode: 1 normal, 3 body.
     */
    public static int entryType;

    /**
     * Deserialized copy from the GROUP extra, null when the extra is missing; its transient
     * Context and chunk loader are null here.
     */
    private StickerGroup group;
    private TextView downloadButton;
    private ProgressBar progressBar;
    /**
     * True from the click that starts a download until the unzip succeeds or either step fails.
     */
    private boolean downloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_store_detail);
        group = (StickerGroup) getIntent().getSerializableExtra("GROUP");
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("NAME"));
        ((TextView) findViewById(R.id.txt_count)).setText(getString(R.string.sticker_store_count,
                getIntent().getIntExtra("COUNT", 0)));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        progressBar = (ProgressBar) findViewById(R.id.progress_download);
        downloadButton = (TextView) findViewById(R.id.download);
        downloadButton.setOnClickListener(v -> onDownloadClick());
        if (group != null) {
            Glide.with(this).load(group.getBannerUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.img_sticker_banner_placeholder))
                    .into((ImageView) findViewById(R.id.banner));
            Glide.with(this).load(group.getThumbs()).into((ImageView) findViewById(R.id.img_thumbs));
        }
        // Sets the first label, so a group that is already installed opens showing "use".
        updateButton();
    }

    private boolean isReady() {
        return StickerFileUtils.isDownloaded(group) && StickerFileUtils.isUnzipped(group);
    }

    private void updateButton() {
        downloadButton.setText(isReady() ? R.string.sticker_use : R.string.sticker_download);
    }

    private void onDownloadClick() {
        if (group == null || downloading) {
            return;
        }
        // A ready group needs no work: "use" just closes the page, and finish posts the group to
        // the back bus.
        if (isReady()) {
            finish();
            return;
        }
        downloading = true;
        // Reset so a retry does not start from the last attempt's progress.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        StickerFileUtils.download(group, new LoadCallback() {
            @Override
            public void onProgress(int progress) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onLoaded() {
                // The unzip is chained inside the download's onLoaded, so it runs only after a
                // successful download.
                StickerFileUtils.unzip(group, new LoadCallback() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onLoaded() {
                        downloading = false;
                        progressBar.setVisibility(View.INVISIBLE);
                        updateButton();
                        // Posted only after the full install succeeds; neither failure path posts
                        // anything to this bus.
                        MessageBus.getDefault().post(group);
                    }

                    @Override
                    public void onError(Error e) {
                        onFailed();
                    }
                });
            }

            @Override
            public void onError(Error e) {
                onFailed();
            }
        });
    }

    /**
     * Shared by both failure paths: it clears the flag so the button works again, hides the
     * progress, and recomputes the label from the files on disk.
     */
    private void onFailed() {
        downloading = false;
        progressBar.setVisibility(View.INVISIBLE);
        updateButton();
        Toast.makeText(this, R.string.sticker_download_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        if (group != null) {
            // Posted on each finish, including after an install or a failed download, so the panel
            // learns which group was viewed.
            MessageBus.forName("StickerStoreDetailActivityBack").post(group);
        }
        super.finish();
    }
}
