/*
 * Hosts a single-photo editor: it loads the photo named by the intent, shows it in a SnapPicView
 * and lets the bottom bar open one editing tool at a time in editorContainer, or the tag bar in
 * toolContainer. Each tool works on currentBitmap, and its result comes back through onOk or its
 * own listener to pushBitmap. pushBitmap makes that bitmap current, saves it in BitmapCache under
 * a new name and appends the name to undoNames, which undo and redo walk through restoreBitmap.
 * resetBars must run before a tool opens and after it closes, because it drops every tool
 * reference, empties both containers and restores the bottom and top bars. Text stickers, image
 * stickers and drag tags sit over the photo and become part of a new bitmap only when the top
 * bar's OK is pressed.
 */
package pridatix.snap.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirino.libstickercollage.statplus.StickerAdapter;
import com.mirino.libstickercollage.statplus.StickerPanelView;
import com.mirino.libstickercollage.statplus.base.LoadCallback;
import com.mirino.libstickercollage.statplus.base.LocalStickerItem;
import com.mirino.libstickercollage.statplus.base.Resource;
import com.mirino.libstickercollage.statplus.base.TaskExecutor;
import com.mirino.libstickercollage.statplus.loader.JewelryStickerLoader;
import com.mirino.libstickercollage.statplus.loader.StickerLoader;
import com.mirino.libstickercollage.statplus.store.StickerStoreDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pridatix.libfuncview.bodyadjust.SlimWaistBar;
import pridatix.libfuncview.breast.BreastBarView;
import pridatix.libfuncview.bodyplus.buttockenhance.ButtockEnhanceView;
import pridatix.libfuncview.facescale.FaceScaleBar;
import pridatix.libfuncview.sticker.StickerBar;
import pridatix.libfuncview.stretch.StretchBarView;
import pridatix.libfuncview.stretch.StretchLegsBar;
import pridatix.libfuncview.bodyshaper.BodyShaperBar;
import pridatix.libfuncview.cache.BitmapCache;
import pridatix.libfuncview.curve.CurveAdjustView;
import pridatix.libfuncview.effect.EffectBar;
import pridatix.libfuncview.effect.onlinestore.model.EffectRepository;
import pridatix.libfuncview.filterbar.FilterBar;
import pridatix.libfuncview.masicview.MasicBar;
import pridatix.libfuncview.slimbody.SlimBodyView;
import pridatix.libfuncview.onlinestore.OnlineStoreEffectActivity;
import pridatix.libfuncview.res.BarViewControlListener;
import pridatix.snap.adapter.BottomAdapter;
import pridatix.snap.view.ISShowTextStickerView;
import pridatix.snap.view.SnapPicView;
import pridatix.snap.view.SquareView;
import pridatix.snap.widget.BottomBar;
import pridatix.snap.widget.CropBar;
import pridatix.snap.widget.CropLayoutBar;
import pridatix.snap.widget.SceneBar;
import pridatix.snap.widget.SplashBar;
import pridatix.snap.widget.TopBarView;
import pridatix.snap.widget.snap.BestDragSnapView;
import pridatix.snap.widget.snap.BestKeyboardLayout;
import pridatix.snap.widget.snap.BestSnapMainLayout;
import pridatix.snap.widget.snap.SnapStickerHelper;
import pridatix.snap.widget.snap.SnapStickerManager;
import pridatix.snap.widget.snap.StickerItem;
import pridatix.snap.widget.snap.TagInputBar;
import pridatix.snap.widget.square.SquareBar;

import com.mirino.collagemaker.activity.SinglePhotoSelectorActivity;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.callback.Callback;
import photogrid.photoeditor.imageutils.bitmap.BitmapLoader;
import photogrid.photoeditor.sysresource.AsyncBitmapCallback;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysactivity.LoadingDialog;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.systexttextview.PSSConstRelativeLayout;
import photogrid.photoeditor.systexttextview.PSSInstaTextView3;
import photogrid.photoeditor.systexttextview.TextResourceManager;
import photogrid.photoeditor.util.ScreenUtils;

/**
 * Acts as the BarViewControlListener for most tools, the result listener of SnapPicView, the click
 * listener of TopBarView and the snap listener of the drag tag view, so callbacks from all of
 * these land in the methods of this class.
 */
public class SnapPicMain2Activity extends AppCompatActivity implements BarViewControlListener, SquareView.OnGetResultBitmapListener, TopBarView.OnTopbarItemClickListener, BestDragSnapView.OnSnapListener {

    /**
     * Holds the tag input bar. It is looked up at the end of initTagInput, and resetBars clears it
     * unconditionally, so resetBars can only run after initViews has finished.
     */
    FrameLayout toolContainer;

    /**
     * Canvas that shows currentBitmap and hosts the text sticker layers; getResultBitmap on it is
     * used to merge scenes and overlays into a new bitmap.
     */
    private SnapPicView snapPicView;

    //data
    private Uri sourceUri;
    /**
     * Mutable copy of the first decoded photo, shown by oriImageView while the compare area is
     * held down; later edits do not change it.
     */
    private Bitmap displayBitmap;
    /**
     * Photo currently being edited. It is public and static, so any class can read it, but
     * pushBitmap and restoreBitmap recycle the old value before replacing it, so a reference kept
     * from here may be recycled after the next edit or undo.
     */
    public static Bitmap currentBitmap;
    /**
     * Last bitmap delivered to onGetResultBitmap; the previous one is recycled when a new one
     * arrives.
     */
    private Bitmap resultBitmap;
    private boolean busy = false;
    int minWidth = 300;

    private int mode = 0;
    /**
     * Passed to SceneBar as its starting index; nothing in this class changes it from -1.
     */
    private int sceneIndex = -1;

    /**
     * Set in onCreate from whether the intent carries a "bodyselect" extra. It selects the bottom
     * bar items, the title, the sticker loader and whether a chosen sticker opens StickerBar or
     * goes onto the text sticker layer.
     */
    public static boolean bodySelect;//body mode

    //ui


    private ImageView oriImageView;
    private View oriView;
    private View backView;
    private View doneView;


    /**
     * Text layer that is set up once in initTextStickers; showTextInput adds text to it and
     * refuses to act while it is null.
     */
    private PSSInstaTextView3 instaTextView3;
    /**
     * Second text layer, whose show-text view receives the image stickers chosen in the sticker
     * panel.
     */
    private PSSInstaTextView3 instaTextView;

    private FrameLayout layoutContainer;
    private FrameLayout editorContainer;
    private PSSConstRelativeLayout constLayout;

    private SceneBar sceneBar;
    private MasicBar masicBar;
    private SplashBar splashBar;
    private StickerLoader stickerLoader;
    private StickerPanelView stickerPanel;

    private CropBar cropBar;
    private SquareBar squareBar;

    private EffectBar effectBar;

