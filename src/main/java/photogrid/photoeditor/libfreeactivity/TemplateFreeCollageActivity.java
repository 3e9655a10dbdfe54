/*
 * Runs a freeform collage editor screen. It reads image URI strings from the "uris" intent extra
 * and sizes a canvas to fit the screen. It then loads the images in the background through
 * UriBitmapLoader, capped at a size from getCropSize, and hands them to FreeView. Each bottom-bar
 * item opens one tool panel (layout, blur, frame, sticker, background, ratio), and animateToolbar
 * slides it in or out; sliding out ends in clearPanels, which drops every panel reference. Fields
 * shared across these paths (canvasWidth, overlayHeight, backgroundMode, blurMode,
 * selectedOverlay, blurValue) let setRatio and applyOverlay redraw the background after the canvas
 * changes. Sharing renders FreeView to a bitmap and passes it on after a short delay.
 */
package photogrid.photoeditor.libfreeactivity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.mirino.libstickercollage.statplus.StickerAdapter;
import com.mirino.libstickercollage.statplus.StickerPanelView;
import com.mirino.libstickercollage.statplus.base.LoadCallback;
import com.mirino.libstickercollage.statplus.base.LocalStickerItem;
import com.mirino.libstickercollage.statplus.base.Resource;
import com.mirino.libstickercollage.statplus.base.TaskExecutor;
import com.mirino.libstickercollage.statplus.loader.StickerLoader;
import com.mirino.libstickercollage.statplus.store.StickerStoreDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.background.resource.loader.OverlayLoader;
import photogrid.photoeditor.border.adapter.BorderAdapter;
import photogrid.photoeditor.border.model.BorderItem;
import photogrid.photoeditor.filter.blur.FastBlur;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.libfreewidget.KeyEventListener;
import photogrid.photoeditor.libfreeview.FreeView;
import photogrid.photoeditor.libfreeview.ViewBgImageBg;
import photogrid.photoeditor.libfreewidget.collage.TemplateTopBar;
import photogrid.photoeditor.libfreewidget.free.FreeBlurBar;
import photogrid.photoeditor.libfreewidget.free.FreeBorderStyleBar;
import photogrid.photoeditor.libfreewidget.free.FreePhotoEditorBar;
import photogrid.photoeditor.libfreewidget.free.FreePlateStyleBar;
import photogrid.photoeditor.libfreewidget.free.ViewFreeCommonBar;
import pridatix.snap.view.ISShowTextStickerView;
import photogrid.photoeditor.overlay.Overlay;
import photogrid.photoeditor.sysactivity.PSFragmentActivityTemplate;
import photogrid.photoeditor.sysresource.BorderResource;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.systexttextview.TextResourceManager;
import photogrid.photoeditor.systexttextview.PSSInstaTextView3;
import photogrid.photoeditor.util.IntentUtils;
import photogrid.photoeditor.util.ScreenUtils;

