/*
 * Extends the common multi-photo selector with a remove-all button, a banner ad and the step to
 * the editor. HomeActivity starts it with a "multi_photo_select" mode; once photos are picked,
 * onPhotosSelected turns their Uris into strings and starts the editor that buildResultIntent
 * picks from that mode. onDestroy releases the shared PhotoCache.
 */
package com.mirino.collagemaker.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import adsdk.core.api.Ad;
import adsdk.core.api.AdLoader;
import adsdk.core.api.BannerAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.media.PhotoCache;
import photogrid.photoeditor.sysphotoselector.PSCommonPhotoSelectorActivity;
import photogrid.photoeditor.sysphotoselector.SelectionManager;

public class MyPhotoSelectActivity extends PSCommonPhotoSelectorActivity {

    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ly_removeall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooser bar, shared selection and grid are cleared together so none shows photos
                // the others dropped; the counter text is then reset to 0.
                photoChooseBar.removeAll();
                SelectionManager.getInstance().clearAll();
                photoAdapter.notifyDataSetChanged();

                String txt = String.format(getResources().getString(R.string.photoselector_common_photo_selected_number), 0);
                selectedNumberText.setText(txt);
            }
        });
        loadBannerAd();
        trackEvent(this, "backOrnext", "oncreat");
    }

    private void loadBannerAd() {
        adContainer = (FrameLayout) findViewById(R.id.ly_banner_ad_container);

        //load banner ad
        AdLoader.loadBannerAd(this, "BANNER_PLACEMENT_ID", new BannerAdListener() {
            @Override
            public void onAdLoaded(final Ad ad) {
                adContainer.addView(AdLoader.getBannerView(ad));
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onAdError(String s) {
                Log.d("banner", "onAdError: " + s);
            }
        });
    }

    @Override
    public void onPhotosSelected(List<Uri> imageUris) {
        dismissProcessDialog();
        ArrayList<String> uris = new ArrayList<>();
        Intent intent = buildResultIntent();
        for (int i = 0; i < imageUris.size(); i++) {
            uris.add(imageUris.get(i).toString());
        }
        // With no photos picked the progress dialog is closed and nothing starts.
        if (uris.size() == 0) {
            return;
        }

        intent.putStringArrayListExtra("uris", uris);
        startActivity(intent);
        trackEvent(this, "backOrnext", "next");
        trackEvent(this, "picsCount", "" + (imageUris != null ? imageUris.size() : 0));
    }

    private Intent buildResultIntent() {
        // The selector's own intent is reused, so all its extras, the mode included, go on to the
        // editor along with the added "uris" list.
        Intent intent = getIntent();
        String key = intent.getStringExtra("multi_photo_select");
        // The mode extra must be present, since equals is called on it.
        if (key.equals("collage")) {
            intent.setClass(this, MainActivity.class);
        } else if (key.equals("free")) {
            intent.setClass(this, FreeCollageActivity.class);
        }else if (key.equals("picsew")){
            intent.setClass(this, PicSewActivity.class);
        }

        return intent;
    }

    @Override
    public void onBackButtonClick() {
        dismissProcessDialog();
        super.onBackButtonClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        trackEvent(this, "backOrnext", "back");
        // PhotoCache is a shared instance, so it is released here before the base class tears
        // down.
        PhotoCache.getInstance().release();
        super.onDestroy();
    }

    private static void trackEvent(Context context, String id, String buttonName) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(id, buttonName);
    }
}
