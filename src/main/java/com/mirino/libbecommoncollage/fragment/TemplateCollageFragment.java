/*
 * Builds the template collage screen from a list of image URI strings. loadArguments parses the
 * URIs. onViewCreated wires the views, sizes the collage, and hands the URIs to CollageLoader with
 * a template index chosen by image count; this fragment then acts as the LoadCallback that shows
 * and hides the loading dialog. On success, the first template of a CollageTemplates set is
 * applied to the TemplateView and blurred icons are cached. onStart configures the bottom bar, and
 * onDestroy recycles the loaded bitmaps and resets the shared BlurSettings.
 */
package com.mirino.libbecommoncollage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import ad.banner.api.BannerAd;
import ad.banner.api.BannerAdListener;
import ad.banner.api.BannerAdManager;

import com.mirino.libbecommoncollage.config.BlurSettings;
import com.mirino.libbecommoncollage.loader.CollageLoader;
import com.mirino.libbecommoncollage.loader.TemplateIndex;
import com.mirino.libbecommoncollage.view.TemplateView;
import com.mirino.libbecommoncollage.widget.blur.BlurBarView;
import com.mirino.libbecommoncollage.widget.collage.BestViewTemplateBottomBar;
import com.mirino.libbecommoncollage.widget.collage.CollageTemplates;
import com.mirino.libbecommoncollage.widget.photoedit.TemplateViewEditBar2;
import pridatix.snap.widget.snap.BestDragSnapView;
import pridatix.snap.widget.snap.BestKeyboardLayout;
import com.mirino.libbecommoncollage.widget.text.ISInstaTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.cache.BitmapCache;
import photogrid.photoeditor.filter.blur.FastBlur;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.syscollagelib.template.CollageTemplate;
import photogrid.photoeditor.systexttextview.TextResourceManager;
import photogrid.photoeditor.util.ScreenUtils;

public class TemplateCollageFragment extends BaseFragment implements CollageLoader.LoadCallback {

    /**
     * Hook run at the end of every onStart, after the bottom bar has been configured; it does
     * nothing here.
     */
    protected void onTemplateReady() {

    }

    /**
     * Filled by loadArguments; it stays empty when no URI list was passed.
     */
    private List<Uri> uris = new ArrayList<>();

    private TemplateView collageView;
    private FrameLayout subFunctionLayout;
    private FrameLayout stickerFunctionLayout;
    private FrameLayout photoEditorLayout;
    private FrameLayout tagFunctionLayout;

    /**
     * Set by onLoadSuccess even when the result is null or empty; onDestroy checks it to decide
     * whether to clean up.
     */
    private List<Bitmap> bitmaps;
    private BestViewTemplateBottomBar bottomBar;
    /**
     * Built in onLoadSuccess from the image's size when exactly one image loaded; otherwise
     * setupCollage builds it from the count alone.
     */
    private CollageTemplates templateManager;

    private int collageHeight;
    private int collageWidth;
    /**
     * Overwritten with CollageSettings.defaultSize in onViewCreated.
     */
    private int maxCollageSize = 960;
    private int editBarHeight;

    /**
     * Maps each image index to the BitmapCache key of its blurred icon.
     */
    private Map<Integer, String> iconKeys = new HashMap<>();

