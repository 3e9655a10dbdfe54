/*
 * Shows the home screen: four function buttons, an auto-scrolling banner pager with a page
 * indicator, and a rating check on create. Each entry point takes the same steps: a fresh
 * PermissionRequester is made for the storage permissions with a request code,
 * requestPermissionsFor checks them and installs a listener, and then either openPhotoSelector
 * runs at once or the permission prompt is shown. The request code decides which selector opens
 * and, for multi-photo modes, the "multi_photo_select" value MyPhotoSelectActivity later uses to
 * pick the editor. layoutBanners sizes pager, indicator and buttons from the screen size.
 */
package com.mirino.collagemaker.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mirino.collagemaker.rate.RateManager;
import com.mirino.collagemaker.widget.viewpager.PageSelectListener;
import com.mirino.collagemaker.widget.viewpager.ScrollerViewpager;

import java.util.ArrayList;

import pridatix.snap.activity.SnapPicMain2Activity;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.permission.PermissionRequester;
import photogrid.photoeditor.util.ScreenUtils;
import photogrid.photoeditor.sysactivity.PSFragmentActivityTemplate;
import photogrid.photoeditor.viewpagerindicator.rd.PageIndicatorView;

public class HomeActivity extends PSFragmentActivityTemplate {

    /**
     * Replaced on every click, so onRequestPermissionsResult forwards to the requester of the
     * latest request; it is null until the first click.
     */
    private PermissionRequester permissionHelper;
    private PageIndicatorView pageIndicator;

    /**
     * Set by requestPermissionsFor when the permissions are already held and never cleared in this
     * class, so once true every later click opens the selector without asking.
     */
    private boolean permissionGranted = false;

