/*
 * Shows a saved image and the sharing options for it, taking the file path from the "share_uri"
 * extra, or from saved state after a recreation, and closing at once with a toast when the path is
 * empty. A bitmap decoded from the file feeds a small preview. Tapping it either opens the file in
 * an external viewer, when the launch is marked as coming from the stitching screen, or zooms a
 * large in-app preview to fit the screen. The zoom geometry is computed on first use and cached in
 * previewScale and previewPivot, which showPreview, hidePreview and the back key share. Back and
 * home leave directly or after a confirmation dialog, depending on canExitDirectly.
 */
package com.mirino.collagemaker.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.mirino.collagemaker.rate.RateManager;
import com.mirino.collagemaker.widget.share.ShareToView;

import java.io.File;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysactivity.PSFragmentActivityTemplate;
import photogrid.photoeditor.util.ScreenUtils;

public class ShareActivity extends PSFragmentActivityTemplate implements View.OnClickListener {
    private FrameLayout shareContainer;
    private View backButton;
    private View homeButton;
    private ViewGroup bottomAdContainer;
    private ImageView bigPreview;
    private View touchMask;

    /**
     * Assigned only here in the shown code; when false, back and home ask for confirmation first.
     */
    private boolean canExitDirectly = true;
    private String shareUri = null;
    /**
     * True when the "form_picsew_act" extra is any non-empty string; the string's content is not
     * otherwise read.
     */
    private boolean fromPicSew = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // After recreation the path comes from the "save_uri" key written in onSaveInstanceState
        // instead of from the intent.
        if (savedInstanceState != null) {
            shareUri = savedInstanceState.getString("save_uri");
        } else {
            shareUri = getIntent().getStringExtra("share_uri");
        }