    private BodyShaperBar bodyShaperBar;
    private SlimBodyView slimBodyView;

    private FilterBar filterBar;

    private CurveAdjustView curveView;
    private CropLayoutBar cropLayoutBar;

    private BreastBarView breastBar;
    private FaceScaleBar faceScaleBar;
    private SlimWaistBar slimWaistBar;
    private ButtockEnhanceView buttockBar;
    private StretchBarView stretchBarView;
    private StretchLegsBar stretchLegsBar;

    private StickerBar stickerBar;

    /**
     * Layout's own top bar with back, done, undo and redo; setTopBarVisible shows it whenever the
     * TopBarView is hidden, and the scene tool hides it.
     */
    private View topBar;
    private ImageView undoView;
    private ImageView redoView;
    private TopBarView topBarView;

    /**
     * Cache names of every pushed state, oldest first. The last entry is the state on screen, so
     * undo needs at least two entries to have somewhere to go back to.
     */
    private List<String> undoNames = new ArrayList<String>();
    /**
     * Names removed by undo, most recent last; redo takes from the end, and any new pushBitmap
     * empties the list.
     */
    private List<String> redoNames = new ArrayList<String>();

    private BottomBar bottomBar;

    /**
     * Show-text view of instaTextView; addResource places image stickers here and limits them to
     * 10.
     */
    private ISShowTextStickerView textStickerView;
    private ISShowTextStickerView textStickerView3;
    protected View rootContainer;
    protected LoadingDialog loadingDialog;

    //for tag
    BestKeyboardLayout tagKeyboardLayout;
    BestDragSnapView dragSnapView;
    EditText tagEditText;
    ImageView tagImageView;
    StickerItem currentSticker;
    InputMethodManager inputMethodManager;
    TagInputBar tagInputBar;

    /**
     * Longest side, in pixels, allowed for the decoded photo; loadImage fills it in before
     * decodeImage uses it.
     */
    private int imageMaxSize;
    /**
     * Lets onTopbarToggle reopen the last text or tag session; it stays 0 until one of them has
     * been opened.
     */
    private int lastBarType = 0;//3: text, 4: tag
    /**
     * Mirrors the last value passed to setTopBarVisible; onKeyDown reads it to decide whether back
     * closes a session or leaves the activity.
     */
    private boolean topBarShown = false;

    /**
     * Extra height, in dp, that adjustCanvasSize subtracts from the screen height together with
     * the fixed 140 dp.
     */
    protected int topOffset = 0;

    boolean fitToScreen = true;
    /**
     * Width divided by height of currentBitmap. It starts at -1, which no real bitmap has, so the
     * first pushBitmap always resizes the canvas.
     */
    float aspectRatio = -1.0f;

    boolean hasChanges = false;
    /**
     * True from openTagBar until hideTagEditor runs.
     */
    boolean tagActive = false;
    Bitmap stickerBitmap = null;

    // entry source, used for event tracking
    private String pointEventSource = "null";

    /**
     * Order matters here: bodySelect must be read before initViews, which picks the title and
     * bottom items from it, and initViews must run before loadImage, whose callback uses
     * snapPicView, undoView and oriImageView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snappic_mainview2);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Fullscreen flag together with the hidden action bar gives the editor the whole screen,
        // which adjustCanvasSize assumes when it measures from the screen height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Starts with an empty BitmapCache to match the empty undo list; onDestroy clears it
        // again.
        BitmapCache.clear();
        bodySelect = getIntent().getStringExtra("bodyselect") != null;
        initViews();
        Intent intent = getIntent();
        // The image uri comes from the intent data or, failing that, from a "uri" extra; with
        // neither, the activity shows a toast and finishes before any loading starts.
        sourceUri = intent.getData();
        if (sourceUri == null) {
            sourceUri = (Uri) intent.getParcelableExtra("uri");
        }
        if (sourceUri == null) {
            Toast.makeText(this, "data wrong", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Decoding runs asynchronously, so the sticker and online effect loading below start
        // without waiting for the photo.
        loadImage(this.sourceUri);

        initStickerLoader();
        loadOnlineEffects();
    }

    private void loadOnlineEffects() {
        // Starts fetching online effect groups through the EffectRepository singleton with a null
        // second argument, so nothing in this class waits for the result.
        EffectRepository.getInstance().fetchGroups(this, null);
    }

    /**
     * The instaTextView3 layer is wired only once, guarded by its null check, while instaTextView
     * is looked up and registered every time this runs. Both layers get the sticker canvas view of
     * snapPicView and are added to it as show-text views, so snapPicView must already be found.
     */
    private void initTextStickers() {
        if (instaTextView3 == null) {
            instaTextView3 = (PSSInstaTextView3) findViewById(R.id.instaTextView3);
            TextResourceManager.init(this);
            instaTextView3.getShowTextView().setStickerCanvasView(snapPicView.getBEPStickerCanvasView());
            snapPicView.addShowTextView(instaTextView3.getShowTextView());
            textStickerView3 = (ISShowTextStickerView) instaTextView3.getShowTextView();
        }

        instaTextView = (PSSInstaTextView3) findViewById(R.id.instaTextView);
        TextResourceManager.init(this);
        instaTextView.getShowTextView().setStickerCanvasView(snapPicView.getBEPStickerCanvasView());
        snapPicView.addShowTextView(instaTextView.getShowTextView());
        // Re-registers this activity as the result listener, the same call initViews makes just
        // before calling this method.
        snapPicView.setOnGetResultBitmapListener(this);
        textStickerView = (ISShowTextStickerView) instaTextView.getShowTextView();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Drops the cached undo states so they do not outlive the editing session.
        BitmapCache.clear();
        super.onDestroy();
    }

