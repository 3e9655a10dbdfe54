/*
 * Photo picker for single-photo features, where the "function" extra, defaulting to 1, decides
 * what the first selected photo does. Modes 1 and 5 open SingleActivity with the photo plus the
 * home-screen effect and sticker extras. Mode 2 returns the photo to the caller, and any other
 * mode does nothing. A banner ad loads on creation, and the shared PhotoCache is released when the
 * screen is destroyed.
 */
package com.mirino.collagemaker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import ad.sdk.core.AdView;
import ad.sdk.core.AdManager;
import ad.sdk.core.BannerListener;

import pridatix.snap.activity.SquarePhotoSelectorActivity;

import photoeditor.photogrid.photocollage.collagemaker.R;

import com.astuetz.PagerSlidingTabStrip;
import photogrid.photoeditor.media.PhotoCache;

public class SinglePhotoSelectorActivity extends SquarePhotoSelectorActivity {
    private FrameLayout bannerAdContainer;
    /**
     * Set by the first selection in every mode, so all later selections are ignored even when that
     * first one led to no action, for example with a null uri.
     */
    private boolean resultHandled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        functionMode = getIntent().getIntExtra("function",1);

        PagerSlidingTabStrip tabPage = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabPage.setTextColor(Color.BLACK);

        loadAds();
    }

    private void loadAds() {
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
    }

    @Override
    protected void onPhotoSelected(Uri uri) {
        if (resultHandled) {
            return;
        }
        resultHandled = true;
        if(uri != null){
            if(functionMode == 1 || functionMode == 5){
                Intent intent = new Intent(this, SingleActivity.class);
                intent.putExtra("uri",uri);
                intent.putExtra("effect_home_select", getIntent().getSerializableExtra("effect_home_select"));
                intent.putExtra("sticker_home",getIntent().getSerializableExtra("sticker_home"));
                // Mode 5 differs from mode 1 only by this "bodyselect" marker.
                if(functionMode == 5){
                    intent.putExtra("bodyselect","true");
                }
                startActivity(intent);
                finish();
            }else if(functionMode == 2){
                Intent intent = new Intent();
                intent.putExtra("uri",uri);

                // Result code 2 rather than RESULT_OK; the caller must match that code to read the
                // "uri" extra.
                setResult(2, intent);
                finish();
            }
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from a launched screen is passed on as OK or CANCELED without its data, and
        // this picker then closes.
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK);
        }else{
            setResult(RESULT_CANCELED);
        }
        finish();

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Released after super.onDestroy(), once the parent's own teardown has run.
        PhotoCache.getInstance().release();
    }
}