    /**
     * The keys srcUris and hasAd must match the ones read in loadArguments.
     */
    public static TemplateCollageFragment newInstance(ArrayList<String> srcUris, boolean hasAd) {
        Bundle args = new Bundle();
        args.putStringArrayList("srcUris", srcUris);
        args.putBoolean("hasAd", hasAd);

        TemplateCollageFragment fragment = new TemplateCollageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadArguments() {
        List<String> srcUris = getArguments().getStringArrayList("srcUris");
        // hasAd is read before the null check, so it is set even when the screen removes itself.
        hasAd = getArguments().getBoolean("hasAd");
        if (srcUris == null) {
            // Without URIs the fragment only schedules its own removal; this method returns
            // normally, so inflation continues with uris left empty.
            Toast.makeText(getContext(), R.string.warning_no_image, Toast.LENGTH_SHORT).show();
            addToActivity();
            return;
        }

        for (String uri : srcUris) {
            uris.add(Uri.parse(uri));
        }
    }

    @Override
    protected void createLayout() {
        inflateLayout(R.layout.collage_fragment_template);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // All of this setup runs before super.onViewCreated, which calls the empty initViews.
        subFunctionLayout = (FrameLayout) findView(R.id.ly_sub_function);
        stickerFunctionLayout = (FrameLayout) findView(R.id.ly_sticker_function);
        photoEditorLayout = (FrameLayout) findView(R.id.ly_photoeditor);
        tagFunctionLayout = (FrameLayout) findView(R.id.ly_tag_function);
        collageView = (TemplateView) findView(R.id.templateView);
        ViewGroup container = (ViewGroup) findView(R.id.collage_image_container);
        collageView.setContainer(container);
        // Called by the TemplateView. Hiding closes the active bottom panel, clears the selection
        // and dismisses an edit bar that is shown.
        collageView.editorBarListener = new TemplateView.EditorBarListener() {

            @Override
            public void onShowEditorBar() {
                showEditBar();
                Log.d("TemplateCollageFragment", "addEditorBar: singleeditorbar__Add");
            }

            @Override
            public void onHideEditorBar() {
                Log.d("TemplateCollageFragment", "addEditorBar: singleeditorbar__Remove");
                bottomBar.closeActivePanel();
                collageView.clearSelection();
                if (editBar != null && editBar.isShown()) {
                    editBar.dismiss();
                }
            }
        };

        bottomBar = (BestViewTemplateBottomBar) findView(R.id.viewTemplateBottomBar1);
        bottomBar.loadStickerData();
        // Sizing needs collageView's layout params and runs before the load starts; setupTagLayout
        // needs the bottomBar found just above.
        setupCollageSize();
        setupTagLayout();
        maxCollageSize = CollageSettings.defaultSize;
        int templateIndex = TemplateIndex.forCount(uris.size());
        CollageLoader.load(getContext(), uris, templateIndex, this);

        super.onViewCreated(view, savedInstanceState);

        // Assigned before loadBanner so the load callback has its container; load errors are only
        // logged.
        bannerAdLayout = (FrameLayout) findView(R.id.ly_banner_ad_container);
        BannerAdManager.loadBanner(getContext(), "YOUR_BANNER_PLACEMENT_ID", new BannerAdListener() {

            @Override
            public void onAdLoaded(BannerAd ad) {
                bannerAdLayout.addView(BannerAdManager.getBannerView(ad));
            }

            @Override
            public void onAdError(String s) {
                Log.d("banner", "onAdError: " + s);
            }

            @Override
            public void onAdClicked(BannerAd ad) {
            }
        });

    }

    /**
     * Returns early when an edit bar is already shown or the bottom bar's toolbar is up. Otherwise
     * it creates a new bar each time, placed in photoEditorLayout at the editBarHeight set in
     * onStart.
     */
    private void showEditBar() {
        if (editBar != null && editBar.isShown()) {
            return;
        }
        if (bottomBar != null && bottomBar.isShowToolBar()) {
            return;
        }
        editBar = new TemplateViewEditBar2(getContext());
        editBar.setTemplateView(collageView).setContainer(photoEditorLayout, editBarHeight).setBottomBar(bottomBar).show();

        editBarShowCount++;
    }

    // Fits the collage into the space left between the bars, at most a square of the screen width.
    private void setupCollageSize() {
        // Example: a 1080x1920 screen with bars of 144, 168 and 150 px leaves 1458, which exceeds
        // 1080, so the collage is 1080x1080; a 1080x1200 screen leaves 738, giving 738x738.
        float actionBarHeight = getResources().getDimension(R.dimen.top_bar_height);
        float stickerBarHeight = getResources().getDimension(R.dimen.bottom_bar_height);
        float adHeight = getResources().getDimension(R.dimen.ad_height);
        float commonBarHeight = getResources().getDimension(R.dimen.collage_common_bar_height);

        collageHeight = (int) (ScreenUtils.getScreenHeight(getContext()) - actionBarHeight - stickerBarHeight -
                commonBarHeight);
        // The ad strip's height is taken off only when the screen was created with hasAd.
        if (hasAd) {
            collageHeight = (int) (collageHeight - adHeight);
        }
        collageWidth = ScreenUtils.getScreenWidth(getContext());

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) collageView.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        // collageWidth is an int, so adding 0.5f and truncating gives back the same value; the
        // test is simply whether height exceeds width.
        if (collageHeight > (int) (collageWidth + 0.5f)) {
            lp.width = collageWidth;
            lp.height = (int) (collageWidth + 0.5f);
        } else {
            lp.width = (int) (collageHeight + 0.5f);
            lp.height = collageHeight;
        }

        // Height is passed first; setupCollage reads these values back for applyTemplate.
        BlurSettings.setCanvasSize(lp.height, lp.width);
    }