public class TemplateFreeCollageActivity extends PSFragmentActivityTemplate
        implements UriBitmapLoader.LoadListener, FreeView.FreeViewListener,
        ViewFreeCommonBar.CommonClickListener, FreeBlurBar.BlurStyleListener,
        FreeBorderStyleBar.BorderStyleListener, FreePlateStyleBar.PlateStyleListener {

    /**
     * Parsed from the intent strings in the same order, and passed to FreeView together with the
     * loaded bitmaps.
     */
    List<Uri> uris;
    private FreeView freeView;
    private TemplateTopBar topBar;
    private View topBack;
    private FrameLayout highBarLayout, seekBarLayout;
    private ViewFreeCommonBar commonBar;
    private FreePhotoEditorBar photoBar;
    private FreePlateStyleBar plateBar;
    private PSSInstaTextView3 instaTextView;
    private ViewBgImageBg bgImageView;
    private FreeBorderStyleBar borderBar;
    KeyEventListener keyListener;
    private BorderAdapter borderAdapter;
    /**
     * Passed as the first argument to getCropSize in onCreate.
     */
    int baseCropSize = 960;
    private FreeBlurBar blurBar;
    private SeekBar seekBar;
    private HorizontalScrollView barScroll;
    private FrameLayout bottomToolbar;
    /**
     * Set true when the photo editor bar opens and false in clearPanels; the back key checks it
     * before other cases.
     */
    boolean photoEditorShown = false;
    /**
     * Null until UriBitmapLoader reports back in onLoaded; applyBlur returns early while it is
     * null or empty.
     */
    private List<Bitmap> bitmaps ;
    /**
     * Holds the last render from freeView.saveImage; it is recycled before the next save and in
     * onDestroy.
     */
    Bitmap shareBitmap = null;
    /**
     * When non-null, reapplied to FreeView in onResume and after each ratio change.
     */
    BorderItem borderItem = null;
    /**
     * Last frame chosen in the frame panel; applyImages also hands it to FreeView.
     */
    BorderResource borderResource = null;
    /**
     * Canvas height in pixels, paired with canvasWidth; set by hideAd, showTopAd and setRatio and
     * passed to every sized FreeView call.
     */
    int overlayHeight = 0;
    /**
     * Space available to the canvas, computed once by hideAd or showTopAd; setRatio fits the
     * canvas inside it.
     */
    int maxHeight;
    int maxWidth;
    /**
     * Canvas height divided by width; the ratio button toggles it only between 1 and 1.25.
     */
    float ratio = 1.0f;
    int animDuration = 300;
    /**
     * Created with the activity on the main thread, so posted runnables run on that thread.
     */
    Handler handler = new Handler();
    /**
     * Blur slider position in percent; refreshBlur turns it into a strength fraction, e.g. 50 /
     * 100 = 0.5.
     */
    int defaultBlurRatio = 50;
    private ImageView randomButton;
    /**
     * onResume reopens the sticker panel and clears this flag when it is set.
     */
    private boolean pendingPanel;
    private StickerPanelView stickerPanel;
    private StickerLoader stickerLoader;
    /**
     * Image the blurred background is made from: either a gallery pick or a 300x300 copy of the
     * first photo.
     */
    private Bitmap blurSourceBitmap;
    private String eventName = "";
    private String shareName = "";
    private int pendingCode = 291;
    /**
     * True once the blur tool is opened and false once a background image is picked; applyOverlay
     * uses it to choose blur over overlay.
     */
    private Boolean blurMode = false;
    /**
     * Canvas width in pixels, set in the same places as overlayHeight.
     */
    private int canvasWidth;
    private Overlay selectedOverlay;
    /**
     * BG_11 while ratio is 1 and BG_54 for any other ratio; overlays are applied in this mode.
     */
    public BackgroundMode backgroundMode = BackgroundMode.BG_11;
    /**
     * Last blur strength as a fraction, kept so applyOverlay can redraw the blur after a ratio
     * change.
     */
    private Float blurValue = 0.2f;
    /**
     * Static, so it is shared by all instances; onCreate sets it to the number of passed paths.
     */
    public static int photoCount = 0;
    int count = 0;
    /**
     * Offset in pixels that moves bottomToolbar fully out of view; animateToolbar slides between
     * it and 0.
     */
    private float toolbarHeight;
    /**
     * Set while a toolbar animation runs so that overlapping calls are ignored.
     */
    private boolean animating = false;
    /**
     * Set when a slide-in (non-zero start offset) finishes, meaning a tool panel covers the main
     * bar; back then slides the panel out.
     */
    private boolean toolbarHidden = false;
    Bitmap blurredBitmap = null;
    /**
     * Starts as the text "null"; each tool click appends a suffix, e.g. "null_ratio_blur" after
     * ratio then blur.
     */
    private String currentEventName = "null";

    /**
     * BG_11 goes with ratio 1 and BG_54 with any other ratio; BG_NOFG is used for overlays without
     * an icon path and when the blur tool clears the overlay.
     */
    public enum BackgroundMode {
        BG_11,
        BG_54,
        BG_NOFG
    }

    ;
    /**
     * Fixed item count shared by BorderAdapter and FreeBorderStyleBar, so positions in the panel
     * match the adapter's items.
     */
    public int getBorderCount() {
        return 9;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before setContentView, or it throws.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fcl_activity_free_collage);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The caller must supply the "uris" extra; each string is parsed into a Uri in order.
        List<String> list_path = getIntent().getStringArrayListExtra("uris");
        uris = new ArrayList<>();
        for (int i = 0; i < list_path.size(); i++) {
            uris.add(Uri.parse(list_path.get(i)));
        }
        photoCount = list_path.size();
        // initViews must come first: it finds freeView and sets the canvas size that the
        // background and text setup below read.
        initViews();
        // For example, three photos on a high-memory device give a cap of 700.
        int maxSize = getCropSize(baseCropSize, uris.size());
        freeView.setCropSize(maxSize);
        // Results return through onLoadStart, onLoaded and onError on this activity.
        UriBitmapLoader.load(this, uris, maxSize, this);

        instaTextView = (PSSInstaTextView3) findViewById(R.id.instaTextView);
        TextResourceManager.init(this);
        // The text layer draws onto FreeView's face surface, so it needs freeView from initViews.
        instaTextView.getShowTextView().setStickerCanvasView(freeView.getSfcView_faces());
        freeView.setTextView(instaTextView.getShowTextView());
        initBorderAdapter();
        // With false, only the default overlay is applied; no picker is shown.
        showBackgroundList(false);
        initStickers();
        // Read last because only later toolbar animations use it.
        toolbarHeight = (getResources().getDimension(R.dimen.sub_tool_bar_height));
    }

    /**
     * Built at most once; onBorderStyleSelected peeks items from it by panel position.
     */
    private void initBorderAdapter() {
        if (borderAdapter == null) {
            borderAdapter = new BorderAdapter(this, getBorderCount());
        }
    }

    /**
     * With flag false, applies the default overlay to the canvas. With true, builds the background
     * picker once, reattaches it to bottomToolbar and slides it in. The overlay list is reloaded
     * on every call.
     */
    private void showBackgroundList(boolean flag) {
        List<Overlay> bgList = new OverlayLoader(this, getStickerCount()).load();
        if (!flag) {
            // The default overlay index comes from ImageConfig.getDefaultSize().
            selectedOverlay = bgList.get(ImageConfig.getDefaultSize());
            freeView.setOverlay(selectedOverlay, BackgroundMode.BG_11);
            if (selectedOverlay.getIconPath() != null && !"".equals(selectedOverlay.getIconPath())) {
                // The sized call runs only for overlays with an icon path, after the two-argument
                // call has set the overlay.
                freeView.setOverlay(selectedOverlay, canvasWidth, overlayHeight, BackgroundMode.BG_11);
            }
        } else {
            // Built once and kept, since clearPanels does not drop it; later openings reuse the
            // same picker.
            if (bgImageView == null) {
                bgImageView = new ViewBgImageBg(this);
                bgImageView.setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        animateToolbar(0, toolbarHeight);
                    }
                });
                bgImageView.setOnFreeImageBg_Listener(new ViewBgImageBg.OnImageBgSelectedListener() {
                    @Override
                    public void onImageBgSelected(Overlay ov) {
                        selectedOverlay = ov;
                        blurMode = false;
                        // The mode follows the current ratio; an overlay with no icon path is
                        // instead applied sized with BG_NOFG.
                        if (backgroundMode == BackgroundMode.BG_11) {
                            freeView.setOverlay(ov, BackgroundMode.BG_11);
                        } else {
                            freeView.setOverlay(ov, BackgroundMode.BG_54);
                        }
                        if (ov.getIconPath() != null && !"".equals(ov.getIconPath())) {
                            if (backgroundMode == BackgroundMode.BG_11) {
                                freeView.setOverlay(ov, canvasWidth, overlayHeight, BackgroundMode.BG_11);
                            } else {
                                freeView.setOverlay(ov, canvasWidth, overlayHeight, BackgroundMode.BG_54);
                            }
                        } else {
                            freeView.setOverlay(ov, canvasWidth, overlayHeight, BackgroundMode.BG_NOFG);
                        }
                    }
                });
                bgImageView.setmImageBgList(bgList);
                bgImageView.getImageBackgroundManager();
                bgImageView.setupList();
            }
            // A view can have only one parent, so it is detached first in case it is still
            // attached.
            if (bgImageView.getParent() != null) {
                ((ViewGroup) bgImageView.getParent()).removeView(bgImageView);
            }
            bottomToolbar.addView(bgImageView);
            animateToolbar(toolbarHeight, 0);
        }
    }

    /**
     * Reapplies the chosen border and resumes FreeView; if a sticker panel reopen is pending,
     * clears open panels first so only the sticker panel shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (borderItem != null) {
            freeView.setBorderItem(borderItem);
        }
        freeView.resume();
        if (pendingPanel){
            clearPanels();
            showStickerPanel();
            pendingPanel =false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Gives the per-image load size. Only count and the device memory class decide it; the size
     * argument is not read. Counts outside 1 to 9, zero included, fall through to 612. For
     * example, five photos on a low-memory device give 340.
     */
    public int getCropSize(int size, int count) {
        boolean highMemoryDevice = !CollageMakerGalmeRixApplication.isLowMemoryDevice();
        switch (count) {
            case 1:
                if (highMemoryDevice) {
                    return 960;
                } else {
                    return 800;
                }
            case 2:
                if (highMemoryDevice) {
                    return 800;
                } else {
                    return 600;
                }

            case 3:
                if (highMemoryDevice) {
                    return 700;
                } else {
                    return 500;
                }

            case 4:
                if (highMemoryDevice) {
                    return 600;
                } else {
                    return 400;
                }
            case 5:
                if (highMemoryDevice) {
                    return 520;
                } else {
                    return 340;
                }
            case 6:
                if (highMemoryDevice) {
                    return 460;
                } else {
                    return 300;
                }
            case 7:
                if (highMemoryDevice) {
                    return 450;
                } else {
                    return 300;
                }
            case 8:
                if (highMemoryDevice) {
                    return 430;
                } else {
                    return 280;
                }
            case 9:
                if (highMemoryDevice) {
                    return 400;
                } else {
                    return 260;
                }

        }
        return 612;
    }

    protected ViewGroup rootLayout;
    LinearLayout adBanner;
    FrameLayout imageContainer;
    RelativeLayout.LayoutParams imageParams;

    /**
     * initViews branches on this; NoAD takes the hideAd path, so the banner gets zero height.
     */
    public AdPosition getAdPosition() {
        return AdPosition.NoAD;
    }

    /**
     * Finds the views and attaches listeners. It then sizes the canvas through hideAd or
     * showTopAd, so canvasWidth and overlayHeight are set when it returns.
     */
    private void initViews() {
        rootLayout = (ViewGroup) findViewById(R.id.ly_root);
        seekBarLayout = (FrameLayout) findViewById(R.id.seekbarlayout);
        highBarLayout = (FrameLayout) findViewById(R.id.highbarlayout);
        bottomToolbar = (FrameLayout) findViewById(R.id.bottom_toolbar_second);
        commonBar = (ViewFreeCommonBar) findViewById(R.id.viewfreecommonbar);
        commonBar.setOnCommonClickedListener(this);
        randomButton = (ImageView) findViewById(R.id.btnRandom);
        barScroll = (HorizontalScrollView) findViewById(R.id.freebarscroll);
        topBar = (TemplateTopBar) findViewById(R.id.templateTopBar);
        topBar.setOnTemplateTopBarListener(new TemplateTopBar.OnTemplateTopBarListener() {
            @Override
            public void onItemClicked(TemplateTopBar.TopBarItem item) {
                if (item == TemplateTopBar.TopBarItem.TOP_SHARE) {
                    share();
                }
            }
        });
        topBack = findViewById(R.id.vTopBack);
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        freeView = (FreeView) findViewById(R.id.freeView);
        freeView.setViewFreePhotoEditorBarOnClickListener(this);
        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open photo editor is closed before the layout is replaced.
                closePhotoEditor();
                Random random = new Random();
                int count = freeView.getStickerFreeCount();
                int index = freeView.getComposeIndex();
                int newIndex = 0;
                // Pick a random layout, stepping away from the current one
                if (count > 1) {
                    // With several photos, layouts 0 to 4 are drawn; drawing the current one steps
                    // to the next, e.g. current 2, draw 2, use 3.
                    newIndex = random.nextInt(5);
                    if (newIndex == index) {
                        if (++newIndex > 5) {
                            newIndex -= 2;
                        }
                    }
                } else {
                    newIndex = random.nextInt(2);
                    if (newIndex == index) {
                        if (++newIndex > 2) {
                            newIndex -= 2;
                        }
                    }
                }
                freeView.setComposeIndex(newIndex);
                // reset followed by setSize lays the photos out again at the current canvas size.
                freeView.reset();
                freeView.setSize(canvasWidth, overlayHeight);
                freeView.invalidate();
            }
        });

        adBanner = (LinearLayout) findViewById(R.id.ad_banner);
        imageContainer = (FrameLayout) findViewById(com.star.R.id.image);
        if (getAdPosition() == AdPosition.NoAD){
            hideAd();
        } else {
            if (getAdPosition() == AdPosition.TopAD) {
                showTopAd();
                hasAd(adBanner);
            }
        }
    }

    /**
     * Shows the banner at 50dp with a 100dp top margin for the image area, and fits a square
     * canvas in the screen minus 300dp tall and 8dp wide. Example at density 1 on 720x1280:
     * maxHeight 980, maxWidth 712, and 980 > 712 gives a 712x712 canvas.
     */
    protected void showTopAd() {
        adBanner.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams adBannerLayoutParams = (RelativeLayout.LayoutParams) adBanner.getLayoutParams();
        imageParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        adBannerLayoutParams.height = ScreenUtils.dip2px(this, 50);
        imageParams.topMargin = ScreenUtils.dip2px(this, 100);
        maxHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.dip2px(this, 300);
        maxWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 8);
        // A square canvas is limited by width when the space is taller than wide, otherwise by
        // height.
        if (maxHeight > (int) (maxWidth + 0.5f)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            layoutParams.width = maxWidth;
            layoutParams.height = (int) (maxWidth + 0.5f);
            this.ratio = 1f;
            canvasWidth = layoutParams.width;
            overlayHeight = layoutParams.height;

        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            layoutParams.width = (int) (maxHeight + 0.5f);
            layoutParams.height = maxHeight;
            this.ratio = 1f;
            canvasWidth = layoutParams.width;
            overlayHeight = layoutParams.height;

        }
    }

    /**
     * Like showTopAd but reserves only 100dp of height, and keeps the zero-height banner
     * invisible. Example at density 1 on 720x1280: maxHeight 1180 > 712, so the canvas is 712x712.
     */
    protected void hideAd() {
        RelativeLayout.LayoutParams adBannerLayoutParams = (RelativeLayout.LayoutParams) adBanner.getLayoutParams();
        imageParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        adBannerLayoutParams.height = 0;
        maxHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.dip2px(this, 100);
        maxWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 8);
        if (maxHeight > (int) (maxWidth + 0.5f)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            layoutParams.width = maxWidth;
            layoutParams.height = (int) (maxWidth + 0.5f);
            this.ratio = 1f;
            canvasWidth = layoutParams.width;
            overlayHeight = layoutParams.height;

        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            layoutParams.width = (int) (maxHeight + 0.5f);
            layoutParams.height = maxHeight;
            this.ratio = 1f;
            canvasWidth = layoutParams.width;
            overlayHeight = layoutParams.height;

        }
        adBanner.setVisibility(View.INVISIBLE);
    }

    /**
     * Does nothing for an empty list. The image count is set before setImages, and border and size
     * are applied after the images are in place.
     */
    private void applyImages() {
        if (bitmaps.size() > 0) {
            freeView.imageCount = bitmaps.size();
            freeView.setImages(bitmaps, uris);
            freeView.setStickerBorderRes(borderResource);
            freeView.setSize(canvasWidth, overlayHeight);
        }
    }

    public void dismissEditor() {
        closePhotoEditor();
    }

    /**
     * Drops every tool panel reference, empties the seek and high bar containers, and removes the
     * back key handler, so back falls through to the default order. It also shows the top bar
     * again. It does not empty bottomToolbar; the slide-out in animateToolbar does that before
     * calling here. Nulling stickerPanel also makes a pending sticker load skip the panel.
     */
    public void clearPanels() {
        commonBar.resetSelection();
        seekBarLayout.removeAllViews();
        highBarLayout.removeAllViews();
        seekBar = null;
        if (photoBar != null) {
            photoBar.reset();
            photoBar = null;
        }
        if (plateBar != null) {
            plateBar.release();
            plateBar = null;
        }
        if (blurBar != null) {
            blurBar.reset();
            blurBar = null;
        }
        if (borderBar != null) {
            borderBar.release();
            borderBar = null;
        }
        if (stickerPanel != null){
            stickerPanel = null;
    }
        photoEditorShown = false;
        keyListener = null;

        setTopBarHidden(false);
}

    /**
     * Used as the item count for OverlayLoader, i.e. the length of the background list.
     */
    public int getStickerCount() {
        return 19;
    }


    /**
     * The loader is created on the calling thread, but loading runs on the shared executor so the
     * screen is not blocked.
     */
    public void initStickers() {
        stickerLoader = new StickerLoader(this);
        final TemplateFreeCollageActivity thisActivity = this;
        TaskExecutor.getInstance().getExecutor().execute(() -> thisActivity.loadStickers());
    }

    /**
     * If no panel is open when loading ends, nothing is updated; showStickerPanel later reads the
     * loaded items from stickerLoader itself.
     */
    private void loadStickers() {
        stickerLoader.load(new LoadCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onLoaded() {
                if (stickerPanel == null) {
                    return;
                }
                stickerPanel.setAdapterData(stickerLoader.getItems());
                // Posted to the panel's view so setupTabs runs on the main thread; the null check
                // in refreshPanel covers a panel closed in between.
                stickerPanel.post(() -> refreshPanel());
            }

            private void refreshPanel() {
                if (stickerPanel == null) return;
                stickerPanel.setupTabs();
            }

            @Override
            public void onError(Error error) {
                Log.e("collage_bb", "error: ", error);
            }
        });
    }

    /**
     * Puts the sticker panel in highBarLayout, hides the top bar and anchors the image area to the
     * top above the panel. Closing, by button or back key, restores the anchors below the top bar
     * and above the main bar, then clears panels.
     */
    public void showStickerPanel() {
        StickerStoreDetailActivity.launchSource = 4;
        stickerPanel = new StickerPanelView(this);
        stickerPanel.setAdapterData(stickerLoader.getItems());
        final StickerPanelView.CloseListener closeListener = new StickerPanelView.CloseListener() {
            @Override
            public void onClose() {
                setTopBarHidden(false);
                RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
                // A rule value of 0 removes the rule, undoing the top alignment set when the panel
                // opened.
                imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                imageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.freebarscroll);
                imageLayoutParams.addRule(RelativeLayout.BELOW, R.id.templateTopBar);
                imageContainer.setLayoutParams(imageLayoutParams);
                clearPanels();
            }
        };
        stickerPanel.setCloseListener(closeListener);
        stickerPanel.setOnBarViewItemClickListener(new StickerAdapter.OnStickerClickListener() {
            @Override
            public void onClick(Resource res) {
                onStickerSelected(res);
            }
        });
        stickerPanel.setupTabs();
        setTopBarHidden(true);
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        imageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.highbarlayout);
        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageContainer.setLayoutParams(imageLayoutParams);
        highBarLayout.addView(stickerPanel);
        // Back closes the panel like its close button.
        keyListener = new KeyEventListener() {
            @Override
            public boolean onKey(int keyCode, KeyEvent event) {
                // Returning true tells onKeyDown the back key was handled, so no other back action
                // runs.
                closeListener.onClose();
                return true;
            }
        };
    }

    /**
     * Packaged stickers are decoded from a file path, others from app assets. A decode failure
     * shows a toast and adds nothing.
     */
    private void onStickerSelected(Resource res) {
        Bitmap bitmap = null;
        LocalStickerItem item = (LocalStickerItem) res;
        if (item.isPackaged()) {
            bitmap = BitmapFactory.decodeFile(res.getPath());
        } else {
            bitmap = BitmapUtils.loadFromAssets(
                    this.getResources(),
                    res.getPath());
        }
        if (bitmap != null) {
            if (instaTextView != null) {
                ISShowTextStickerView showTextView = (ISShowTextStickerView) instaTextView.getShowTextView();
                // At most 10 stickers; at 10 already, a toast with the limit is shown and the new
                // sticker is dropped.
                if (showTextView.getStickerNoFreeCount() >= 10) {
                    Toast.makeText(this, String.format(getResources().getString(R.string.max_selected_sticker_cnt), 10), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (showTextView != null) {
                    showTextView.addSticker(bitmap);
                }
            }

        } else {
            Toast.makeText(this, "Resource Load faile !", Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * Releases resources in order: photo editor, FreeView layers and bitmaps, the share render,
     * then every loaded photo. It then clears the application's cached bitmap and any panels
     * before the framework teardown.
     */
    @Override
    protected void onDestroy() {
        hidePhotoEditorBar();
        if (freeView != null) {
            freeView.clearLayers();
            freeView.recycle();
            freeView.release();
        }

        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }
            shareBitmap = null;
        }
        if (bitmaps != null) {
            for (int i = 0; i < bitmaps.size(); i++) {
                // Skips entries that are null or already recycled, since FreeView may have
                // released some of them.
                if ((bitmaps.get(i) != null) && (!bitmaps.get(i).isRecycled()))
                    bitmaps.get(i).recycle();
            }
            bitmaps.clear();
            bitmaps=null;
        }
        CollageMakerGalmeRixApplication.setCachedBitmap(null);
        clearPanels();
        super.onDestroy();
    }

    /**
     * Back key order: while text is being edited nothing happens here; otherwise an installed key
     * handler gets it first, then the photo editor closes, else an open panel slides out, else the
     * exit dialog shows. Every key gets false as the result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (instaTextView != null && instaTextView.isEditing()) {
                return false;
            }
            if (keyListener == null || !keyListener.onKey(keyCode, event)) {
                if (photoEditorShown) {
                    closePhotoEditor();
                } else if (toolbarHidden) {
                    animateToolbar(0, toolbarHeight);
                } else {
                    showExitDialog();
                }
            }
        }
        return false;
    }

    @Override
    public void onLoadStart() {
        // A progress dialog covers the screen until onLoaded or onError dismisses it.
        showProcessDialog();
    }

    /**
     * The progress view is hidden once loading ends, whether or not any bitmap arrived.
     */
    @Override
    public void onLoaded(List<Bitmap> data) {
        // Stored before the check so later tools see the same list; a null or empty result leaves
        // the canvas without photos.
        bitmaps = data;

        if (bitmaps == null || bitmaps.size() < 1) {
            Toast.makeText(TemplateFreeCollageActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
            dismissProcessDialog();
        } else {
            applyImages();
            dismissProcessDialog();
            return;
        }
    }

    @Override
    public void onError() {
        // Only the progress dialog is dismissed; the canvas stays without photos.
        dismissProcessDialog();
    }

    public boolean hasAd(LinearLayout adBanner) {
        return false;
    }

    /**
     * Closes all panels, frees the previous render, then renders FreeView at the "middle" quality
     * size. The result is stored in shareBitmap and passed to onShareReady 100ms later on the main
     * thread.
     */
    public void share() {
        clearPanels();
        if (eventName != null && eventName != "") {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("FrameUse", eventName);
        }
        if (shareName != null && shareName != "") {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("TemplateUse", shareName);
        }
        int maxSize = SizeResolver.getSizeForQuality("middle");
        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled()){
                shareBitmap.recycle();
            }
            shareBitmap = null;
        }
        freeView.saveImage(maxSize, new FreeView.BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bmp) {
                shareBitmap = bmp;
                Handler handle = new Handler();
                handle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onShareReady(shareBitmap);
                    }
                }, 100);
            }
        });
    }


    /**
     * Logs the accumulated tool trail from getEventName, e.g. "null_blur_frame".
     */
    public void onShareReady(Bitmap bitmap) {
        logEvent(TemplateFreeCollageActivity.this,
                "pointEventFreeSavePath", getEventName());
        Log.d("TemplateFreeCollageActi", "onShareClick: " + getEventName());

    }

    private static void logEvent(Context context, String eventName, String type) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put(eventName, type);
    }

    /**
     * Request 3 is the gallery pick from the blur panel. A data URI is used first, then a URI from
     * IntentUtils.getPickedImage, then the "data" bitmap extra. Each path recycles the previous
     * blur source before replacing it, then redraws the blur; with none of them, a toast is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            int code = pendingCode;
        }
        if (requestCode == 3) {
            if (data != null) {
                Uri dataUri = data.getData();
                if (dataUri == null && data.getExtras() != null) {
                    dataUri = IntentUtils.getPickedImage(data);
                    if (dataUri == null){
                        Bundle extras = data.getExtras();
                        if (blurSourceBitmap != null && !blurSourceBitmap.isRecycled()) {
                            blurSourceBitmap.recycle();
                            blurSourceBitmap = null;
                        }
                        blurSourceBitmap = (Bitmap) extras.get("data");
                        refreshBlur();
                        return;

                    }
                }
                if (dataUri != null) {
                    if (blurSourceBitmap != null && !blurSourceBitmap.isRecycled()) {
                        blurSourceBitmap.recycle();
                        blurSourceBitmap = null;
                    }
                    // Picked images are loaded at a 400 pixel limit before blurring.
                    blurSourceBitmap = BitmapUtils.resize(this, dataUri, 400);
                    refreshBlur();
                } else {
                    Toast.makeText(this, "The image does not exist!", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Loads the source into an open blur panel and resets its slider to 50, then redraws at 50 /
     * 100 = 0.5 strength. The redraw runs even when the panel is closed.
     */
    private void refreshBlur() {
        if (blurSourceBitmap != null && blurBar != null) {
            blurBar.setBlurImage(blurSourceBitmap);
            blurBar.setBlurSeekBarRatio(defaultBlurRatio);
        }
        blurValue = ((float) defaultBlurRatio) / 100;
        applyBlur(blurValue);
    }

    /**
     * Marks the ratio button selected for any ratio other than 1, then fits the canvas in the
     * available space. Example: maxWidth 712, maxHeight 980, ratio 1.25 gives height (int)(890 +
     * 0.5) = 890 < 980, so 712x890. With maxHeight 800 the else branch gives width (int)(640 +
     * 0.5) = 640, so 640x800.
     */
    public void setRatio(float ratio) {
        findViewById(R.id.bt_item_ratio).setSelected(ratio != 1f);
        this.ratio = ratio;
        // Also in blur mode, so a background picked after it fits the new canvas.
        if (ratio == 1f) {
            backgroundMode = BackgroundMode.BG_11;
        } else {
            backgroundMode = BackgroundMode.BG_54;
        }
        if (maxHeight > (int) (maxWidth * this.ratio + 0.5f)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            layoutParams.width = maxWidth;
            layoutParams.height = (int) (maxWidth * this.ratio + 0.5f);
            canvasWidth = layoutParams.width;
            overlayHeight = layoutParams.height;
            freeView.setLayoutParams(layoutParams);
            // The background is redrawn at the new size: blur if in blur mode, otherwise the
            // selected overlay.
            applyOverlay();
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            layoutParams.width = (int) (maxHeight / this.ratio + 0.5f);
            layoutParams.height = maxHeight;
            canvasWidth = layoutParams.width;
            overlayHeight = layoutParams.height;
            freeView.setLayoutParams(layoutParams);
            applyOverlay();
        }
        // Posted rather than called directly, so the border is reapplied on a later main-loop turn
        // after the layout change.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                freeView.setBorderItem(borderItem);
            }
        }, 5);
        // Keeps the text layer's drawing area the same size as the canvas.
        instaTextView.setPhotoFreeSufaceSize(new RectF(0, 0, canvasWidth, overlayHeight));
    }

    /**
     * In blur mode, redraws the blur at the saved strength. Otherwise applies the selected overlay
     * in the current mode, then sized if it has an icon path, matching showBackgroundList.
     */
    private void applyOverlay() {
        if (blurMode) {
            applyBlur(blurValue);
        } else {
            if (backgroundMode == BackgroundMode.BG_11) {
                freeView.setOverlay(selectedOverlay, BackgroundMode.BG_11);
            } else {
                freeView.setOverlay(selectedOverlay, BackgroundMode.BG_54);
            }
            if (selectedOverlay.getIconPath() != null && !"".equals(selectedOverlay.getIconPath())) {
                if (backgroundMode == BackgroundMode.BG_11) {
                    freeView.setOverlay(selectedOverlay, canvasWidth, overlayHeight, BackgroundMode.BG_11);
                } else {
                    freeView.setOverlay(selectedOverlay, canvasWidth, overlayHeight, BackgroundMode.BG_54);
                }
            }
        }
    }


    /**
     * Bottom bar positions: 0 layout, 1 blur, 2 sticker, 3 ratio, 4 frame, 9 background; 5 to 7
     * only log and 8 does nothing. Any seek bar is removed first, whichever item was clicked.
     */
    @Override
    public void onItemClicked(int position) {
        if (seekBar != null) {
            seekBar.destroyDrawingCache();
            seekBarLayout.removeView(seekBar);
            seekBar = null;
        }
        if (position == 3) {
            logBottomEvent(this, "ratio");
            setEventName(getEventName() + "_ratio");
            // Toggles between 1 and 1.25; any other ratio value is left unchanged.
            if (ratio == 1) {
                setRatio(1.25f);
            } else if (ratio == 1.25f) {
                setRatio(1f);
            }
        } else if (position == 1) {
            logBottomEvent(this, "blur");
            setEventName(getEventName() + "_blur");
            // The overlay is cleared with BG_NOFG so the blurred background shows through.
            freeView.setOverlay(null, canvasWidth, overlayHeight, BackgroundMode.BG_NOFG);
            blurBar = new FreeBlurBar(this);
            blurBar.setOnFreedomBlurStyleListener(this);
            // Made from the first photo only once; a gallery pick later replaces it.
            if (blurSourceBitmap == null) {
                blurSourceBitmap = BitmapUtils.scaleBitmap(bitmaps.get(0), 300, 300);
            }
            blurBar.setBlurImage(blurSourceBitmap);
            refreshBlur();
            blurBar.setImgAddVisible(true);
            bottomToolbar.addView(blurBar);
            animateToolbar(toolbarHeight, 0);
            blurMode = true;
        } else if (position == 0) {
            logBottomEvent(this, "layout");
            setEventName(getEventName() + "_layout");
            plateBar = new FreePlateStyleBar(this, freeView.getStickerFreeCount(), backgroundMode);
            plateBar.setOnTemplateFreedomPlateStyleListener(this);
            bottomToolbar.addView(plateBar);
            animateToolbar(toolbarHeight, 0);
        } else if (position == 2) {
            logBottomEvent(this, "sticker");
            setEventName(getEventName() + "_sticker");
            showStickerPanel();
        } else if (position == 3) {

        } else if (position == 4) {
            logBottomEvent(this, "frame");
            setEventName(getEventName() + "_frame");
            borderBar = new FreeBorderStyleBar(this, getBorderCount());
            borderBar.setOnFreedomBorderStyleListener(this);
            bottomToolbar.addView(borderBar);
            animateToolbar(toolbarHeight, 0);
        } else if (position == 5) {
            Log.i("luca", "COMMON_SNAP");
        } else if (position == 6) {
            Log.i("luca", "COMMON_TAG");
        } else if (position == 7) {
            Log.i("luca", "COMMON_TEXT");
        } else if (position == 8) {
        } else if (position == 9) {
            logBottomEvent(this, "bg");
            setEventName(getEventName() + "_bg");
            showBackgroundList(true);
        }
    }

    /**
     * Slides bottomToolbar from translationY a to b: (toolbarHeight, 0) brings a panel in and (0,
     * toolbarHeight) takes it out. Calls made while an animation runs are dropped. While it runs,
     * the image area is re-anchored. For example, with toolbarHeight 150 and a bottom bar of 50,
     * values below 100 anchor it above the panel at the top, and values at or above 100 restore
     * the default anchors.
     */
    private void animateToolbar(float a, float b) {
        if (animating) {
            return;
        }
        float insetFor = getResources().getDimension(R.dimen.bottom_bar_height);
        animating = true;
        bottomToolbar.setVisibility(View.VISIBLE);
        for (Object o : new Object[]{bottomToolbar}) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(o, "translationY", new float[]{a, b});
            objectAnimator.setDuration(animDuration).setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    // A start offset of 0 means sliding out, so the main bar and top bar come
                    // back; sliding in hides the top bar.
                    if (a == 0) {
                        barScroll.setVisibility(View.VISIBLE);
                        setTopBarHidden(false);
                    } else {
                        setTopBarHidden(true);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (a == 0) {
                        // On slide-out the panel views are removed here and the panel fields are
                        // cleared, so the next panel starts empty.
                        bottomToolbar.removeAllViews();
                        clearPanels();
                        barScroll.setVisibility(View.VISIBLE);
                    } else {
                        bottomToolbar.setVisibility(View.VISIBLE);
                        barScroll.setVisibility(View.INVISIBLE);
                    }
                    animating = false;
                    toolbarHidden = a != 0;

                }
            });
            objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
                    if ((Float) animation.getAnimatedValue() < TemplateFreeCollageActivity.this.toolbarHeight - insetFor) {
                        imageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_toolbar_second);
                        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    } else {
                        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                        imageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.freebarscroll);
                        imageLayoutParams.addRule(RelativeLayout.BELOW, R.id.templateTopBar);
                    }
                    imageContainer.setLayoutParams(imageLayoutParams);
                }
            });
            objectAnimator.start();
        }
    }


    /**
     * Returns early until photos are loaded. It scales the blur source, or the first photo, to
     * 300x300, then blurs with radius (int)(55 * alpha), e.g. 0.5 gives 27. An alpha of 0 skips
     * the blur and leaves the scaled copy.
     */
    private void applyBlur(float alpha) {
        if (bitmaps == null || bitmaps.size() <= 0) {
            return;
        }
        if (blurSourceBitmap != null && !blurSourceBitmap.isRecycled()) {
            Log.i("luca", "bgBitmap != null && !bgBitmap.isRecycled()");
            blurredBitmap = BitmapUtils.scaleBitmap(blurSourceBitmap, 300, 300);
        } else {
            Log.i("luca", "bgBitmap == null || bgBitmap.isRecycled()");
            if (bitmaps.get(0) != null && !bitmaps.get(0).isRecycled()) {
                blurredBitmap = BitmapUtils.scaleBitmap(bitmaps.get(0), 300, 300);
            }
        }
        if (alpha != 0) {
            blurredBitmap = FastBlur.blur(blurredBitmap, (int) (55 * alpha), true);
        }
        // Set as background only if a bitmap was produced; with both sources unusable, the old
        // background stays.
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            BitmapDrawable d = new BitmapDrawable(getResources(), blurredBitmap);
            d.setDither(true);
            freeView.setBackground(d, blurredBitmap);
        }
    }

    /**
     * reset comes before the new index and size so the photos are laid out again in the chosen
     * layout.
     */
    @Override
    public void onPlateStyleSelected(int layoutIndex) {
        freeView.reset();
        freeView.setComposeIndex(layoutIndex);
        freeView.setSize(canvasWidth, overlayHeight);
        freeView.invalidate();
    }

    /**
     * Return from the layout panel slides the panel out.
     */
    @Override
    public void onReturn() {
        animateToolbar(0, toolbarHeight);
    }

    /**
     * Positions outside the adapter, or with no adapter, are ignored. A resource named "ori"
     * clears the frame on FreeView, but it is still stored and later passed on by applyImages.
     */
    @Override
    public void onBorderStyleSelected(int position) {
        ResourceItem item = null;
        if (borderAdapter != null) {
            item = borderAdapter.peekItem(position);
        }
        if (item == null) {
            return;
        }
        borderResource = (BorderResource) item;
        if ("ori".equals(borderResource.getName())) {
            freeView.setStickerBorderRes(null);
        } else {
            freeView.setStickerBorderRes(borderResource);
        }
    }

    /**
     * Saved so that applyOverlay can redraw at the same strength after a ratio change.
     */
    @Override
    public void onBlurChanged(float progress) {
        blurValue = progress;
        applyBlur(progress);
    }

    /**
     * Return from the blur panel slides the panel out.
     */
    @Override
    public void onReturn3() {
        animateToolbar(0, toolbarHeight);
    }

    /**
     * Request code 3 is what onActivityResult matches to set the blur source.
     */
    @Override
    public void onBlurImageClicked() {
        Intent intent = new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 3);
    }

    /**
     * Return from the frame panel slides the panel out.
     */
    @Override
    public void onReturn2() {
        animateToolbar(0, toolbarHeight);
    }

    /**
     * Ignored while an editor bar is already open. Other panels are cleared first, then the bar
     * slides in; its default height is 150dp when it has no layout params. Up-down sets rotation
     * 0, reversal sets 180, and hide closes the editor.
     */
    @Override
    public void onPhotoSelected(Bitmap bitmap, Uri uri) {
        if (photoBar != null) {
            return;
        }
        clearPanels();
        photoBar = new FreePhotoEditorBar(this, bitmap);
        photoBar.setImageUri(uri);
        photoBar.setFreeView(freeView);
        photoBar.setOnViewFreePhotoEditorBarListener(new FreePhotoEditorBar.PhotoEditorBarListener() {

            @Override
            public void onUpDown() {
                freeView.setRotationAngle(0);
            }

            @Override
            public void onReversal() {
                freeView.setRotationAngle(180);
            }

            @Override
            public void onHideFilter() {
                closePhotoEditor();
            }
        });
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) photoBar.getLayoutParams();
        if (layoutParams == null) {
            int height = ScreenUtils.dip2px(this, 150);
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        layoutParams.gravity = Gravity.CENTER;
        photoBar.setLayoutParams(layoutParams);
        bottomToolbar.addView(photoBar);
        // photoEditorShown is set after the slide-in starts so that back closes this editor first.
        animateToolbar(toolbarHeight, 0);
        photoEditorShown = true;
    }

    @Override
    public void hidePhotoEditorBar() {
        // photoBar is nulled here, so the clearPanels at the end of the slide-out skips it.
        if (photoBar != null) {
            animateToolbar(0, toolbarHeight);
            photoBar.reset();
            photoBar = null;
        }
    }

    /**
     * Slides the editor out, then resets and drops the bar at once, even if the slide was dropped
     * because another animation was running.
     */
    public void closePhotoEditor() {
        if (photoBar != null) {
            animateToolbar(0, toolbarHeight);
            photoBar.reset();
            photoBar = null;
        }
    }

    /**
     * The positive button, with the cancel label, only closes the dialog; the negative button,
     * with the yes label, also finishes the activity.
     */
    protected void showExitDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(TemplateFreeCollageActivity.this);
        builder.setTitle(getResources().getString(R.string.com_back_title));
        builder.setMessage(getResources().getString(R.string.com_back_message));
        builder.setPositiveButton(getResources().getString(R.string.com_back_canel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.com_back_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        android.app.AlertDialog alerDailog = builder.create();
        alerDailog.show();
    }

    public enum AdPosition {
        TopAD,
        BottomAD,
        NoAD
    }

    /**
     * Returns the accumulated trail of tool suffixes used when logging a share.
     */
    public String getEventName() {
        return currentEventName;
    }

    public void setEventName(String eventName) {
        this.currentEventName = eventName;
    }

    private static void logBottomEvent(Context context, String type) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("free_bottom_event", type);
    }


    /**
     * Moves the top bar up by its own height to hide it, or back to 0 to show it, with the same
     * duration as the bottom toolbar.
     */
    private void setTopBarHidden(boolean flag) {
        float insetFor = getResources().getDimension(R.dimen.top_bar_height);
        float f = flag ? -insetFor : 0;
        topBar.animate().translationY(f).setDuration(animDuration).start();
    }

}
