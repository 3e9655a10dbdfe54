/*
 * Shows several picked photos stitched into one vertical list, lets the user restyle them with a
 * frame or a GPU filter, and saves the stitched result as a JPEG before passing its path to
 * ShareActivity. onCreate parses the "uris" string extra and starts CollageLoader. The decoded
 * bitmaps arrive in onLoadSuccess, which builds the BitmapAdapter; until then every toolbar button
 * except back is ignored. A filter pick rebuilds the adapter's list from the untouched originals,
 * so filters replace one another instead of stacking. Banner and interstitial ads load alongside,
 * and the back button or key shows an exit dialog that uses the interstitial only once it has
 * loaded.
 */
package com.mirino.collagemaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import ad.sdk.core.AdManager;
import ad.sdk.core.AdView;
import ad.sdk.core.BannerListener;
import ad.sdk.core.InterstitialListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.mirino.collagemaker.picsew.BitmapAdapter;
import com.mirino.collagemaker.picsew.FrameSelector;
import com.mirino.collagemaker.application.UiHelper;
import com.mirino.libbecommoncollage.loader.CollageLoader;
import com.mirino.libbecommoncollage.loader.TemplateIndex;

import pridatix.libfuncview.util.FileUtils;
import pridatix.libfuncview.filterbar.FilterIconItem;
import pridatix.libfuncview.filterbar.PicSewFilterBarView;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.filterops.GpuFilterUtils;
import photogrid.photoeditor.bitmap.storage.save.ImageSaver;
import photogrid.photoeditor.bitmap.storage.save.SaveCallback;
import photogrid.photoeditor.bitmap.storage.save.SaveLocation;
import photogrid.photoeditor.sysactivity.PSFragmentActivityTemplate;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.util.ScreenUtils;

