/*
 * Shows a full-screen splash image and a privacy link, then opens HomeActivity after five seconds
 * and finishes. The launch runs from a Handler callback that onDestroy cancels, so leaving the
 * splash early does not start HomeActivity. The splash bitmap is sized to cover the screen and is
 * recycled when the launch runs.
 */
package com.mirino.collagemaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.util.ScreenUtils;

public class SplashActivity extends AppCompatActivity {
    private ImageView splashImage;
    private Bitmap splashBitmap;
    /**
     * Created on the main thread during construction, so the delayed launch also runs there.
     */
    private final Handler handler = new Handler();
    private Runnable launchRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Let the window extend beyond the screen decorations
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_launch);

        setupSplashImage();

        TextView privacyLink = findViewById(R.id.hint_privacy_link_id);
        privacyLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Opens the policy page in a browser; any failure, such as no app handling the link, is
        // swallowed so the splash keeps running.
        privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("https://docs.example/privacy-policy");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Throwable throwable) {
                }
            }
        });

        setupReserved();


        launchRunnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Tells HomeActivity it was started from the splash screen.
                intent.putExtra("from_launchactivity", "true");
                startActivity(intent);
                overridePendingTransition(0, 0);

                // The image view drops its reference before the bitmap is recycled, so it never
                // draws a recycled bitmap.
                splashImage.setImageBitmap(null);
                splashBitmap.recycle();
                finish();
            }
        };
        handler.postDelayed(launchRunnable, 5000);

    }

    @Override
    protected void onDestroy() {
        // Cancels the pending launch if the splash closes before the five seconds pass.
        handler.removeCallbacks(launchRunnable);
        super.onDestroy();
    }

    private void setupReserved() {

    }

    /**
     * Computes a size that covers the whole screen while keeping the splash image's aspect ratio.
     */
    private void setupSplashImage() {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);

        splashBitmap = BitmapUtils.decodeResource(getResources(), R.drawable.bg_splash_act);
        int width = splashBitmap.getWidth();
        int height = splashBitmap.getHeight();

        final float coef = height * 1.0f / width;
        final float screenCoef = screenHeight * 1.0f / screenWidth;

        int finalWith = screenWidth;
        int finalHeight = screenHeight;
        // Example: a 1080x1920 image (ratio 1.778) on a 1080x2340 screen (ratio 2.167) takes this
        // branch, so the height stays 2340 and the width becomes 2340 / 1.778, about 1316,
        // overflowing the sides. A relatively wider screen instead keeps the screen width and
        // grows the height.
        if (screenCoef > coef) {
            finalWith = (int) (screenHeight / coef);
        } else {
            finalHeight = (int) (screenWidth * coef);
        }

        splashImage = findViewById(R.id.img_bg);

        ViewGroup.LayoutParams params = splashImage.getLayoutParams();
        params.width = finalWith;
        params.height = finalHeight;
        splashImage.setImageBitmap(splashBitmap);
    }
}