    /**
     * Makes bitmap the new current state. Null, recycled or already-current input is ignored;
     * otherwise the old current bitmap is recycled, the new one is shown, the canvas is resized if
     * the shape changed, and the bitmap is saved under "Snappic_" plus the current time in
     * milliseconds. For example, after the photo loads undoNames is [A]; after a filter it is [A,
     * B], redo is empty and undo becomes enabled.
     */
    private void pushBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled() && bitmap != currentBitmap) {
            if (currentBitmap != null && !currentBitmap.isRecycled()) {
                currentBitmap.recycle();
                currentBitmap = null;
            }
            currentBitmap = bitmap;

            snapPicView.setPictureBitmap(currentBitmap);
            float bmRatio = (float) bitmap.getWidth() / bitmap.getHeight();
            if (bmRatio != aspectRatio) {
                aspectRatio = bmRatio;
                adjustCanvasSize();
            }
            String fileName = "Snappic_" + System.currentTimeMillis();
            undoNames.add(fileName);

            // A new state starts a new branch of history, so the states that could be redone no
            // longer follow from it.
            redoNames.clear();

            BitmapCache.save(fileName, currentBitmap);

            // The first loaded photo alone cannot be undone, so the undo button is marked active
            // only from two states on.
            if (undoNames.size() > 1) {
                undoView.setSelected(true);
            } else {
                undoView.setSelected(false);
            }
            redoView.setSelected(false);
        }

        // Runs even when the input was rejected, so the toast appears only if no usable bitmap is
        // current afterwards.
        if (currentBitmap == null || currentBitmap.isRecycled()) {
            Toast.makeText(this, "data load error,please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same swap as pushBitmap but without touching the lists, because undo and redo have already
     * moved the name before calling this; it only refreshes both buttons from the list sizes.
     */
    private void restoreBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled() && bitmap != currentBitmap) {
            if (currentBitmap != null && !currentBitmap.isRecycled()) {
                currentBitmap.recycle();
                currentBitmap = null;
            }
            currentBitmap = bitmap;

            snapPicView.setPictureBitmap(currentBitmap);
            float bmRatio = (float) bitmap.getWidth() / bitmap.getHeight();
            if (bmRatio != aspectRatio) {
                aspectRatio = bmRatio;
                adjustCanvasSize();
            }

            // One entry left means the state on screen is the first one, so undo is switched off.
            if (undoNames.size() == 1) {
                undoView.setSelected(false);
            } else {
                undoView.setSelected(true);
            }

            if (redoNames.size() == 0) {
                redoView.setSelected(false);
            } else {
                redoView.setSelected(true);
            }
        }
        if (currentBitmap == null || currentBitmap.isRecycled()) {
            Toast.makeText(this, "data load error,please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Walks one step back. With undoNames [A, B, C] and redoNames [], it loads B and leaves
     * undoNames [A, B] and redoNames [C].
     */
    private void undo() {
        if (undoNames == null) return;

        if (undoNames.size() > 1) {
            // Reads the name of the state before the one on screen before the last entry is moved
            // to the redo list.
            String fileName = undoNames.get(undoNames.size() - 1 - 1);
            redoNames.add(undoNames.remove(undoNames.size() - 1));

            Bitmap bitmap = BitmapCache.load(fileName);
            restoreBitmap(bitmap);
        }
    }

    /**
     * Walks one step forward. With undoNames [A, B] and redoNames [C], it loads C and leaves
     * undoNames [A, B, C] and redoNames [].
     */
    private void redo() {
        if (redoNames == null) return;

        if (redoNames.size() > 0) {
            String fileName = redoNames.get(redoNames.size() - 1);
            undoNames.add(redoNames.remove(redoNames.size() - 1));

            Bitmap bitmap = BitmapCache.load(fileName);
            restoreBitmap(bitmap);
        }
    }

    /**
     * Wires the fixed views. Every show method and resetBars rely on the fields found here and in
     * initTagInput, so this must finish before any tool can open.
     */
    private void initViews() {
        rootContainer = findViewById(R.id.ly_root_container);
        TextView clickView = (TextView) findViewById(R.id.text_title);
        clickView.setText(bodySelect ? R.string.act_body_title : R.string.act_single_title);
        editorContainer = (FrameLayout) findViewById(R.id.layout_editor_container);
        constLayout = (PSSConstRelativeLayout) findViewById(R.id.ly_const);
        layoutContainer = (FrameLayout) findViewById(R.id.layout_container);
        oriView = findViewById(R.id.ly_img_ori);
        oriImageView = (ImageView) findViewById(R.id.img_ori);
        // Press-and-hold compare: the original photo is shown while the finger is down. Returning
        // true on ACTION_DOWN is what makes the later UP or CANCEL event reach this listener and
        // hide it again.
        oriView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    oriImageView.setVisibility(View.VISIBLE);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    oriImageView.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
        topBar = findViewById(R.id.topbar);
        backView = findViewById(R.id.ly_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        doneView = findViewById(R.id.ly_done);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves a mutable copy, so the bitmap named in the undo list is not the one handed
                // to saving. Nothing is saved before the photo has loaded.
                if (currentBitmap == null || currentBitmap.isRecycled()) return;
                Bitmap bitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                saveResult(bitmap);
            }
        });

        // TopBarView is created in code and pinned to the bottom of constLayout; it stays hidden
        // until a text, tag or sticker session asks for it.
        topBarView = new TopBarView(SnapPicMain2Activity.this);
        topBarView.setTopbarItemClickListener(this);
        setTopBarVisible(false);
        RelativeLayout.LayoutParams topBarViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topBarViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        constLayout.addView(topBarView, topBarViewLayoutParams);

        undoView = (ImageView) findViewById(R.id.img_undo);
        redoView = (ImageView) findViewById(R.id.img_redo);
        findViewById(R.id.view_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undo();
            }
        });

        findViewById(R.id.view_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redo();
            }
        });

        // snapPicView must be found before initTextStickers, which reads its canvas view.
        snapPicView = (SnapPicView) findViewById(R.id.squareMainView);
        snapPicView.setOnGetResultBitmapListener(this);
        snapPicView.setEditable(true);

        initTextStickers();
        initTagInput();

        bottomBar = (BottomBar) findViewById(R.id.bottom_bar);
        bottomBar.populate(bodySelect);
        // Bottom items are dispatched by resource name, and names not listed do nothing. Each show
        // method also works as a toggle: tapping the tool that is already open closes it.
        bottomBar.getBottomRecyclerViewAdapter().setClickListener(new BottomAdapter.BottomClickListener() {
            @Override
            public void onClick(int pos, ResourceItem item, boolean isInterLocked, boolean needDownload) {
                SnapPicMain2Activity.trackSquareEvent(SnapPicMain2Activity.this, item.getName());
                // Appends the tapped item to the source string, so tapping filter and then crop
                // from the initial "null" gives "null_filter_crop".
                SnapPicMain2Activity.this.setPointEventSource(getPointEventSource() + "_" + item.getName());

                switch (item.getName()) {
                    case "beauty": {
                        handleNone();
                    }
                    break;
                    case "scene": {
                        showSceneBar();
                    }
                    break;
                    case "mosaic": {
                        showMasicBar();
                    }
                    break;
                    case "square": {
                        showSquareBar();
                    }
                    break;
                    case "splash": {
                        showSplashBar();
                    }
                    break;
                    case "filter": {
                        showFilterBar();
                    }
                    break;
                    case "bodyshaper": {
                        showBodyShaperBar();
                    }
                    break;
                    case "slimbody": {
                        showSlimBodyBar();
                    }
                    break;
                    case "effect": {
                        showEffectBar();
                    }
                    break;
                    case "crop": {
                        showCropLayoutBar();
                    }
                    break;
                    case "slime":
                        showStretchLegsBar();
                        break;
                    case "taller":
                        showStretchBar();
                        break;
                    case "curve":
                        showCurveBar();
                        break;
                    case "text": {
                        showTextInput();
                    }
                    break;
                    case "sticker": {
                        showStickerPanel();
                    }
                    break;
                    case "snap": {
                        // Opens the tag bar with a new default tag rather than editing an existing
                        // one.
                        openTagBar(false);
                    }
                    break;
                    case "bodysticker":
                        // Opens StickerBar with no sticker bitmap; addResource opens it with one
                        // in body mode.
                        showStickerBar(null);
                        break;
                    case "breast":
                        showBreastBar();
                        break;
                    case "buttock":
                        showButtockBar();
                        break;
                    case "slimewaist":
                        showSlimWaistBar();
                        break;
                    case "facescale":
                        showFaceScaleBar();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void saveResult(Bitmap result) {
        SnapPicMain2Activity.trackEvent(SnapPicMain2Activity.this, "pointEventSavePathSingle", getPointEventSource());
    }

    /**
     * Toggle pattern shared by the tool methods below. If the tool is closed, resetBars(false)
     * closes any other tool but keeps the bottom selection, then the tool is built on
     * currentBitmap and added to editorContainer. If it is open, resetBars(true) closes it and
     * clears the selection. Tools that report through setBarViewControlListener end in onOk or
     * onCancel of this activity.
     */
    private void showCurveBar() {
        if (curveView == null) {
            resetBars(false);
            curveView = new CurveAdjustView(this, currentBitmap);
            curveView.setBarViewControlListener(this);
            editorContainer.addView(curveView);
        } else {
            resetBars(true);
        }
    }

    private void showBreastBar() {
        if (breastBar == null) {
            resetBars(false);
            breastBar = new BreastBarView(this, currentBitmap);
            breastBar.setBarViewControlListener(this);
            editorContainer.addView(breastBar);
        } else {
            resetBars(true);
        }
    }

    private void showFaceScaleBar() {
        if (faceScaleBar == null) {
            resetBars(false);
            faceScaleBar = new FaceScaleBar(this, currentBitmap);
            faceScaleBar.setBarViewControlListener(this);
            editorContainer.addView(faceScaleBar);
        } else {
            resetBars(true);
        }
    }

    private void showSlimWaistBar() {
        if (slimWaistBar == null) {
            resetBars(false);
            slimWaistBar = new SlimWaistBar(this, currentBitmap);
            slimWaistBar.setBarViewControlListener(this);
            editorContainer.addView(slimWaistBar);
        } else {
            resetBars(true);
        }
    }

    private void showButtockBar() {
        if (buttockBar == null) {
            resetBars(false);
            buttockBar = new ButtockEnhanceView(this, currentBitmap);
            buttockBar.setBarViewControlListener(this);
            editorContainer.addView(buttockBar);
        } else {
            resetBars(true);
        }
    }

    private void showStretchBar() {
        if (stretchBarView == null) {
            resetBars(false);
            stretchBarView = new StretchBarView(this, currentBitmap);
            stretchBarView.setBarViewControlListener(this);
            editorContainer.addView(stretchBarView);
        } else {
            resetBars(true);
        }
    }

    private void showStretchLegsBar() {
        if (stretchLegsBar == null) {
            resetBars(false);
            stretchLegsBar = new StretchLegsBar(this, currentBitmap);
            stretchLegsBar.setBarViewControlListener(this);
            editorContainer.addView(stretchLegsBar);
        } else {
            resetBars(true);
        }
    }

    /**
     * bitmap is the sticker to place, or null when opened from the bottom bar. When it comes from
     * the sticker panel, stickerBar is null because opening the panel ran resetBars, so the
     * StickerBar replaces the panel.
     */
    private void showStickerBar(Bitmap bitmap) {
        if (stickerBar == null) {
            resetBars(false);
            stickerBar = new StickerBar(this, currentBitmap, bitmap);
            stickerBar.setBarViewControlListener(this);
            editorContainer.addView(stickerBar);
        } else {
            resetBars(true);
        }
    }

    private void showBodyShaperBar() {
        if (bodyShaperBar == null) {
            resetBars(false);
            bodyShaperBar = new BodyShaperBar(this, currentBitmap);
            bodyShaperBar.setBarViewControlListener(this);
            editorContainer.addView(bodyShaperBar);
        } else {
            resetBars(true);
        }
    }

    private void showSlimBodyBar() {
        if (slimBodyView == null) {
            resetBars(false);
            slimBodyView = new SlimBodyView(this, currentBitmap);
            slimBodyView.setBarViewControlListener(this);
            editorContainer.addView(slimBodyView);
        } else {
            resetBars(true);
        }
    }

    /**
     * The store activity class is handed to the bar; onActivityResult forwards results to
     * effectBar while it is open.
     */
    private void showEffectBar() {
        if (effectBar == null) {
            resetBars(false);
            effectBar = new EffectBar(this, currentBitmap);
            effectBar.setOnlineStoreActivity(OnlineStoreEffectActivity.class);
            effectBar.setBarViewControlListener(this);
            editorContainer.addView(effectBar);
        } else {
            resetBars(true);
        }
    }

    /**
     * SquareBar reports through its own listener instead of onOk; a confirmed result becomes a new
     * undo state.
     */
    private void showSquareBar() {
        if (squareBar == null) {
            resetBars(false);
            squareBar = new SquareBar(this, currentBitmap);
            squareBar.setOnSquareBarClickListner(new SquareBar.OnSquareBarClickListener() {
                @Override
                public void onOk(Bitmap result) {
                    pushBitmap(result);
                    resetBars(true);
                }

                @Override
                public void onCancel() {
                    resetBars(true);
                }

                @Override
                public void onPickBackground() {
                    // Picks a background photo with request code 49; the chosen uri comes back in
                    // onActivityResult with result code 2 and is handed to squareBar if it is
                    // still open.
                    Intent intent = new Intent(SnapPicMain2Activity.this, SinglePhotoSelectorActivity.class);
                    intent.putExtra("function", 2);
                    startActivityForResult(intent, 49);
                }
            });
            editorContainer.addView(squareBar);
        } else {
            resetBars(true);
        }
    }

    /**
     * The crop button inside this bar opens CropBar, which closes this bar through its own
     * resetBars call.
     */
    private void showCropLayoutBar() {
        if (cropLayoutBar == null) {
            resetBars(false);
            cropLayoutBar = new CropLayoutBar(this, currentBitmap);
            cropLayoutBar.setBarViewControlListener(this);

            cropLayoutBar.getLy_crop().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCropBar();
                }
            });

            editorContainer.addView(cropLayoutBar);
        } else {
            resetBars(true);
        }
    }

    /**
     * CropBar works from a file rather than a bitmap: it gets the cache file of the last undo
     * entry, which is the state on screen, for example the cache path plus "/Snappic_" and a time
     * in milliseconds. It therefore needs at least one pushed state; with an empty list get(-1)
     * throws.
     */
    private void showCropBar() {
        if (cropBar == null) {
            resetBars(false);
            String fileName = BitmapCache.getCachePath() + "/" + undoNames.get(undoNames.size() - 1);
            Uri uri = Uri.fromFile(new File(fileName));
            cropBar = new CropBar(this, uri);
            cropBar.setOnCropBarClickListner(new CropBar.OnCropBarClickListener() {

                @Override
                public void onCrop(Bitmap result) {
                    pushBitmap(result);
                    resetBars(true);
                }

                @Override
                public void onCancel() {
                    resetBars(true);
                }
            });
            editorContainer.addView(cropBar);
        } else {
            resetBars(true);
        }
    }

    private void showFilterBar() {
        if (filterBar == null) {
            resetBars(false);
            filterBar = new FilterBar(this, currentBitmap);
            filterBar.setBarViewControlListener(this);
            editorContainer.addView(filterBar);
        } else {
            resetBars(true);
        }
    }

    private void initStickerLoader() {
        // Body mode uses a JewelryStickerLoader; every other mode uses a plain StickerLoader.
        if (bodySelect) {
            stickerLoader = new JewelryStickerLoader(this);
        } else {
            stickerLoader = new StickerLoader(this);
        }
        // Stickers load on the thread pool. If the panel does not exist yet when loading ends,
        // onLoaded does nothing, and showStickerPanel reads getItems() when it creates the
        // panel.
        TaskExecutor.getInstance().getExecutor().execute(() -> SnapPicMain2Activity.this.loadStickers());
    }

    /**
     * onLoaded hands the loaded items to an open panel and posts setupTabs through the panel's
     * post, so the tabs are built on the UI thread. refreshPanel checks again for null because
     * resetBars may have closed the panel before the posted runnable ran.
     */
    private void loadStickers() {
        stickerLoader.load(new LoadCallback() {

                            @Override
                            public void onLoaded() {
                                if (stickerPanel == null) return;

                                stickerPanel.setAdapterData(stickerLoader.getItems());
                                stickerPanel.post(() -> {
                                    refreshPanel();
                                });

                            }

                            private void refreshPanel() {
                                if (stickerPanel == null) return;
                                stickerPanel.setupTabs();
                            }

                            @Override
                            public void onProgress(int progress) {

                            }

                            /**
                             * Loading the stickers failed.
                             */
                            @Override
                            public void onError(Error e) {
                                Log.e("SnapPicMain2Activity", "error: ", e);
                            }

                        }

        );

    }

    /**
     * Outside body mode the top bar is shown so stickers added to textStickerView can be kept with
     * OK or dropped with cancel; in body mode stickers go to StickerBar and the top bar stays
     * hidden. entryType is set to 3 in body mode and 1 otherwise before the panel is created.
     */
    private void showStickerPanel() {
        if (stickerPanel == null) {
            resetBars(false);
            if (!bodySelect) {
                setTopBarVisible(true);
            }
            StickerStoreDetailActivity.entryType = bodySelect ? 3 : 1;
            stickerPanel = new StickerPanelView(this);
            // Takes whatever the loader holds now, which may be empty if loading has not finished;
            // onLoaded fills the panel later in that case.
            stickerPanel.setAdapterData(stickerLoader.getItems());
            stickerPanel.setCloseListener(new StickerPanelView.CloseListener() {
                @Override
                public void onClose() {
                    // Closing the panel calls onTopbarToggle, which only flips the panel between
                    // visible and invisible while it exists; the panel is removed by resetBars.
                    onTopbarToggle();
                }
            });
            stickerPanel.setOnBarViewItemClickListener(new StickerAdapter.OnStickerClickListener() {
                @Override
                public void onClick(Resource resource) {
                    addResource(resource);
                }
            });
            stickerPanel.setupTabs();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            params.setMargins(0, 0, 0, ScreenUtils.dip2px(this, 0.0F));
            editorContainer.addView(stickerPanel, params);
        } else {
            resetBars(true);
        }
    }

    /**
     * Casts every resource to LocalStickerItem, so the panel must only supply that type. Packaged
     * items are decoded from their file path and all others are loaded from the app's assets.
     */
    private void addResource(Resource resource) {
        Bitmap stickerBitmap;
        boolean isLocal = ((LocalStickerItem) resource).isPackaged();

        if (isLocal) {// sticker is a local one
            stickerBitmap = BitmapFactory.decodeFile(resource.getPath());
        } else {
            stickerBitmap = BitmapUtils.loadFromAssets(getResources(), resource.getPath());
        }
        if (stickerBitmap != null) {
            if (bodySelect) {
                showStickerBar(stickerBitmap);
            } else {
                // At most 10 stickers per layer: the 11th is refused with a toast whose format
                // string is filled with 10.
                if (textStickerView.getStickerCount() >= 10) {
                    Toast.makeText(this, String.format(getResources().getString(R.string.max_selected_sticker_cnt), 10), Toast.LENGTH_SHORT).show();
                    return;
                }
                if ((instaTextView3 != null) && textStickerView != null) {
                    textStickerView.addSticker(stickerBitmap);
                }
            }
        } else {
            Toast.makeText(this, "Resource Load faile !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only a non-null, non-recycled result is pushed, but the bar closes in either case.
     */
    private void showSplashBar() {
        if (splashBar == null) {
            resetBars(false);
            splashBar = new SplashBar(this, currentBitmap);
            splashBar.setonSplashBarClickListner(new SplashBar.OnSplashBarClickListener() {
                @Override
                public void onOk(Bitmap result) {
                    if (result != null && !result.isRecycled()) {
                        pushBitmap(result);
                    }
                    resetBars(true);
                }

                @Override
                public void onCancel() {
                    resetBars(true);
                }
            });
            editorContainer.addView(splashBar);
        } else {
            resetBars(true);
        }
    }

    /**
     * The app top bar is hidden and the photo area gets a 160 dp bottom margin and no top margin
     * for the scene list; resetBars later restores both margins to 50 dp and shows the top bar
     * again.
     */
    private void showSceneBar() {
        if (sceneBar == null) {
            resetBars(false);
            topBar.setVisibility(View.GONE);
            setLayoutMargins(160, 0);
            sceneBar = new SceneBar(this, sceneIndex);
            sceneBar.setOnSceneBarClickListner(new SceneBar.OnSceneBarClickListener() {
                @Override
                public void onOk(int index) {
                    resetBars(true);
                    // Merges the scene shown on snapPicView with currentBitmap into a new bitmap
                    // and pushes it as a new undo state, after the bar is closed.
                    pushBitmap(snapPicView.getResultBitmap(currentBitmap));
                }

                @Override
                public void onItemClick(int index, ResourceItem resourceItem, boolean isInterlocked) {
                    // Tapping an item only previews the scene on snapPicView; nothing is pushed
                    // until onOk or onItemOk.
                    snapPicView.setSceneRes(resourceItem, new Callback() {
                        @Override
                        public void run() {

                        }
                    });
                }

                @Override
                public void onItemOk(ResourceItem resourceItem) {
                    snapPicView.setSceneRes(resourceItem, new Callback() {
                        @Override
                        public void run() {

                        }
                    });
                    resetBars(true);
                    pushBitmap(snapPicView.getResultBitmap(currentBitmap));
                }

                @Override
                public void onCancel() {
                    resetBars(true);
                }
            });
            editorContainer.addView(sceneBar);
        } else {
            resetBars(true);
        }
    }

    /**
     * Arguments are in dp and converted with dip2px, so setLayoutMargins(160, 0) gives a bottom
     * margin of 160 dp; the params object is changed in place.
     */
    private void setLayoutMargins(int bottomMargin, int topMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils.dip2px(this, bottomMargin);
        layoutParams.topMargin = ScreenUtils.dip2px(this, topMargin);
    }

    /**
     * Mosaic results follow the same rule as splash: only usable bitmaps are pushed, and the bar
     * closes either way.
     */
    private void showMasicBar() {
        if (masicBar == null) {
            resetBars(false);
            masicBar = new MasicBar(this, currentBitmap);
            masicBar.setonMasicBarViewClickLinstener(new MasicBar.OnMasicBarViewClickListener() {

                @Override
                public void onCancel() {
                    resetBars(true);
                }

                @Override
                public void onOk(Bitmap bitmap) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        pushBitmap(bitmap);
                    }
                    resetBars(true);
                }

            });
            editorContainer.addView(masicBar);
        } else {
            resetBars(true);
        }
    }

    /**
     * Acts only once instaTextView3 exists. Setting lastBarType to 3 lets onTopbarToggle reopen
     * text input later.
     */
    public void showTextInput() {
        if (instaTextView3 != null) {
            resetBars(false);
            lastBarType = 3;
            setTopBarVisible(true);
            instaTextView3.addText();
        }
    }

    /**
     * Closes whatever tool is open by dropping every tool reference and emptying both containers.
     * reset=true also clears the bottom selection to -1 and is used when a tool finishes;
     * reset=false keeps it because another tool is about to open. Overlay stickers stay, so
     * callers that discard them call clearStickers first.
     */
    private void resetBars(boolean reset) {
        if (sceneBar != null)
            sceneBar = null;
        if (masicBar != null)
            masicBar = null;
        if (splashBar != null)
            splashBar = null;
        if (stickerPanel != null) {
            stickerPanel = null;
        }
        if (filterBar != null) {
            filterBar = null;
        }
        if (tagInputBar != null) {
            tagInputBar = null;
        }
        if (cropBar != null) {
            cropBar = null;
        }
        if (squareBar != null) {
            squareBar = null;
        }
        if (breastBar != null) {
            breastBar = null;
        }
        if (faceScaleBar != null) {
            faceScaleBar = null;
        }
        if (slimWaistBar != null) {
            slimWaistBar = null;
        }
        if (buttockBar != null) {
            buttockBar = null;
        }
        if (stretchBarView != null) {
            stretchBarView = null;
        }
        if (stretchLegsBar != null) {
            stretchLegsBar = null;
        }
        if (stickerBar != null) {
            stickerBar = null;
        }
        if (effectBar != null) {
            effectBar = null;
        }
        if (bodyShaperBar != null) {
            bodyShaperBar = null;
        }
        if (slimBodyView != null) {
            slimBodyView = null;
        }
        if (curveView != null) {
            curveView = null;
        }
        if (cropLayoutBar != null) {
            cropLayoutBar = null;
        }

        if (bottomBar != null && bottomBar.getBottomRecyclerViewAdapter() != null && reset) {
            bottomBar.getBottomRecyclerViewAdapter().setSelectedPosition(-1);
        }
        bottomBar.setVisibility(View.VISIBLE);
        oriView.setVisibility(View.VISIBLE);
        // Also brings back the app top bar that showSceneBar hid, and hides TopBarView.
        setTopBarVisible(false);
        // Restores the 50 dp margins on both sides, undoing the scene layout.
        setLayoutMargins(50, 50);
        editorContainer.removeAllViews();
        toolContainer.removeAllViews();
        toolContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Clamps the decode size into the range 800 to 1680 pixels. For example, a reported size of
     * 2160 gives 1680, 720 gives 800, and 1080 is kept.
     */
    private void loadImage(Uri uri) {
        int ScreenSize = ScreenSizeUtil.getImageSize(this, "middle");
        if (ScreenSize <= 1680) {
            imageMaxSize = ScreenSize;
        } else {
            imageMaxSize = 1680;
        }
        if (imageMaxSize < 800) {
            imageMaxSize = 800;
        }
        decodeImage(uri);
    }

    /**
     * Decodes the image at the given uri and shows it.
     */
    private void decodeImage(Uri uri) {
        BitmapLoader.loadAsync(this, uri, imageMaxSize, new AsyncBitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap loadedBitmap) {
                if (loadedBitmap != null) {
                    // Scales the decoded image a second time to imageMaxSize; if this produced a
                    // new bitmap the decoded one is no longer needed and is recycled.
                    Bitmap bm = BitmapUtils.scaleToMaxSize(loadedBitmap, imageMaxSize);
                    if (bm != loadedBitmap && bm != null
                            && !bm.isRecycled()) {
                        loadedBitmap.recycle();
                    }
                    // The first push makes the single undo entry that undo can never go past.
                    pushBitmap(bm);
                    displayBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
                    oriImageView.setImageBitmap(displayBitmap);
                    // Runs only after a successful load, because every tool is built on
                    // currentBitmap.
                    applyPendingFunction();
                }
                // Runs whether or not a bitmap arrived, so a failed load still closes any loading
                // dialog.
                dismissLoading();
            }
        });
    }

    /**
     * Opens the function requested through pendingFunction, then clears the request.
     */
    private void applyPendingFunction() {
        // pendingFunction 1 opens the effect bar on its tab 1, 2 opens the sticker panel and 3
        // opens the filter bar; any other value opens nothing.
        if (pendingFunction == 1) {
            showEffectBar();
            if (effectBar != null) {
                effectBar.selectTab(1);
            }
        } else if (pendingFunction == 2) {
            showStickerPanel();
        } else if (pendingFunction == 3) {
            showFilterBar();
        }
        // Cleared so the request is handled only once.
        pendingFunction = 0;
    }

    /**
     * Fits the canvas to the free area while keeping the photo's shape. On a 1080×1920 screen at
     * density 3 with topOffset 0, h = 1920 − 420 = 1500 and w/h = 0.72; a 4:3 photo (1.33) becomes
     * 1080×810, while a 1:2 photo (0.5) becomes 750×1500.
     */
    protected void adjustCanvasSize() {
        int h = ScreenUtils.getScreenHeight(this) - ScreenUtils.dip2px(this, topOffset + 140);
        int w = ScreenUtils.getScreenWidth(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snapPicView.getLayoutParams();
        if (aspectRatio < (float) w / (float) h) {
            params.width = (int) (h * aspectRatio);
            params.height = h;
        } else {
            params.width = w;
            params.height = (int) (w / aspectRatio);

        }
        snapPicView.setLayoutParams(params);
    }

    /**
     * Dismisses the dialog and also removes its fragment in a transaction, both allowing state
     * loss; exceptions are swallowed so the call can come at any point of the lifecycle. It does
     * nothing when no dialog is set.
     */
    public void dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (loadingDialog != null && transaction != null) {
                    transaction.remove(loadingDialog);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
                loadingDialog = null;
            }
        } catch (Exception ex) {
        }
    }

    public void exit() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK is passed to the effect bar only for its store request code; result code 2
        // with request 49 carries the background chosen for the square tool; every other result
        // code goes to the effect bar if it is open.
        if (resultCode == RESULT_OK) {
            if (requestCode == EffectBar.REQUEST_CODE_STORE && effectBar != null) {
                effectBar.handleActivityResult(requestCode, resultCode, data);
            }
        } else if (resultCode == 2) {
            if (requestCode == 49) {
                Uri uri = (Uri) data.getParcelableExtra("uri");
                if (squareBar != null) {
                    squareBar.setBgBitmap(uri);
                }
            }
        } else {
            if (effectBar != null) {
                effectBar.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onGetResultBitmap(Bitmap result) {
        dismissLoading();
        if (resultBitmap != null) {
            if (!resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }
            resultBitmap = null;
        }
        resultBitmap = result;
    }

    /**
     * Set before this activity starts to open one tool as soon as the photo has loaded;
     * applyPendingFunction reads it once and resets it to 0.
     */
    public static int pendingFunction;

//tag functions

    private void initTagInput() {
        // The keyboard layout reports size changes, which are passed to the open tag bar so it can
        // follow the soft keyboard.
        tagKeyboardLayout = (BestKeyboardLayout) findViewById(R.id.root_tag_text);
        tagKeyboardLayout.setOnSizeChangedListener(new BestKeyboardLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(boolean bIsShowKeyBoard, int w, int h, int keyboardHight) {
                if (tagInputBar != null) {
                    tagInputBar.onKeyboardSizeChanged(w, h, keyboardHight);
                }
            }
        });
        dragSnapView = (BestDragSnapView) findViewById(R.id.drag_snap_view);
        dragSnapView.setOnSnapListener(this);
        tagEditText = (EditText) findViewById(R.id.edit_tag_text);
        tagImageView = (ImageView) findViewById(R.id.edit_tag_imageView);

        tagEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action commits the typed text as a tag through hideTagEditor and closes
                // the bar; every editor action is consumed, because the listener returns true.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (tagInputBar != null) {
                        tagInputBar.close();
                    }
                    hideTagEditor();
                    resetBars(true);
                }
                return true;
            }
        });

        tagEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back while typing closes the tag session the same way Done does, instead of
                // reaching onKeyDown.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    tagInputBar.close();
                    hideTagEditor();
                    resetBars(true);
                    return true;
                }
                return false;
            }
        });

        inputMethodManager = (InputMethodManager) tagEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toolContainer is only assigned here, so initTagInput must run before the first
        // resetBars.
        toolContainer = (FrameLayout) findViewById(R.id.vw_tool);
    }


    /**
     * Toggles the tag bar. editExistTag false clears the text field and selects the first sticker
     * style for a new tag; true keeps the text and style that onSnapClick loaded from the tapped
     * tag.
     */
    public void openTagBar(boolean editExistTag) {
        if (tagInputBar != null) {
            resetBars(true);
        } else {
            resetBars(false);
            setTopBarVisible(true);
            tagInputBar = new TagInputBar(SnapPicMain2Activity.this, tagEditText, inputMethodManager);
            tagActive = true;
            if (!editExistTag) {
                createDefaultTag();
            }
            tagInputBar.setOnTagNewListenerListener(new TagInputBar.OnTagNewListener() {
                @Override
                public void onEditText() {
                    showTagEditor();
                }

                @Override
                public void onDone() {
                    // resetBars hides the top bar, so setTopBarVisible(true) must come after it to
                    // leave the tags ready to be kept with OK; lastBarType 4 lets the toggle
                    // reopen the tag bar.
                    tagInputBar.close();
                    hideTagEditor();
                    resetBars(true);
                    setTopBarVisible(true);
                    lastBarType = 4;
                }


                @Override
                public void onStyleSelected(ResourceItem resourceItem) {
                    if (resourceItem instanceof StickerItem) {
                        currentSticker = (StickerItem) resourceItem;
                        // The "framenone" style has no image: it uses the same dark background and
                        // 30 dp height as createDefaultTag.
                        if (resourceItem.getName().compareTo("framenone") == 0) {
                            recycleImage(tagImageView);
                            tagEditText.setBackgroundColor(Color.parseColor("#88000000"));
                            setTagTopMargin(0);
                            setTagHeight(ScreenUtils.dip2px(SnapPicMain2Activity.this, 30.0F));
                        } else {
                            currentSticker = SnapStickerHelper.loadImage(currentSticker, SnapPicMain2Activity.this);

                            Bitmap stickerBitmap = currentSticker.getLocalImageBitmap();
                            if (stickerBitmap != null && !stickerBitmap.isRecycled()) {
                                recycleImage(tagImageView);
                                tagEditText.setBackgroundColor(Color.TRANSPARENT);
                                tagImageView.setImageBitmap(stickerBitmap);

                                // Maps the sticker's text position from image pixels to screen
                                // width. With a 1080 px screen, a 540×200 image and textTop 60,
                                // the top margin is 120 and the height 400.
                                int topMargin = (int) (ScreenUtils.getScreenWidth(SnapPicMain2Activity.this) * currentSticker.getTextTop() * 1.0f / currentSticker.getImageWidth());
                                setTagTopMargin(topMargin);
                                int tagHeight = (int) (ScreenUtils.getScreenWidth(SnapPicMain2Activity.this) * currentSticker.getImageHeight() * 1.0f / currentSticker.getImageWidth());
                                setTagHeight(tagHeight);
                            }
                        }
                    }

                }
            });
            // The tag bar lives in toolContainer, not editorContainer, and the container is made
            // visible because resetBars leaves it invisible.
            toolContainer.addView(tagInputBar);
            toolContainer.setVisibility(View.VISIBLE);
            tagInputBar.show();
        }
    }

    public void setTagTopMargin(int y) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tagEditText.getLayoutParams();
        // Every tag sits at least 100 dp from the top of its parent; with y = 120 at density 3 the
        // margin is 300 + 120 = 420 px.
        lp.topMargin = ScreenUtils.dip2px(SnapPicMain2Activity.this, 100.0F) + y;
        tagEditText.setLayoutParams(lp);
    }

    /**
     * height is in pixels; callers convert from dp or compute it from the screen width.
     */
    public void setTagHeight(int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tagImageView.getLayoutParams();
        lp.height = height;
        tagImageView.setLayoutParams(lp);
    }

    public void showTagEditor() {
        tagEditText.setVisibility(View.VISIBLE);
        tagImageView.setVisibility(View.VISIBLE);
        focusTagEditor();
    }

    public void focusTagEditor() {
        // Focusability is switched back on here because hideTagEditor turns it off.
        tagEditText.setFocusable(true);
        tagEditText.setFocusableInTouchMode(true);
        tagEditText.requestFocus();
        inputMethodManager.showSoftInput(tagEditText, 0);
    }

    public void createDefaultTag() {
        tagEditText.setText("");
        tagEditText.setBackgroundColor(Color.parseColor("#88000000"));
        // Item 0 of SnapStickerManager is the default style; its image is loaded, but the old
        // image is cleared and the tag uses the plain 30 dp look.
        StickerItem defaultStickerItem = SnapStickerManager.getInstance(this).getItem(0);
        currentSticker = SnapStickerHelper.loadImage(defaultStickerItem, this);
        recycleImage(tagImageView);
        setTagTopMargin(0);
        setTagHeight(ScreenUtils.dip2px(SnapPicMain2Activity.this, 30.0F));
    }

    public void hideTagEditor() {
        // Only non-empty text becomes a tag on dragSnapView, drawn with the currently selected
        // sticker style.
        if(tagEditText.getText().toString() != null && !tagEditText.getText().toString().equals("")) {
            dragSnapView.addSnap(tagEditText.getText(), currentSticker);
        }
        tagEditText.setFocusable(false);
        tagEditText.setFocusableInTouchMode(false);
        tagEditText.setVisibility(View.INVISIBLE);
        tagImageView.setVisibility(View.INVISIBLE);
        tagActive = false;
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(tagEditText.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onSnapClick(BestSnapMainLayout bestSnapMainLayout) {
        // When the tapped tag becomes selected, its text, position, height, background and image
        // are copied into the editor so it can be edited in place; setSelection puts the cursor
        // after the text.
        if (dragSnapView.selectLayout(bestSnapMainLayout)) {
            tagEditText.setText("");
            tagEditText.setText(bestSnapMainLayout.textView.getText());
            tagEditText.setSelection(tagEditText.length());
            setTagTopMargin(bestSnapMainLayout.topMargin);
            setTagHeight(bestSnapMainLayout.imageHeight);
            tagEditText.setBackgroundColor(bestSnapMainLayout.backgroundColor);
            if (bestSnapMainLayout.hasImage) {
                tagImageView.setImageBitmap(bestSnapMainLayout.stickerItem.getLocalImageBitmap());
            }
            currentSticker = bestSnapMainLayout.stickerItem;
        }
        // Opens the editor in edit mode, so openTagBar keeps the copied text instead of creating a
        // default tag.
        if (dragSnapView.shouldEdit(bestSnapMainLayout)) {
            tagEditText.setVisibility(View.VISIBLE);
            tagImageView.setVisibility(View.VISIBLE);
            openTagInput();
        }
    }

    public void openTagInput() {
        openTagBar(true);
    }

    /**
     * Clears the view before recycling its bitmap so the view never draws a recycled bitmap. The
     * drawable is cast to BitmapDrawable, so only bitmap images may be set on this view.
     */
    private void recycleImage(ImageView imageView) {
        if (null != imageView) {
            Drawable d = imageView.getDrawable();
            imageView.setImageBitmap(null);
            if (null != d) {
                BitmapDrawable bd = (BitmapDrawable) d;
                bd.setCallback(null);
                Bitmap bitmap = bd.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during a text, tag or sticker session drops the overlays and closes the session;
        // otherwise, even while another tool is open, it leaves the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (topBarShown || stickerPanel != null) {
                clearStickers();
                resetBars(true);
                return true;
            } else {
                exit();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTopbarCancel() {
        // Cancel discards every overlay without creating a new undo state.
        clearStickers();
        resetBars(true);
    }


    @Override
    public void onTopbarOk() {
        // Merges the overlays into a new undo state only if at least one layer has content, so OK
        // with nothing added leaves the history unchanged; the overlays are cleared afterwards
        // because they are now part of currentBitmap.
        if (((dragSnapView != null && dragSnapView.getChildCount() != 0)
                || (textStickerView != null && textStickerView.getStickerCount() != 0))
                || (textStickerView3 != null && textStickerView3.getStickerCount() != 0)) {
            pushBitmap(snapPicView.getResultBitmap(currentBitmap));
        }
        clearStickers();
        resetBars(true);
    }

    @Override
    public void onTopbarToggle() {
        // With the sticker panel open this only shows or hides it; otherwise it reopens the last
        // tag or text session recorded in lastBarType.
        if (stickerPanel != null) {
            stickerPanel.setVisibility(stickerPanel.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        } else {
            if (lastBarType == 4) {
                openTagBar(false);
            } else if (lastBarType == 3) {
                showTextInput();
            }
        }
    }

    /**
     * Removes all drag tags and clears both text layers; the photo itself is unchanged.
     */
    private void clearStickers() {
        if (dragSnapView != null) {
            dragSnapView.removeAllViews();
        }
        if (textStickerView != null) {
            textStickerView.clearStickers();
        }
        if (textStickerView3 != null) {
            textStickerView3.clearStickers();
        }
    }


    /**
     * The two bars alternate: TopBarView with OK and cancel for overlay sessions, or the layout's
     * top bar with back, done, undo and redo. The compare area is hidden while TopBarView shows,
     * and resetBars makes it visible again.
     */
    private void setTopBarVisible(boolean showTopBar) {
        topBarShown = showTopBar;
        if (showTopBar) {
            topBarView.setVisibility(View.VISIBLE);
            oriView.setVisibility(View.GONE);
            topBarView.setOkVisible(true);
            topBar.setVisibility(View.GONE);
        } else {
            topBarView.setVisibility(View.INVISIBLE);
            topBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onOk(Bitmap result) {
        pushBitmap(result);
        resetBars(true);
    }

    @Override
    public void onCancel() {
        // Closing without a result leaves currentBitmap and the history untouched.
        resetBars(true);
    }

    @Override
    public void onTopbarHide() {
    }

    private void handleNone() {
    }

    private static void trackSquareEvent(Context context, String bottomEvent) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("square_bottom_event", bottomEvent);
    }

    public String getPointEventSource() {
        return pointEventSource;
    }

    /**
     * Called on each bottom item click with the old value plus "_" and the item name, so the
     * string grows over the session.
     */
    public void setPointEventSource(String from) {
        this.pointEventSource = from;
    }

    private static void trackEvent(Context context, String event, String value) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(event, value);
    }
}