    @Override
    public void onLoadStart() {
        showLoading();
    }

    @Override
    public void onLoadSuccess(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        // On a null or empty result, a message is shown, the dialog is hidden and no template is
        // set up; bitmaps still records the result, so onDestroy skips cleanup.
        if (bitmaps == null || bitmaps.size() < 1) {
            Toast.makeText(getContext(), "Image is not exist!", Toast.LENGTH_LONG).show();
            hideLoading();
            return;
        }

        // With a single image, its width and height go to CollageTemplates when its width is
        // positive.
        if (bitmaps.size() == 1) {
            if (bitmaps.get(0) != null && bitmaps.get(0).getWidth() > 0) {
                templateManager = new CollageTemplates(getContext(), this.bitmaps.size(),
                        bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight());
            } else {
                templateManager = new CollageTemplates(getContext(), this.bitmaps.size());
            }
        }
        setupCollage();

        // Each image gets a 100x100 blurred icon, cached under iconBlurBitmap plus its index (for
        // example, index 2 under iconBlurBitmap2), and the key is recorded in iconKeys.
        for (int i = 0; i < this.bitmaps.size(); i++) {
            Bitmap bitmap = this.bitmaps.get(i);
            bitmap = makeBlurBitmap(bitmap);

            if (bitmap != null) {
                BitmapCache.put("iconBlurBitmap" + i, bitmap);
                if (bitmap != null && bitmap != this.bitmaps.get(i) && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                iconKeys.put(i, "iconBlurBitmap" + i);
            }
        }
        hideLoading();
    }

    @Override
    public void onLoadFail() {
        hideLoading();
    }

    private void setupCollage() {
        // This is null here only when more than one image was loaded.
        if (templateManager == null) {
            templateManager = new CollageTemplates(getContext(), this.bitmaps.size());
        }
        templateManager.fillBitmaps(this.bitmaps);
        bottomBar.setTemplateManager(templateManager);
        // The first template of the set is the starting layout; nothing is applied to the view
        // when it is null.
        CollageTemplate template = templateManager.getTemplate(0);
        if (template == null) {
            Map<String, String> params = new HashMap<>();
            params.put("TemplateResIsNull", "TemplateResIsNull_" + bitmaps.size());
        }
        if (template != null && this.bitmaps.size() > 0) {
            collageView.imageCount = this.bitmaps.size();
            // Sized to the canvas stored by setupCollageSize, with height before width.
            collageView.applyTemplate(template, BlurSettings.getCanvasHeight(), BlurSettings.getCanvasWidth());
            collageView.setBitmapList(this.bitmaps);
            collageView.fillImages(this.bitmaps, true);
        }
        // The blur is applied whether or not a template was set, at the level BlurSettings holds.
        BlurBarView.applyBlur(collageView, 0, BlurSettings.getBlurLevel());
    }

    // Falls back to a tile in the main color when no blurred icon can be made.
    private Bitmap makeBlurBitmap(Bitmap bitmap) {
        Bitmap retBitmap;
        // A source that is null or recycled gets the plain tile directly; a failed blur gets the
        // same tile below.
        if (bitmap == null || bitmap.isRecycled()) {
            retBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(retBitmap);
            canvas.drawColor(getResources().getColor(R.color.common_collage_main_color));
            return retBitmap;
        }

        // Scaled to 100x100 so every icon matches the fallback tile's size.
        Bitmap bit = BitmapUtils.scaleBitmap(bitmap, 100, 100);
        retBitmap = FastBlur.blur(bit, 11, true);

        if (retBitmap == null || retBitmap.isRecycled()) {
            retBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(retBitmap);
            canvas.drawColor(getResources().getColor(R.color.common_collage_main_color));
        }
        return retBitmap;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sum of the common bar and bottom bar heights; both the bottom bar panel and the edit
        // bar use it, so showEditBar relies on onStart having run.
        editBarHeight = (int) (getResources().getDimension(R.dimen.collage_common_bar_height) +
                getResources().getDimension(R.dimen.bottom_bar_height));
        // Configured on every start, which pairs with release in onStop; the button row is built
        // on the first start only.
        bottomBar.setPanel(subFunctionLayout, editBarHeight).setStickerPanel(stickerFunctionLayout
                , ScreenUtils.getScreenWidth(getContext())).setTemplateView(collageView)
                .setCanvasSize(collageWidth, collageHeight).setFragment(this)
                .setSnapContainer(tagFunctionLayout).setInstaTextView((ISInstaTextView)
                        findView(R.id.show_text_view));
        if (!bottomBarBuilt) {
            bottomBarBuilt = true;
            bottomBar.init();
        }
        onTemplateReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the current template at the collage's size (the canvas size until a ratio is
        // chosen); the same template keeps its cells.
        if (collageView.currentTemplate != null) {
            collageView.applyTemplate(collageView.currentTemplate, BlurSettings.getTemplateHeight(), BlurSettings.getTemplateWidth());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        bottomBar.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // When nothing was loaded there is nothing to free, and BlurSettings is not reset either.
        if (bitmaps == null || bitmaps.size() < 1) {
            return;
        }
        BitmapCache.remove("backgroundSrc");
        BitmapCache.remove("backgroundBitmap");
        if (collageView != null) {
            collageView.releaseResources();
            collageView.clearViews();

            // bitmapList and bitmaps can hold the same Bitmap objects; the isRecycled checks skip
            // any that are already freed.
            if (collageView.bitmapList != null) {
                for (int i = 0; i < collageView.bitmapList.size(); i++) {
                    Bitmap b = collageView.bitmapList.get(i);
                    if (b != null && !b.isRecycled()) {
                        b.recycle();
                    }
                }
            }
        }

        if (bitmaps != null) {
            for (int i = 0; i < bitmaps.size(); i++) {
                if (bitmaps.get(i) != null && !bitmaps.get(i).isRecycled()) {
                    bitmaps.get(i).recycle();
                }
            }
            bitmaps.clear();
            bitmaps = null;
        }

        // The shared static BlurSettings is reset last, after all bitmaps are freed.
        BlurSettings.reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The bottom bar always gets the result; the edit bar gets it only while it is shown.
        bottomBar.handleActivityResult(requestCode, resultCode, data);
        if (editBar != null && editBar.isShown()) {
            editBar.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setupTagLayout() {
        FrameLayout root_layout = (FrameLayout) findView(R.id.root_layout);
        BestKeyboardLayout root_tag_text = (BestKeyboardLayout) findView(R.id.root_tag_text);
        BestDragSnapView dragSnapView = (BestDragSnapView) findView(R.id.drag_snap_view);
        EditText editTagText = (EditText) findView(R.id.edit_tag_text);
        ImageView editTagImageView = (ImageView) findView(R.id.edit_tag_imageView);
        ImageView snapPromptImage = (ImageView) findView(R.id.img_snap_prompt);

        if (bottomBar != null) {
            bottomBar.setSnapViews(root_layout, root_tag_text, dragSnapView, editTagText,
                    editTagImageView,
                    snapPromptImage);
        }
        // Casts the context to Activity, so the host must be one.
        TextResourceManager.init((Activity) getContext());
    }

    @Override
    public void loadBitmap(final BitmapCallback callback) {
        // The output is rendered at the template index for the middle size; a null result is
        // dropped and the callback is not called.
        int templateIndex = TemplateIndex.forSizeName("middle");
        collageView.getOutputBitmap(templateIndex, new TemplateView.BitmapResultListener() {
            @Override
            public void onResult(Bitmap bitmap) {
                if (bitmap != null) {
                    callback.onBitmapReady(bitmap);
                }
            }
        });
    }

    private FrameLayout bannerAdLayout;
    private TemplateViewEditBar2 editBar;
    /**
     * Set from the arguments; when true, setupCollageSize also subtracts the ad height.
     */
    private boolean hasAd = false;
    /**
     * Incremented each time showEditBar creates a new edit bar.
     */
    private int editBarShowCount = 0;
    /**
     * Limits bottomBar.init to the first onStart; later starts only reconfigure the bar.
     */
    private boolean bottomBarBuilt = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
