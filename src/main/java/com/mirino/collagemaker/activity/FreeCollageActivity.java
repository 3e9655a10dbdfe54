/*
 * Hosts the free-form collage editor from its template base class and adds ads and saving around
 * it. onCreate passes the application's low-memory flag on, runs the base setup and then requests
 * a banner and an interstitial. The interstitial callback fills interstitialAd and adLoaded, which
 * showExitDialog reads to choose between the exit dialog with the ad and the plain one. When the
 * base class hands over a finished bitmap through onShareReady, it is saved as a JPEG and the
 * saved path goes to ShareActivity.
 */
package com.mirino.collagemaker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import adsdk.core.api.Ad;
import adsdk.core.api.AdLoader;
import adsdk.core.api.BannerAdListener;
import adsdk.core.api.InterstitialAdListener;

import com.mirino.collagemaker.application.CollageMakerApplication;
import com.mirino.collagemaker.application.UiHelper;

import java.util.HashMap;
import java.util.Map;

import photogrid.photoeditor.bitmap.storage.save.ImageSaver;
import photogrid.photoeditor.bitmap.storage.save.SaveCallback;
import photogrid.photoeditor.bitmap.storage.save.SaveLocation;
import photogrid.photoeditor.libfreeactivity.CollageMakerGalmeRixApplication;
import photogrid.photoeditor.libfreeactivity.TemplateFreeCollageActivity;

public class FreeCollageActivity extends TemplateFreeCollageActivity {

    /**
     * Assigned in loadAds before the banner request goes out, so the banner callback finds it set.
     */
    private FrameLayout bannerAdContainer;
    /**
     * Stored in the same callback that sets adLoaded, so the two change together.
     */
    private Ad interstitialAd;
    private boolean adLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is handed over before super.onCreate, so it is already in place while the base
        // class runs its own onCreate.
        CollageMakerGalmeRixApplication.setLowMemoryDevice(CollageMakerApplication.lowMemory);
        super.onCreate(savedInstanceState);
        loadAds();
        trackEvent(this, "pointEventSaveBackFree", "oncreate");
    }

    private void loadAds() {
        //load banner ad
        bannerAdContainer = (FrameLayout) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.ly_banner_ad_container);
        // On load the banner view is appended to the container; on error only a debug log line is
        // written and the container stays empty.
        AdLoader.loadBannerAd(this, "BANNER_PLACEMENT_ID", new BannerAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                View bannerView = AdLoader.getBannerView(ad);
                bannerAdContainer.addView(bannerView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdError(String s) {
                Log.d("banner", "onAdError: " + s);
            }

        });

        //load interstitial ad
        adLoaded = false;
        // adLoaded is reset before the request, so showExitDialog uses the plain exit dialog until
        // onAdLoaded fires.
        AdLoader.loadInterstitialAd(this, "INTERSTITIAL_PLACEMENT_ID", new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd = ad;
                adLoaded = true;
            }

            @Override
            public void onAdError(String s) {

            }

            @Override
            public void onAdShown(Ad ad) {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
    }

    @Override
    protected void showExitDialog() {
        trackEvent(this, "pointEventSaveBackFree", "back");
        // adLoaded turns true in the same callback that stores interstitialAd, so this branch only
        // runs after an ad has been delivered.
        if (adLoaded) {
            UiHelper.showExitDialogWithCallback(this, interstitialAd);
        } else {
            UiHelper.showExitDialog(this);
        }
    }

    @Override
    public void onShareReady(Bitmap bitmap) {
        // The base class's own handling runs first, and the save then starts from the same bitmap.
        super.onShareReady(bitmap);
        onImageReady(bitmap);
    }

    /**
     * Saves the image, then opens the share screen.
     */
    private void onImageReady(Bitmap bit) {
        trackEvent(this, "pointEventSaveBackFree", "save");
        // Without a window or decor view the save is skipped; the failure path below needs the
        // decor view to anchor its snackbar.
        if (getWindow() != null && getWindow().getDecorView() != null) {
            // The file goes to the app's folder under Pictures, named after the app_name string,
            // in JPEG format.
            ImageSaver.save(getWindow().getContext(), bit,
                    SaveLocation.PICTURESAPPDIR,
                    getResources().getString(com.star.R.string.app_name),
                    Bitmap.CompressFormat.JPEG,
                    new SaveCallback() {
                        @Override
                        public void onSaveSuccess(String path, Uri uri) {
                            dismissProcessDialog();

                            Intent shareIntent = new Intent(FreeCollageActivity.this, ShareActivity.class);
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            // The extra carries the file path string handed to onSaveSuccess, not
                            // the content Uri.
                            shareIntent.putExtra("share_uri", path);

                            FreeCollageActivity.this.startActivity(shareIntent);
                            // Passing 0 for both animations drops the switch animation, matching
                            // the NO_ANIMATION flag set on the intent.
                            FreeCollageActivity.this.overridePendingTransition(0, 0);
                        }

                        @Override
                        public void onSaveFail(Exception e) {
                            dismissProcessDialog();
                            UiHelper.showSnackbar(getWindow().getDecorView(), photoeditor.photogrid.photocollage.collagemaker.R.string.photoSaveFail, -1);
                        }
                    });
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private static void trackEvent(Context context, String id, String buttonName) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(id, buttonName);
    }
}