        if (TextUtils.isEmpty(shareUri)) {
            Toast.makeText(this, R.string.photoSaveFail, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        String formPicsew = getIntent().getStringExtra("form_picsew_act");
        if (formPicsew != null && formPicsew.length() > 0) {
            fromPicSew = true;
        }

        setupViews(shareUri);

        new RateManager().checkAndShowRate(this, false);
    }

    /**
     * Decoded once in setupViews, bounded by 900x900, and reused for the small preview, the large
     * preview and the zoom geometry.
     */
    private Bitmap shareBitmap;
    /**
     * Null until the first zoom; its null check tells showPreview and hidePreview whether
     * computePreviewLayout has run.
     */
    private float[] previewPivot;
    /**
     * Factor that makes the large preview fit the screen; valid only once previewPivot is set.
     */
    private float previewScale;
    private void setupViews(final String bmpPath) {
        shareBitmap = BitmapUtils.loadScaled(bmpPath, 900, 900);
        shareContainer = findViewById(R.id.ly_share);
        backButton = findViewById(R.id.share_back);
        homeButton = findViewById(R.id.share_home);
        bigPreview = findViewById(R.id.iv_share_big_bmp_preview);
        touchMask = findViewById(R.id.touch_event_mask_view);
        touchMask.setOnClickListener(this);
        bottomAdContainer = findViewById(R.id.ly_bottomad_container);

        ImageView smallPreview = findViewById(R.id.iv_share_bmp_preview);
        Bitmap scaledPreview = BitmapUtils.scaleBitmap(shareBitmap, 300);

        // Stitched images show the full decoded bitmap, since a tap opens them externally; other
        // images use the copy made by scaleBitmap with 300.
        smallPreview.setImageBitmap(fromPicSew ? shareBitmap : scaledPreview);
        smallPreview.setOnClickListener(this);

        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        addShareView(bmpPath);
    }

    private void addShareView(String bmpPath) {
        // ShareToView receives the activity and the file path, not the bitmap, and is added into
        // the share container.
        ShareToView shareToView = new ShareToView(this);
        shareToView.setActivity(this);
        shareToView.setShareBitmap(bmpPath);
        shareContainer.addView(shareToView);
    }

    private AlertDialog confirmDialog;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.touch_event_mask_view:
                hidePreview();
                break;
            case R.id.iv_share_bmp_preview:
                // Launches from PicSewActivity open the file in another app; all others zoom the
                // in-app preview.
                if(fromPicSew) {
                    openInViewer();
                }else {
                    showPreview();
                }
                break;
            case R.id.share_back:
                handleBackAction(true);
                break;
            case R.id.share_home:
                handleBackAction(false);
                break;
        }
    }

    /**
     * Builds a file Uri from the stored path and asks an image viewer to show it; any exception,
     * such as no app handling the intent, is printed and ignored.
     */
    private void openInViewer() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(new File(shareUri));
            intent.setDataAndType(uri, "image/*");
            startActivity(intent);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * finishActivity true closes this screen (back) and false goes to HomeActivity (home); the
     * dialog path ends in the same action and differs only in its message.
     */
    private void handleBackAction(final boolean finishActivity) {
        if(canExitDirectly) {
            if (finishActivity) {
                finish();
            } else {
                goHome();
            }
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            if(finishActivity){
                builder.setMessage(getResources().getString(R.string.com_back_message));
            }else{
                builder.setMessage(getResources().getString(R.string.back_home_message));
            }

            builder.setPositiveButton(R.string.com_back_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if(finishActivity) {
                        ShareActivity.this.finish();
                    }else {
                        goHome();
                    }
                }
            });

            builder.setNegativeButton(R.string.com_back_canel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            confirmDialog = builder.create();
            confirmDialog.show();
        }
    }

    private void goHome() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity forward and removes the
        // activities stacked above it; this method does not call finish itself.
        Intent intent = new Intent().setClass(ShareActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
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
    protected void onSaveInstanceState(Bundle outState) {
        // Stored before super so the path survives recreation; onCreate reads the same key back.
        outState.putString("save_uri", shareUri);
        super.onSaveInstanceState(outState);
    }

    /**
     * Sizes the large preview to the bitmap's aspect ratio, then works out the scale and pivot
     * that move it to the centre of the screen. It reads view widths and the view's screen
     * position, so it must run after layout, which is why it is deferred to the first tap.
     * Example: a 900x600 bitmap in a 600px-wide view gives height 400; on a 1080x1920 screen the
     * scale is min(1.8, 4.8) = 1.8, the scaled size is 1080x720 and the target corner is (0, 600).
     */
    private void computePreviewLayout() {
        int orgWidth = bigPreview.getWidth();
        float scaleCoef = 1.0f * shareBitmap.getHeight() / shareBitmap.getWidth();
        int desireHeight = (int) (scaleCoef * orgWidth);
        ViewGroup.LayoutParams params  = bigPreview.getLayoutParams();
        params.height = desireHeight;
        bigPreview.setLayoutParams(params);
        bigPreview.setImageBitmap(shareBitmap);

        float screenWidth = ScreenUtils.getScreenWidth(this);
        float screentHeight = ScreenUtils.getScreenHeight(this);

        float fullWidth = bigPreview.getWidth();
        float fullHeight = desireHeight;
        // Taking the smaller ratio keeps the whole scaled preview on screen in both directions.
        previewScale = Math.min(screenWidth / fullWidth, screentHeight / fullHeight);

        float afterScaleWidth = fullWidth * previewScale;
        float afterScaleHeight = fullHeight * previewScale;

        float targetX = Math.round((screenWidth - afterScaleWidth) * 0.5f);
        float targetY = Math.round((screentHeight - afterScaleHeight) * 0.5f);

        int[] location = new int[2];
        bigPreview.getLocationOnScreen(location);

        // Offsets from the view's current screen corner to the centred target, which computePivot
        // turns into a pivot.
        float moveX = targetX - location[0];
        float moveY = targetY - location[1];

        float []pivot = computePivot(new float[]{0, 0}, new float[]{moveX, moveY}, previewScale);
        previewPivot = pivot;
    }

    private void showPreview() {
        touchMask.setVisibility(View.VISIBLE);
        bigPreview.setVisibility(View.VISIBLE);

        if (previewPivot == null) {
            computePreviewLayout();
        }

        // Scales up from 1 around the cached pivot; fillAfter keeps the enlarged state after the
        // 300 ms animation ends.
        Animation scaleAni = new ScaleAnimation(1, previewScale, 1, previewScale, Animation.ABSOLUTE, previewPivot[0], Animation.ABSOLUTE, previewPivot[1]);
        scaleAni.setDuration(300);
        scaleAni.setFillAfter(true);
        bigPreview.setAnimation(scaleAni);
        scaleAni.start();
    }

    /**
     * Reverse of showPreview; the mask is hidden and the view made invisible immediately, and
     * without fillAfter the view ends at its normal scale.
     */
    private void hidePreview() {
        touchMask.setVisibility(View.GONE);
        bigPreview.setVisibility(View.INVISIBLE);


        if (previewPivot == null) {
            computePreviewLayout();
        }

        Animation scaleAni = new ScaleAnimation(previewScale, 1, previewScale, 1, Animation.ABSOLUTE, previewPivot[0], Animation.ABSOLUTE, previewPivot[1]);
        scaleAni.setDuration(300);
        bigPreview.setAnimation(scaleAni);
        scaleAni.start();
    }


    /**
     * Finds the scale pivot that moves a point to a target position when scaled.
     * @param pivot the point before scaling.
     * @param pre the position the point should reach after scaling.
     * @param coef scale factor.
     * @return the pivot, or (0, 0) when the factor is 1.
     */
    private float[] computePivot(float[] pivot, float[] pre, float coef) {
        float[] out = new float[2];
        if (coef == 1.0f) {
            return out;
        }
        // A scale around pivot p sends x to p + (x - p) * coef, and solving for p gives this.
        // Example: point 0, target -20 and coef 2 give p = 20, and 20 + (0 - 20) * 2 = -20.
        out[0] = (pivot[0] * coef - pre[0]) / (coef - 1);
        out[1] = (pivot[1] * coef - pre[1]) / (coef - 1);
        return out;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the large preview is showing, back only closes it; otherwise the normal back
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && bigPreview.getVisibility() == View.VISIBLE) {
            hidePreview();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