public class PicSewActivity extends PSFragmentActivityTemplate implements
        CollageLoader.LoadCallback, PicSewFilterBarView.OnPicSewFilterListener {
    private RecyclerView recyclerView;
    private BitmapAdapter bitmapAdapter;
    /**
     * Decoded bitmaps exactly as CollageLoader returned them; filters always read from these,
     * never from the edited copies.
     */
    private List<Bitmap> originalBitmaps;
    /**
     * The same list object the adapter displays; onClick(ResourceItem) clears and refills it in
     * place, so the adapter only needs notifyDataSetChanged, not a new list.
     */
    private List<Bitmap> editedBitmaps;
    private FrameLayout funbarContainer;

    public View topBar;
    public View bottomBar;
    public View mainView;

    public FrameLayout bannerAdContainer;
    private AdView interstitialAd;
    /**
     * Set only by the interstitial onAdLoaded callback; showExitAd reads it to decide whether
     * interstitialAd is handed to the exit dialog.
     */
    private boolean interstitialReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picsew);

        // The caller must supply the "uris" extra, since the loop reads it without a null check.
        // The template is chosen from the photo count, for example forCount(3) for three photos.
        List<String> uris = getIntent().getStringArrayListExtra("uris");
        List<Uri> loadUris = new ArrayList<>();
        for (String uri : uris) {
            loadUris.add(Uri.parse(uri));
        }
        // Results come back through this activity's LoadCallback methods below rather than as a
        // return value.
        CollageLoader.load(this, loadUris, TemplateIndex.forCount(uris.size()), this);

        funbarContainer = findViewById(R.id.ly_funbar_container);
        topBar = findViewById(R.id.ly_topbar);
        bottomBar = findViewById(R.id.ly_bottombar);
        mainView = findViewById(R.id.ly_main);
        bannerAdContainer = findViewById(R.id.ly_banner_ad_container);
        loadAds();
    }

    private void loadAds() {

        AdManager.load(this, "BANNER_AD_PLACEMENT_ID", new BannerListener() {
            @Override
            public void onAdLoaded(AdView iAdView) {
                bannerAdContainer.addView(AdManager.getView(iAdView));
            }

            @Override
            public void onAdError(String s) {
                Log.d("banner", "onAdError: " + s);
            }

            @Override
            public void onAdClicked(AdView iAdView) {

            }
        });

        // Cleared before the request so an exit before the interstitial arrives uses the plain
        // dialog.
        interstitialReady = false;
        AdManager.load(this, "INTERSTITIAL_AD_PLACEMENT_ID", new InterstitialListener() {
            @Override
            public void onAdLoaded(AdView iAdView) {
                interstitialAd = iAdView;
                interstitialReady = true;
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdError(String s) {

            }

            @Override
            public void onAdClicked(AdView iAdView) {

            }

            @Override
            public void onAdShown(AdView iAdView) {

            }
        });
    }

    public void onClick(View view) {
        int id = view.getId();
        // Before onLoadSuccess there is no adapter and there are no bitmaps, so every button
        // except back is ignored; back stays usable so the user can leave during a slow or failed
        // load.
        if (bitmapAdapter == null && id != R.id.ly_back) {
            return;
        }
        switch (id) {
            case R.id.ly_back:
                showExitAd();
                break;
            case R.id.ly_done:
                // getSewBitmap combines the adapter's current, possibly filtered, bitmaps into one
                // image; a null result is reported as a save failure and nothing is written.
                Bitmap resultBitmap = bitmapAdapter.getSewBitmap();
                if (resultBitmap == null) {
                    UiHelper.showSnackbar(getWindow().getDecorView(), R.string.photoSaveFail, -1);
                    break;
                }

                if (getWindow() != null && getWindow().getDecorView() != null) {
                    // Saved as a JPEG under the app-named folder in Pictures; the share screen
                    // opens only from the success callback, with the saved file path and a
                    // "form_picsew_act" marker that ShareActivity checks only for being non-empty.
                    ImageSaver.save(getWindow().getContext(), resultBitmap, SaveLocation.PICTURESAPPDIR, getResources().getString(com.star.R.string.app_name), Bitmap.CompressFormat.JPEG, new SaveCallback() {
                        @Override
                        public void onSaveSuccess(String filePath, Uri mediaUri) {
                            Intent intent = new Intent(PicSewActivity.this, ShareActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.putExtra("share_uri", filePath);
                            intent.putExtra("form_picsew_act", "ture");
                            PicSewActivity.this.startActivity(intent);
                            // Pairs with FLAG_ACTIVITY_NO_ANIMATION so the switch to the share
                            // screen has no transition.
                            overridePendingTransition(0, 0);
                        }

                        @Override
                        public void onSaveFail(Exception exception) {
                            UiHelper.showSnackbar(PicSewActivity.this.getWindow().getDecorView(), R.string.photoSaveFail, -1);
                        }
                    });
                }
                break;
            case R.id.ly_frame:
                // A new selector is built on each tap and shown inside funbarContainer, working
                // directly on the shared adapter.
                FrameSelector frameSelector = new FrameSelector(this);
                frameSelector.setContainer(funbarContainer).setAdapter(bitmapAdapter).show();
                break;
            case R.id.ly_filter:
                // The filter bar gets only the first original bitmap; the chosen filter comes back
                // through onClick(ResourceItem).
                PicSewFilterBarView picSewFilterBarView = new PicSewFilterBarView(this, originalBitmaps.get(0)).setListener(this);
                picSewFilterBarView.show(funbarContainer);
                break;
        }
    }

    private void showExitAd() {
        if (interstitialReady) {
            UiHelper.showExitDialogWithCallback(this, interstitialAd);
        } else {
            UiHelper.showExitDialog(this);
        }
    }

    @Override
    public void onLoadStart() {
        showProcessDialog();
    }

    @Override
    public void onLoadSuccess(List<Bitmap> bitmaps) {
        originalBitmaps = bitmaps;
        // A copy-on-write list, so the adapter holds a list separate from originalBitmaps and
        // replacing its entries leaves the originals untouched.
        editedBitmaps = new CopyOnWriteArrayList<>(bitmaps);

        recyclerView = findViewById(R.id.recycler_view);
        bitmapAdapter = new BitmapAdapter(PicSewActivity.this, editedBitmaps);
        recyclerView.setAdapter(bitmapAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(PicSewActivity.this,
                LinearLayoutManager.VERTICAL, false));
        dismissProcessDialog();
    }

    @Override
    public void onLoadFail() {
        // On failure only the dialog is closed; bitmapAdapter stays null, so the guard in onClick
        // keeps the edit buttons inert.
        dismissProcessDialog();
    }

    /**
     * Called by PicSewFilterBarView with the picked filter. Each original bitmap is run through
     * the GPU filter again, so three photos give three new filtered bitmaps, which refill the list
     * in the same order.
     */
    @Override
    public void onClick(ResourceItem item) {
        editedBitmaps.clear();

        for (Bitmap bitmap : originalBitmaps) {
            Bitmap resultBmp = GpuFilterUtils.applyGpuFilter(this, bitmap, ((FilterIconItem) item).getFilterType());
            editedBitmaps.add(resultBmp);
        }
        bitmapAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to the same exit dialog as the back button; other
        // keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitAd();
            return true;
        }
        return false;
    }

    /**
     * Hides the bottom bar at once and slides the main area and top bar up by 50dp, the main area
     * over 200 ms and the top bar over 300 ms; showBars reverses this.
     */
    public void hideBars() {
        bottomBar.setVisibility(View.GONE);

        FileUtils.animateTranslate(mainView, 0, -ScreenUtils.dip2px(this, 50f), 200, null);
        FileUtils.animateTranslate(topBar, 0, -ScreenUtils.dip2px(this, 50f), 300, null);
    }

    /**
     * The bottom bar is made visible first so its slide up from 50dp below can be seen; the main
     * area and top bar slide back from -50dp to 0.
     */
    public void showBars() {
        bottomBar.setVisibility(View.VISIBLE);

        FileUtils.animateTranslate(bottomBar, ScreenUtils.dip2px(this, 50f), 0, 300, null);
        FileUtils.animateTranslate(mainView, -ScreenUtils.dip2px(this, 50f), 0, 200, null);
        FileUtils.animateTranslate(topBar, -ScreenUtils.dip2px(this, 50f), 0, 300, null);
    }
}