    private final String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Each code names one entry point; openPhotoSelector compares against these four values to
     * choose the target screen.
     */
    private final int singleRequestCode = 998;
    private final int collageRequestCode = 999;
    private final int freeRequestCode = 993;
    private final int picsewRequestCode = 992;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_home_main_activity);
        findViewById(R.id.home_activity_img_collage).setOnClickListener(v -> onCollageClick(v));
        findViewById(R.id.home_activity_img_single).setOnClickListener(v -> onSingleClick(v));
        findViewById(R.id.home_activity_img_picsew).setOnClickListener(v -> onPicsewClick(v));
        findViewById(R.id.home_activity_img_free).setOnClickListener(v -> onFreeClick(v));

        setupBanners();
        RateManager rateManager = new RateManager();
        rateManager.checkAndShowRate(this, false);
    }

    private void onCollageClick(View v) {
        requestCollagePermission();
    }

    private void onSingleClick(View v) {
        // The home single button uses start type 0; the banner pages use 1, 3 and 2.
        startSingle(0);
    }

    private void onPicsewClick(View v) {
        requestPicsewPermission();
    }

    private void onFreeClick(View v) {
        requestFreePermission();
    }

    /**
     * Same flow as the other entry points, with freeRequestCode, so the selector opens in "free"
     * mode.
     */
    private void requestFreePermission() {
        // A new requester per click; requestPermissionsFor must run before requestPermission so
        // its listener is in place when the answer arrives.
        permissionHelper = new PermissionRequester(HomeActivity.this);
        permissionHelper.setPermissions(permissions, freeRequestCode);
        requestPermissionsFor(freeRequestCode);
        if (permissionGranted) {
            openPhotoSelector(freeRequestCode);
        } else {
            permissionHelper.requestPermission();
        }
    }

    /**
     * Same flow with picsewRequestCode, opening the selector in "picsew" mode.
     */
    private void requestPicsewPermission() {
        permissionHelper = new PermissionRequester(HomeActivity.this);
        permissionHelper.setPermissions(permissions, picsewRequestCode);
        requestPermissionsFor(picsewRequestCode);
        if (permissionGranted) {
            openPhotoSelector(picsewRequestCode);
        } else {
            permissionHelper.requestPermission();
        }
    }

    /**
     * @param typ start type handed to SnapPicMain2Activity
     */
    private void startSingle(int typ) {
        // pendingFunction is static. It is set before any permission prompt so the value is in place
        // whether the selector opens now or after the prompt.
        SnapPicMain2Activity.pendingFunction = typ;
        permissionHelper = new PermissionRequester(HomeActivity.this);
        permissionHelper.setPermissions(permissions, singleRequestCode);
        requestPermissionsFor(singleRequestCode);
        if (permissionGranted) {
            openPhotoSelector(singleRequestCode);
        } else {
            permissionHelper.requestPermission();
        }
    }

    /**
     * Same flow with collageRequestCode, opening the selector in "collage" mode.
     */
    private void requestCollagePermission() {
        permissionHelper = new PermissionRequester(HomeActivity.this);
        permissionHelper.setPermissions(permissions, collageRequestCode);
        requestPermissionsFor(collageRequestCode);
        if (permissionGranted) {
            openPhotoSelector(collageRequestCode);
        } else {
            permissionHelper.requestPermission();
        }
    }

    /**
     * Loads four banner images from assets, wraps each in a page with its own click action, feeds
     * them to the auto-scrolling pager and keeps the indicator in step with the shown page. Pages
     * one to three start the single-photo flow with types 1, 3 and 2; page four starts the free
     * collage flow.
     */
    private void setupBanners() {
        Bitmap bgBitmap1 = BitmapUtils.loadFromAssets(getResources(), "img_home_banner1.jpg");
        Bitmap bgBitmap2 = BitmapUtils.loadFromAssets(getResources(), "img_home_banner2.jpg");
        Bitmap bgBitmap3 = BitmapUtils.loadFromAssets(getResources(), "img_home_banner3.jpg");
        Bitmap bgBitmap4 = BitmapUtils.loadFromAssets(getResources(), "img_home_banner4.jpg");
        ScrollerViewpager vp = (ScrollerViewpager) findViewById(R.id.viewpager);

        ArrayList<View> viewList = new ArrayList<>();
        View view1 = createBannerView(bgBitmap1);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSingle(1);
            }
        });

        View view2 = createBannerView(bgBitmap2);
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSingle(3);

            }
        });

        View view3 = createBannerView(bgBitmap3);
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSingle(2);

            }
        });

        View view4 = createBannerView(bgBitmap4);
        view4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFreePermission();
            }
        });

        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        viewList.add(view4);

        pageIndicator = (PageIndicatorView) findViewById(R.id.pageIndicatorView);
        // The indicator count follows the list size, so another banner page needs only another
        // viewList.add.
        pageIndicator.setCount(viewList.size());
        pageIndicator.setSelection(0);
        vp.setupAutoScroll(viewList, 5, new PageSelectListener() {
            @Override
            public void onPageSelected(final int position) {
                // The update is posted to the indicator's queue so it runs on the UI thread.
                pageIndicator.post(new Runnable() {
                    @Override
                    public void run() {
                        pageIndicator.setSelection(position);
                    }
                });
            }
        });
        // Only the first banner's aspect sizes the pager, so the pages are laid out as if all four
        // images share it.
        layoutBanners(bgBitmap1, vp);
    }

    /**
     * Sizes the home screen parts from the screen. Example for a 720 x 1280 screen and a 668 x 334
     * first banner: vpWidth starts at 668, then is scaled by the ratio 0.5 to 334, which from then
     * on is the banner height; the pager becomes 334 px plus 20 dp high and the indicator sits 334
     * px plus 40 dp from the top.
     */
    private void layoutBanners(Bitmap bg1, ScrollerViewpager vp) {
        int vpWidth = (int) (ScreenUtils.getScreenWidth(this) * 668.0f / 720.0f);
        float imgRatio = bg1.getHeight() * 1.0f / bg1.getWidth();
        vpWidth = (int) (vpWidth * 1.0f * imgRatio);

        vp.getLayoutParams().height = vpWidth + ScreenUtils.dip2px(this, 20);
        vp.getLayoutParams().width = ScreenUtils.getScreenWidth(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pageIndicator.getLayoutParams();
        params.topMargin = vpWidth + ScreenUtils.dip2px(this, 40);

        float fboNeededWidth = 720.0f;
        float fboNeededHeight = 1280.0f;
        float curRatio = ScreenUtils.getScreenHeight(this) * 1.0f / ScreenUtils.getScreenWidth(this);
        float neededRatio = fboNeededHeight / fboNeededWidth;
        // ratioDif is 1 for 720 x 1280, where both ratios are 1.78; a 720 x 1440 screen gives 2.0
        // / 1.78 = 1.125.
        float ratioDif = curRatio / neededRatio;

        // The container takes 320/360 of the screen width in a 4:3 shape: a 720 px screen gives
        // 640 x 480.
        int dstButtonsContainerWidth = (int) (320.0f * ScreenUtils.getScreenWidth(this) / 360.0f);
        int dstButtonContainerHeight = (int) (240 * dstButtonsContainerWidth / 320.0f);
        // container width scaled by how much taller the screen is than 16:9
        float scaledContainerWidth = ratioDif * dstButtonsContainerWidth;

        FrameLayout.LayoutParams buttonsContainerLayout = (FrameLayout.LayoutParams) findViewById(R.id.ly_funbtn_contianer).getLayoutParams();
        buttonsContainerLayout.width = dstButtonsContainerWidth;
        buttonsContainerLayout.height = dstButtonContainerHeight;
        // For a 640 px container and ratioDif 1 this is 35 * 640 / 32 = 700 px; with ratioDif
        // 1.125 it grows to 787 px.
        buttonsContainerLayout.topMargin = (int) (35.0f * scaledContainerWidth / 32.0f);

        // Each button gets 150/320 by 110/320 of the container width, 300 x 220 px for a 640 px
        // container.
        int dstSingleButtonWidth = (int) (150.0f * dstButtonsContainerWidth / 320);
        int dstSingleButtonHeight = (int) (dstButtonsContainerWidth * 110.0f / 320);

        setViewSize(dstSingleButtonWidth, dstSingleButtonHeight, findViewById(R.id.home_activity_img_collage));
        setViewSize(dstSingleButtonWidth, dstSingleButtonHeight, findViewById(R.id.home_activity_img_single));
        setViewSize(dstSingleButtonWidth, dstSingleButtonHeight, findViewById(R.id.home_activity_img_free));
        setViewSize(dstSingleButtonWidth, dstSingleButtonHeight, findViewById(R.id.home_activity_img_picsew));

        FrameLayout.LayoutParams banneritemsLayout = (FrameLayout.LayoutParams) findViewById(R.id.ly_vp_container).getLayoutParams();

        // With scaledContainerWidth 640 the pager container moves down 640 * 5.5 / 32 = 110 px.
        banneritemsLayout.topMargin = (int) (scaledContainerWidth * 5.5f / 32.0f);

        findViewById(R.id.iv_home_topbg).getLayoutParams().width = ScreenUtils.getScreenWidth(this);
        // The top background spans the screen width at half that height, 720 x 360 for a 720 px
        // screen.
        findViewById(R.id.iv_home_topbg).getLayoutParams().height = (int) (ScreenUtils.getScreenWidth(this) * 0.5f);
    }

    /**
     * Writes into the view's existing LayoutParams, so the view must already have them, as views
     * inside an inflated layout do.
     */
    private void setViewSize(int width, int height, View view) {
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Inflates one pager page and sizes its image to 668/720 of the screen width at the bitmap's
     * aspect: a 720 px screen and a 668 x 334 bitmap give 668 x 334.
     */
    private View createBannerView(Bitmap bg) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_home_banner_item, null, false);
        ImageView img = view.findViewById(R.id.img_banner_bg);
        img.setImageBitmap(bg);
        int width = (int) (ScreenUtils.getScreenWidth(this) * 668.0f / 720.0f);
        float imgWidth = bg.getWidth()*1.0f;
        float imgHeight = bg.getHeight()*1.0f;
        int height = (int) (width*1.0f*imgHeight/imgWidth);
        setViewSize(width, height, img);
        return view;
    }

    /**
     * Maps a request code to its screen. The single code opens SinglePhotoSelectorActivity with
     * function 1 and CLEAR_TOP; the other three open MyPhotoSelectActivity with "collage", "free"
     * or "picsew", the key it reads to choose MainActivity, FreeCollageActivity or PicSewActivity.
     * Any other code opens nothing.
     */
    private void openPhotoSelector(int requestCode) {
        if (requestCode == singleRequestCode) {
            Intent intent = new Intent(this, SinglePhotoSelectorActivity.class);
            intent.putExtra("function", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else if (requestCode == collageRequestCode) {
            Intent intent = new Intent(this, com.mirino.collagemaker.activity.MyPhotoSelectActivity.class);
            intent.putExtra("multi_photo_select", "collage");
            startActivity(intent);

        } else if (requestCode == freeRequestCode) {
            Intent intent = new Intent(this, com.mirino.collagemaker.activity.MyPhotoSelectActivity.class);
            intent.putExtra("multi_photo_select", "free");
            startActivity(intent);
        } else if (requestCode == picsewRequestCode) {
            Intent intent = new Intent(this, com.mirino.collagemaker.activity.MyPhotoSelectActivity.class);
            intent.putExtra("multi_photo_select", "picsew");
            startActivity(intent);
        }
    }

    /**
     * Does nothing if no requester exists yet. Otherwise it re-applies the permissions with the
     * code, records a grant already held and sets a listener that passes the code it receives to
     * openPhotoSelector, which is how the screen opens after the prompt.
     */
    private void requestPermissionsFor(int requestCode) {
        if (permissionHelper == null) {
            return;
        }
        permissionHelper.setPermissions(permissions, requestCode);
        if (permissionHelper.hasPermissions()) {
            permissionGranted = true;
        }
        permissionHelper.setListener(reqCode -> openPhotoSelector(reqCode));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The guard covers a result arriving before any click has built a requester.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
