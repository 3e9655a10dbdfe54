/*
 * Hosts the collage editor for photos chosen in MyPhotoSelectActivity. onCreate reads the
 * "collage_style" and "uris" extras and hands them to a MainTopBar, which works in the R.id.main
 * container and reports back through onBackClick and onBitmapReady. As an Observer, update slides
 * the top bar container in or out. A finished bitmap is saved as a PNG and its path passed to
 * ShareActivity; the back key leads to an exit dialog that carries the interstitial once it has
 * loaded.
 */
package com.mirino.collagemaker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adsdk.core.api.Ad;
import adsdk.core.api.AdLoader;
import adsdk.core.api.InterstitialAdListener;

import com.mirino.collagemaker.application.CollageMakerApplication;
import com.mirino.collagemaker.application.UiHelper;
import com.mirino.collagemaker.widget.MainTopBar;
import com.mirino.libbecommoncollage.config.AnimationConfig;
import com.mirino.libbecommoncollage.fragment.CollageSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.bitmap.storage.save.ImageSaver;
import photogrid.photoeditor.bitmap.storage.save.SaveCallback;
import photogrid.photoeditor.bitmap.storage.save.SaveLocation;
import photogrid.photoeditor.sysactivity.PSFragmentActivityTemplate;

public class MainActivity extends PSFragmentActivityTemplate implements MainTopBar.ActionListener, Observer {

    private MainTopBar topBar;
    /**
     * Uri strings from the launching intent; MyPhotoSelectActivity starts this screen only when at
     * least one photo was picked.
     */
    private ArrayList<String> uris;
    private String collageStyle;

    private FrameLayout mainTopContainer;
    private FrameLayout adContainer;
    private Ad interstitialAd;
    private boolean adLoaded = false;
    private ViewGroup rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate. Ads are off on a low-memory device.
        CollageSettings.adsEnabled = !CollageMakerApplication.lowMemory;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        collageStyle = intent.getStringExtra("collage_style");
        uris = intent.getStringArrayListExtra("uris");
        initViews();

        loadInterstitialAd();
        trackEvent(this, "pointEventSaveBackCollage", "oncreate");
    }

    private void initViews() {
        mainTopContainer = (FrameLayout) findViewById(R.id.main_top);
        adContainer = (FrameLayout) findViewById(R.id.collage_main_ad);

        // The top bar gets container id, paths, activity and listener before setMode, and only
        // then joins the view tree.
        topBar = new MainTopBar(this).setContainerId(R.id.main)
                .setPaths(uris)
                .setActivity(this)
                .setListener(this);
        topBar.setMode(collageStyle);
        mainTopContainer.addView(topBar);
        rootLayout = (ViewGroup) findViewById(R.id.ly_root);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the exit dialog replaces the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
        // The guard keeps onDestroy from failing when initViews never ran.
        if (topBar != null) {
            topBar.removeFragment();
        }
        trackEvent(this, "pointEventSaveBackCollage", "back");
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The top bar sees the result before the base class does.
        topBar.forwardActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg must be an Integer: null fails on unboxing and any other type throws
        // ClassCastException.
        int code = (Integer) arg;
        // code 8 slides the top bar out of view, any other code brings it back
        if (code == 8) {
            // Moving up by its own height puts the container just above the top edge; translationY
            // 0 below brings it back.
            mainTopContainer.animate().setDuration(AnimationConfig.duration).translationY(-mainTopContainer.getHeight()).start();
        } else {
            mainTopContainer.animate().setDuration(AnimationConfig.duration).translationY(0).start();
        }
    }

    @Override
    public void onBackClick() {
        // interstitialAd is stored in the same callback that sets adLoaded, so the ad variant runs
        // only after an ad was delivered.
        if (adLoaded) {
            UiHelper.showExitDialogWithCallback(this, interstitialAd);
        } else {
            UiHelper.showExitDialog(this);
        }
    }

    @Override
    public void onBitmapReady(Bitmap bitmap, View view) {
        saveBitmap(bitmap, view);
    }

    private void saveBitmap(Bitmap bitmap, View view) {
        // Without a window or decor view nothing is saved.
        if (getWindow() != null && getWindow().getDecorView() != null) {
            // PNG into the app's folder under Pictures, named after the app_name string.
            ImageSaver.save(this, bitmap,
                    SaveLocation.PICTURESAPPDIR,
                    getResources().getString(com.star.R.string.app_name),
                    Bitmap.CompressFormat.PNG,
                    new SaveCallback() {
                        @Override
                        public void onSaveSuccess(String path, Uri uri) {
                            // The save event is recorded only once the file exists.
                            trackEvent(MainActivity.this, "pointEventSaveBackCollage", "save");
                            dismissProcessDialog();
                            Intent shareIntent = new Intent(MainActivity.this, ShareActivity.class);
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            // The path string, not the Uri, travels under "share_uri", as in
                            // FreeCollageActivity.
                            shareIntent.putExtra("share_uri", path);
                            startActivity(shareIntent);
                            MainActivity.this.overridePendingTransition(0, 0);
                        }

                        @Override
                        public void onSaveFail(Exception e) {
                            dismissProcessDialog();
                            UiHelper.showSnackbar(getWindow().getDecorView(), R.string.photoSaveFail, -1);
                        }
                    });
        }

    }

    private void loadInterstitialAd() {
        // Cleared before the request so the plain exit dialog is used until onAdLoaded fires.
        adLoaded = false;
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

    private static void trackEvent(Context context, String id, String buttonName) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(id, buttonName);
    }
}
