/*
 * Extends the single-photo editor so that a finished edit is saved as a JPEG and opened in
 * ShareActivity, and so that exiting shows the app's exit dialog, with the interstitial ad once
 * one has loaded. Banner and interstitial ads are requested in onCreate. trackEvent marks
 * creation, saving and destruction under one event name.
 */
package com.mirino.collagemaker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import ad.sdk.core.AdManager;
import ad.sdk.core.AdView;
import ad.sdk.core.BannerListener;
import ad.sdk.core.InterstitialListener;

import java.util.HashMap;
import java.util.Map;

import pridatix.snap.activity.SnapPicMain2Activity;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.bitmap.storage.save.ImageSaver;
import photogrid.photoeditor.bitmap.storage.save.SaveCallback;
import photogrid.photoeditor.bitmap.storage.save.SaveLocation;

import com.mirino.collagemaker.application.UiHelper;

public class SingleActivity extends SnapPicMain2Activity {
    private FrameLayout bannerAdContainer;
    private AdView interstitialAd;
    /**
     * Set only once the interstitial loads; exit() hands interstitialAd to the dialog only then.
     */
    private boolean interstitialReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadAds();

        trackEvent(this, "pointEventSaveBackSingle", "oncreate");
    }

    /**
     * The parent first handles its own currentBitmap; the bitmap passed in is the one saved and
     * shown on the share screen.
     */
    @Override
    public void saveResult(Bitmap bitmap) {
        super.saveResult(currentBitmap);

        saveBitmap(bitmap);
    }

    private void saveBitmap(Bitmap bitmap) {
        trackEvent(SingleActivity.this, "pointEventSaveBackSingle", "save");

        // Saving uses the window's context, so without a decor view nothing is saved and no share
        // screen opens.
        if (getWindow() != null && getWindow().getDecorView() != null) {
            ImageSaver.save(getWindow().getContext(), bitmap, SaveLocation.PICTURESAPPDIR, getResources().getString(com.star.R.string.app_name), Bitmap.CompressFormat.JPEG, new SaveCallback() {
                @Override
                public void onSaveSuccess(String filePath, Uri mediaUri) {
                    // No "form_picsew_act" marker is added, so ShareActivity uses its in-app zoom
                    // preview for this image.
                    Intent intent = new Intent(SingleActivity.this, ShareActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("share_uri", filePath);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }

                @Override
                public void onSaveFail(Exception exception) {
                    UiHelper.showSnackbar(getWindow().getDecorView(), R.string.photoSaveFail, -1);
                }
            });
        }
    }

    @Override
    public void exit() {
        if (interstitialReady) {
            UiHelper.showExitDialogWithCallback(this, interstitialAd);
        } else {
            UiHelper.showExitDialog(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private void loadAds() {
        // The container is looked up before the request because onAdLoaded adds the banner view
        // into it.
        bannerAdContainer = (FrameLayout) findViewById(R.id.ly_banner_ad_container);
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

        // Reset before the request so exits before the ad arrives use the plain dialog.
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

    @Override
    protected void onDestroy() {
        trackEvent(this, "pointEventSaveBackSingle", "back");
        super.onDestroy();
    }

    private static void trackEvent(Context context, String event, String label) {
        // No analytics backend is attached; the event map is discarded.
        Map<String, String> eventObj = new HashMap<String, String>();
        eventObj.put(event, label);
    }
}
