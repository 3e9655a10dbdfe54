/*
 * Builds the collage editor's bottom toolbar of ten buttons, each of which opens one editing tool
 * over the shared TemplateView. Most tools are SubToolbarBase panels placed in panelContainer.
 * Sticker, snap-tag and text editing each have their own path. At any time the class holds at most
 * one activePanel, one stickerBar and one snapView, and closeActivePanel tears all three down and
 * restores the template container's top margin. Callers must run the chained setters, setSnapViews
 * and loadStickerData before init() and before any button is tapped, because initViews and the
 * click handlers read those fields directly. Snap tags flow from the tagEditText editor through
 * hideTagInput into dragSnapView, and onSnapClick loads a committed snap back into the editor.
 */
package com.mirino.libbecommoncollage.widget.collage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirino.libbecommoncollage.config.AnimationConfig;
import com.mirino.libbecommoncollage.view.TemplateView;
import com.mirino.libbecommoncollage.widget.SubToolbarBase;
import com.mirino.libbecommoncollage.widget.adjust.ViewTemplateAdjust;
import com.mirino.libbecommoncollage.widget.background.best.BackgroundBarView;
import com.mirino.libbecommoncollage.widget.blur.BlurBarView;
import com.mirino.libbecommoncollage.widget.filter.FilterToolbar;
import com.mirino.libbecommoncollage.widget.frame.FrameBarView;
import com.mirino.libbecommoncollage.widget.scale.ScaleBarView;
import com.mirino.libbecommoncollage.widget.text.ISInstaTextView;
import com.mirino.libstickercollage.statplus.StickerAdapter;
import com.mirino.libstickercollage.statplus.base.LoadCallback;
import com.mirino.libstickercollage.statplus.base.LocalStickerItem;
import com.mirino.libstickercollage.statplus.base.Resource;
import com.mirino.libstickercollage.statplus.base.TaskExecutor;
import com.mirino.libstickercollage.statplus.loader.StickerLoader;
import com.mirino.libstickercollage.statplus.StickerPanelView;
import com.mirino.libstickercollage.statplus.store.StickerStoreDetailActivity;

import java.util.HashMap;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.systexttextview.PSSInstaTextView3;
import photogrid.photoeditor.util.PrefsUtil;
import photogrid.photoeditor.util.ScreenUtils;
import pridatix.snap.widget.snap.BestDragSnapView;
import pridatix.snap.widget.snap.BestKeyboardLayout;
import pridatix.snap.widget.snap.BestSnapMainLayout;
import pridatix.snap.widget.snap.SnapStickerHelper;
import pridatix.snap.widget.snap.SnapStickerManager;
import pridatix.snap.widget.snap.StickerItem;
import pridatix.snap.widget.snap.TagInputBar;

public class BestViewTemplateBottomBar extends LinearLayout implements BestDragSnapView.OnSnapListener {

    /**
     * Handed only to the background and blur panels, which receive it through setFragment.
     */
    private Fragment fragment;

    /**
     * Target that every panel, the sticker code and closeActivePanel act on; release() sets it to
     * null.
     */
    private TemplateView templateView;
    /**
     * The last SubToolbarBase panel built by a button handler; it is not cleared when closed, so
     * handleActivityResult can still forward results to it.
     */
    private SubToolbarBase activePanel;

    /**
     * Parent view that snapView is added to and removed from.
     */
    private ViewGroup snapContainer;
    /**
     * Non-null only while the snap editor is open; startSnapEditing uses this to decide between
     * opening and closing.
     */
    private TagInputBar snapView;

    /**
     * Canvas size stored by setCanvasSize and passed only to ScaleBarView.
     */
    private int canvasWidth;
    private int canvasHeight;
    private LinearLayout buttonRow;

    /**
     * Container and offset given to every SubToolbarBase panel through setContainer.
     */
    private ViewGroup panelContainer;
    private int panelOffset;

    /**
     * Holds the sticker panel; its view id anchors the template container while stickers are
     * shown.
     */
    private ViewGroup stickerPanel;
    /**
     * Created by loadStickerData; the sticker button reads its items, so loadStickerData must run
     * before the first sticker tap.
     */
    private StickerLoader stickerLoader;
    /**
     * Non-null only while the sticker panel is attached; closeActivePanel and the loader callback
     * both check it.
     */
    private com.mirino.libstickercollage.statplus.StickerPanelView stickerBar;

    private int stickerPanelOffset;

    /**
     * One-time snap prompt image, removed from snapPromptContainer when tapped.
     */
    private ImageView snapPromptView;

    private FrameLayout snapPromptContainer;

    /**
     * Holds the committed snap tags; hideTagInput adds to it and its OnSnapListener calls back
     * into this class.
     */
    private BestDragSnapView dragSnapView;
    private EditText tagEditText;
    private ImageView tagImageView;
    /**
     * Style that hideTagInput attaches to the next committed snap; set by resetTagInput,
     * onStyleSelected and onSnapClick.
     */
    private StickerItem snapItem;

    private View adjustButton;
    private View bgButton;
    private View frameButton;
    private View filterButton;
    private View scaleButton;
    private View blurButton;
    private View stickerButton;
    private View snapButton;
    private View textButton;
    private View templateButton;

    private ImageView adjustIcon;
    private ImageView bgIcon;
    private ImageView frameIcon;
    private ImageView filterIcon;
    private ImageView scaleIcon;
    private ImageView blurIcon;
    private ImageView stickerIcon;
    private ImageView snapIcon;
    private ImageView textIcon;
    private ImageView templateIcon;

    private TextView adjustLabel;
    private TextView bgLabel;
    private TextView frameLabel;
    private TextView filterLabel;
    private TextView scaleLabel;
    private TextView blurLabel;
    private TextView stickerLabel;
    private TextView snapLabel;
    private TextView textLabel;
    private TextView templateLabel;

    /**
     * Bitmap loaded for the snap prompt, recycled and nulled when the prompt is tapped.
     */
    private Bitmap promptBitmap = null;

    /**
     * Obtained at the end of setSnapViews; the keyboard show and hide calls and TagInputBar depend
     * on it.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Handed to the template panel after it is shown.
     */
    private CollageTemplates templateManager;

    private ISInstaTextView instaTextView;
    /**
     * Trail of tool names; each tool opening appends a suffix, e.g. "x" becomes "x_adjust", then
     * "x_adjust_scale".
     */
    private String pointEventSavePath;

    /**
     * Set true by any setButtonActive(..., true) and false by closeActivePanel.
     */
    private boolean toolBarShown = false;

    public BestViewTemplateBottomBar(Context context) {
        super(context);
    }

    public BestViewTemplateBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after initViews, because setBottomBarMinimumLength writes to the layout params of
     * the button views found there.
     */
    private void initBottomButtonRow() {

        buttonRow = (LinearLayout) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.bottom_button_fl);

        int length = BarButton.values().length;
        setBottomBarMinimumLength(length);
    }

    private void setBottomBarMinimumLength(int length) {
        // Each button gets the screen width divided by 5.5, e.g. 1080 / 5.5 = 196.36, truncated to
        // 196 px, so the ten buttons span 1960 px, wider than that screen.
        int itemWidth = (int) (ScreenUtils.getScreenWidth(getContext()) / 5.5F);

        adjustButton.getLayoutParams().width = itemWidth;
        bgButton.getLayoutParams().width = itemWidth;
        frameButton.getLayoutParams().width = itemWidth;
        filterButton.getLayoutParams().width = itemWidth;
        scaleButton.getLayoutParams().width = itemWidth;
        blurButton.getLayoutParams().width = itemWidth;
        stickerButton.getLayoutParams().width = itemWidth;
        snapButton.getLayoutParams().width = itemWidth;
        textButton.getLayoutParams().width = itemWidth;
        templateButton.getLayoutParams().width = itemWidth;
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this bar and can
     * be found by the lookups below.
     */
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(photoeditor.photogrid.photocollage.collagemaker.R.layout.common_collage_view_template_bottom_bar, this, true);
        adjustButton = findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.ly_adjust);
        bgButton = findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.ly_bg);
        frameButton = findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.ly_frame);
        filterButton = findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.ly_filter);
        scaleButton = findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.ly_scale);
        blurButton = findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.ly_blur);
        stickerButton = findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.ly_sticker);
        snapButton = findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.ly_snap);
        textButton = findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.ly_text);
        templateButton = findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.ly_template);
        adjustIcon = (ImageView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.img_adjust);
        bgIcon = (ImageView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.img_bg);
        frameIcon = (ImageView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.img_frame);
        filterIcon = (ImageView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.img_filter);
        scaleIcon = (ImageView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.img_scale);
        blurIcon = (ImageView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.img_blur);
        stickerIcon = (ImageView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.img_sticker);
        snapIcon = (ImageView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.img_snap);
        textIcon = (ImageView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.img_text);
        templateIcon = (ImageView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.img_template);
        adjustLabel = (TextView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.tv_adjust);
        bgLabel = (TextView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.tv_border);
        frameLabel = (TextView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.tv_frame);
        filterLabel = (TextView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.tv_filter);
        scaleLabel = (TextView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.tv_scale);
        blurLabel = (TextView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.tv_blur);
        stickerLabel = (TextView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.tv_sticker);
        snapLabel = (TextView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.tv_snap);
        textLabel = (TextView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.tv_text);
        templateLabel = (TextView) findViewById(photoeditor.photogrid.photocollage.collagemaker.R.id.tv_template);

        // Text editing is wired only when setInstaTextView and setTemplateView ran before init();
        // otherwise the text view is never added to the template.
        if (instaTextView != null && templateView != null) {
            instaTextView.getShowTextView().setStickerCanvasView(templateView.getSfcView_faces());
            templateView.addTextView(instaTextView.getShowTextView());
        }

        // Listeners go last because they are attached to the button fields just assigned.
        setupClickListeners();
    }

    /**
     * Loading runs on the shared TaskExecutor; results reach an open sticker panel through the
     * callback registered in bindStickerCallback.
     */
    public void loadStickerData() {
        stickerLoader = new StickerLoader(getContext());
        TaskExecutor.getInstance().getExecutor().execute(() -> bindStickerCallback());
    }

    private void bindStickerCallback() {
        stickerLoader.load(new LoadCallback() {
            @Override
            public void onLoaded() {
                // If no sticker panel is open when loading finishes, the data is not pushed. A
                // panel opened later reads stickerLoader.getItems() itself.
                if (stickerBar == null) return;
                stickerBar.setAdapterData(stickerLoader.getItems());
                // setupTabs is posted to the panel's view queue, so it runs on the UI thread after
                // the adapter data is set.
                stickerBar.post(() -> this.refreshTabs());
            }

            private void refreshTabs() {
                if (stickerBar == null) return;
                stickerBar.setupTabs();
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(Error error) {
                // Failures are only logged; the panel keeps whatever items the loader already had.
                Log.e("collage_bb", "error: ", error);
            }
        });
    }

    /**
     * Every panel button follows the same order: highlight itself, dismiss a shown panel, build
     * and show the new one, then log and extend the trail.
     */
    private void setupClickListeners() {
        adjustButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setButtonActive(BarButton.ADJUST, true);

                // Dismissing before replacing keeps only one panel in panelContainer; a panel that
                // is not shown is simply replaced.
                if (activePanel != null && activePanel.isShown()) {
                    activePanel.dismiss();
                }

                // show() returns the built panel, which becomes activePanel for later dismissal
                // and activity results.
                activePanel = new ViewTemplateAdjust(getContext())
                        .bindTemplate(templateView)
                        .setContainer(panelContainer, panelOffset)
                        .setBottomBar(BestViewTemplateBottomBar.this)
                        .show();
                BestViewTemplateBottomBar.logBottomEvent(getContext(), "adjust");
                setPointEventSavePath(getPointEventSavePath() + "_adjust");
            }
        });

        // Stickers go to stickerPanel instead of becoming activePanel, so they use their own
        // listener class.
        stickerButton.setOnClickListener(new StickerButtonListener());

        scaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setButtonActive(BarButton.SCALE, true);

                if (activePanel != null && activePanel.isShown()) {
                    activePanel.dismiss();
                }

                // Only the scale panel needs the canvas size, so setCanvasSize must have run
                // before this tap.
                activePanel = new ScaleBarView(getContext())
                        .setCanvasSize(canvasWidth, canvasHeight)
                        .bindTemplate(templateView)
                        .setContainer(panelContainer, panelOffset)
                        .setBottomBar(BestViewTemplateBottomBar.this).show();

                BestViewTemplateBottomBar.logBottomEvent(getContext(), "scale");
                setPointEventSavePath(getPointEventSavePath() + "_scale");
            }
        });

        bgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setButtonActive(BarButton.BG, true);

                if (activePanel != null && activePanel.isShown()) {
                    activePanel.dismiss();
                }

                // Background and blur are the only panels given the fragment.
                activePanel = new BackgroundBarView(getContext())
                        .setFragment(fragment)
                        .bindTemplate(templateView)
                        .setContainer(panelContainer, panelOffset)
                        .setBottomBar(BestViewTemplateBottomBar.this)
                        .show();
                BestViewTemplateBottomBar.logBottomEvent(getContext(), "bg");
                setPointEventSavePath(getPointEventSavePath() + "_bg");
            }
        });

        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setButtonActive(BarButton.FRAME, true);

                if (activePanel != null && activePanel.isShown()) {
                    activePanel.dismiss();
                }
                activePanel = new FrameBarView(getContext())
                        .bindTemplate(templateView)
                        .setContainer(panelContainer, panelOffset)
                        .setBottomBar(BestViewTemplateBottomBar.this)
                        .show();
                BestViewTemplateBottomBar.logBottomEvent(getContext(), "frame");
                setPointEventSavePath(getPointEventSavePath() + "_frame");
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setButtonActive(BarButton.FILTER, true);

                if (activePanel != null && activePanel.isShown()) {
                    activePanel.dismiss();
                }

                activePanel = new FilterToolbar(getContext())
                        .bindTemplate(templateView)
                        .setContainer(panelContainer, panelOffset)
                        .setBottomBar(BestViewTemplateBottomBar.this)
                        .show();
                BestViewTemplateBottomBar.logBottomEvent(getContext(), "filter");
                setPointEventSavePath(getPointEventSavePath() + "_filter");
            }
        });

        blurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setButtonActive(BarButton.BLUR, true);

                if (activePanel != null && activePanel.isShown()) {
                    activePanel.dismiss();
                }

                activePanel = new BlurBarView(getContext())
                        .setFragment(fragment)
                        .bindTemplate(templateView)
                        .setContainer(panelContainer, panelOffset)
                        .setBottomBar(BestViewTemplateBottomBar.this)
                        .show();
                BestViewTemplateBottomBar.logBottomEvent(getContext(), "blur");
                setPointEventSavePath(getPointEventSavePath() + "_blur");
            }
        });

        snapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // false makes the editor start empty with the first snap style; a second tap while
                // open closes the editor.
                startSnapEditing(false);

            }
        });

        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlighting and logging for text happen in the onEditStart callback installed
                // by setInstaTextView, not here.
                instaTextView.addText();
            }
        });

        templateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setButtonActive(BarButton.TEMPLATE, true);

                if (activePanel != null && activePanel.isShown()) {
                    activePanel.dismiss();
                }

                // The template source is set through a cast after show(), because the builder
                // chain returns the base panel type.
                activePanel = new TemplateViewBar(getContext(), null)
                        .bindTemplate(templateView)
                        .setContainer(panelContainer, panelOffset)
                        .setBottomBar(BestViewTemplateBottomBar.this)
                        .show();
                ((TemplateViewBar) activePanel).setTemplateSource(templateManager);
                BestViewTemplateBottomBar.logBottomEvent(getContext(), "template");
                setPointEventSavePath(getPointEventSavePath() + "_template");
            }
        });
    }

    /**
     * Removes the highlight from all ten buttons; passing false does not change toolBarShown.
     */
    public void clearSelection() {
        setButtonActive(BarButton.ADJUST, false);
        setButtonActive(BarButton.BG, false);
        setButtonActive(BarButton.FRAME, false);
        setButtonActive(BarButton.STICKER, false);
        setButtonActive(BarButton.FILTER, false);
        setButtonActive(BarButton.SCALE, false);
        setButtonActive(BarButton.BLUR, false);
        setButtonActive(BarButton.SNAP, false);
        setButtonActive(BarButton.TEXT, false);
        setButtonActive(BarButton.TEMPLATE, false);
    }

    /**
     * Turning a button on also marks the toolbar shown; turning it off leaves that flag alone.
     */
    private void setButtonActive(BarButton button, boolean active) {
        if (active) {
            setShowToolBar(true);
        }

        // Covers all ten BarButton constants, each pairing an icon's selected state with its label
        // styling.
        switch (button) {
            case ADJUST:
                adjustIcon.setSelected(active);
                AnimationConfig.setTextSelected(adjustLabel, active);
                break;
            case BG:
                bgIcon.setSelected(active);
                AnimationConfig.setTextSelected(bgLabel, active);
                break;
            case FRAME:
                frameIcon.setSelected(active);
                AnimationConfig.setTextSelected(frameLabel, active);
                break;
            case STICKER:
                stickerIcon.setSelected(active);
                AnimationConfig.setTextSelected(stickerLabel, active);
                break;
            case FILTER:
                filterIcon.setSelected(active);
                AnimationConfig.setTextSelected(filterLabel, active);
                break;
            case SCALE:
                scaleIcon.setSelected(active);
                AnimationConfig.setTextSelected(scaleLabel, active);
                break;
            case BLUR:
                blurIcon.setSelected(active);
                AnimationConfig.setTextSelected(blurLabel, active);
                break;
            case SNAP:
                snapIcon.setSelected(active);
                AnimationConfig.setTextSelected(snapLabel, active);
                break;
            case TEXT:
                textIcon.setSelected(active);
                AnimationConfig.setTextSelected(textLabel, active);
                break;
            case TEMPLATE:
                templateIcon.setSelected(active);
                AnimationConfig.setTextSelected(templateLabel, active);
                break;
        }
    }

    /**
     * initViews must come first, since initBottomButtonRow sizes the views it inflates.
     */
    public BestViewTemplateBottomBar init() {
        initViews();
        initBottomButtonRow();
        return this;
    }

    public BestViewTemplateBottomBar setTemplateView(TemplateView templateView) {
        this.templateView = templateView;
        return this;
    }

    /**
     * The offset is forwarded unchanged to each panel's setContainer.
     */
    public BestViewTemplateBottomBar setPanel(ViewGroup container, int offset) {
        this.panelContainer = container;
        this.panelOffset = offset;
        return this;
    }

    public BestViewTemplateBottomBar setStickerPanel(ViewGroup container, int offset) {
        this.stickerPanel = container;
        this.stickerPanelOffset = offset;

        return this;
    }

    public BestViewTemplateBottomBar setSnapContainer(ViewGroup container) {
        this.snapContainer = container;
        return this;
    }

    /**
     * Drops only the template and panel container references; other fields keep their values.
     */
    public void release() {
        this.templateView = null;
        this.panelContainer = null;
    }

    /**
     * Every Resource passed here must be a LocalStickerItem, because of the cast; packaged items
     * are decoded from a file path and the rest from assets.
     */
    private void addSticker(Resource r) {
        Bitmap bm;
        if(((LocalStickerItem) r).isPackaged()){
            bm = BitmapFactory.decodeFile(r.getPath());
        }else{
            bm = BitmapUtils.loadFromAssets(this.getContext().getResources(), r.getPath());
        }

        if (bm != null) {
            // The cap of 10 is checked after decoding; with 10 stickers already placed, a toast
            // showing the limit appears and the bitmap is not added.
            if (templateView.getStickerCount() >= 10) {
                String format = String.format(getResources().getString(photoeditor.photogrid.photocollage.collagemaker.R.string.max_selected_sticker_cnt), 10);
                Toast.makeText(getContext(), format, Toast.LENGTH_SHORT).show();
                return;
            }
            templateView.addStickerBitmap(bm, false);
        } else {
            // Shown when neither decoding path produced a bitmap.
            Toast.makeText(getContext(), "Resource Load faile !", Toast.LENGTH_LONG).show();
        }
    }

    public BestViewTemplateBottomBar setCanvasSize(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;
        return this;
    }

    public BestViewTemplateBottomBar setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * Tears down in a fixed order: highlights and flag, the sticker panel, the active panel, the
     * snap editor, and finally the template container's margin.
     */
    public void closeActivePanel() {
        clearSelection();

        setShowToolBar(false);

        // Removing every child of stickerPanel and nulling stickerBar makes the loader callback
        // stop pushing data to the old panel.
        if (stickerBar != null) {
            setEditing(false);
            stickerPanel.removeAllViews();
            stickerBar = null;
        }

        if (activePanel != null && activePanel.isShown()) {
            activePanel.close();
        }

        // Removed from its container before close(); nulling it lets the next startSnapEditing
        // build a new editor.
        if (snapView != null) {
            snapContainer.removeView(snapView);
            snapView.close();
            snapView = null;
        }

        // Resets the template container's top margin to the top bar height, undoing the zero
        // margin set when the sticker panel opened.
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) (templateView.getContainer().getLayoutParams());
        ll.topMargin = (int) getResources().getDimension(photoeditor.photogrid.photocollage.collagemaker.R.dimen.top_bar_height);
        templateView.getContainer().setLayoutParams(ll);
    }

    /**
     * If the snap editor is already open, this only closes it (and shows the top bar again). Otherwise every other panel is
     * closed first and a fresh TagInputBar is built.
     */
    public void startSnapEditing(boolean keepInput) {

        // Logging and the SNAP highlight happen on both branches, whether the editor opens or
        // closes.
        logBottomEvent(getContext(), "snap");
        setPointEventSavePath(getPointEventSavePath() + "_snap");
        setButtonActive(BarButton.SNAP, true);

        // Requests the bar to go GONE; the closing branch reverses this right away.
        setEditing(true);

        if (this.snapView != null) {
            setEditing(false);
            closeActivePanel();
        } else {
            // Every other panel is closed before the new editor is built, so only one tool is
            // active.
            closeActivePanel();

            // Needs tagEditText and inputMethodManager, so setSnapViews must have run first.
            snapView = new TagInputBar(getContext(), tagEditText, inputMethodManager);
            // keepInput is true when reopening an existing snap, so the text and style just loaded
            // into the editor are kept. Otherwise the editor resets to the first snap item.
            if (!keepInput) {
                resetTagInput();
            }

            snapView.setOnTagNewListenerListener(new TagInputBar.OnTagNewListener() {
                @Override
                public void onEditText() {
                    // Shows the editor and keyboard without clearing the current text.
                    showTagInput(false);
                }

                @Override
                public void onDone() {
                    // Done commits any typed text as a snap through hideTagInput, shows the
                    // one-time prompt, then closes everything.
                    snapView.close();
                    hideTagInput();

                    showSnapPrompt();
                    setEditing(false);
                    closeActivePanel();
                }

                @Override
                public void onStyleSelected(ResourceItem template) {
                    // Only StickerItem styles change the editor; other ResourceItem types are
                    // ignored.
                    if (template instanceof StickerItem){
                        snapItem = (StickerItem) template;
                        // The "framenone" style has no image: the editor gets the same background
                        // color as resetTagInput, a zero extra margin and a 30 dp image height.
                        if (template.getName().compareTo("framenone") == 0) {
                            recycleImage( tagImageView);
                            tagEditText.setBackgroundColor(Color.parseColor("#88000000"));
                            setEditTagTextMagin(0);
                            setEditTagImageViewHeight(ScreenUtils.dip2px(getContext(), 30.0F));
                        } else {
                            // If the style's bitmap is missing or recycled, the editor stays
                            // unchanged, but snapItem has still switched to the new style.
                            snapItem = SnapStickerHelper.loadImage(snapItem, getContext());
                            Bitmap resb = snapItem.getLocalImageBitmap();
                            if (resb != null && resb.isRecycled() == false) {
                                recycleImage( tagImageView);
                                tagEditText.setBackgroundColor(Color.TRANSPARENT);
                                tagImageView.setImageBitmap(resb);
                                // Scales the style's text offset from image pixels to screen
                                // width, e.g. a 1080 px screen, textTop 50 and imageWidth 540 give
                                // 1080 * 50 / 540 = 100 px.
                                int realx = (int) (ScreenUtils.getScreenWidth(getContext()) * snapItem.getTextTop() * 1.0F / snapItem.getImageWidth());

                                setEditTagTextMagin(realx);
                                // Same scaling for height, e.g. imageHeight 200 with imageWidth
                                // 540 on a 1080 px screen gives 400 px.
                                int realy = (int) (ScreenUtils.getScreenWidth(getContext()) * snapItem.getImageHeight() * 1.0F / snapItem.getImageWidth());
                                setEditTagImageViewHeight(realy);
                            }
                        }
                    }
                }
            });

            // Added to the container before show() so the bar is attached when it appears.
            snapContainer.addView(snapView);
            snapView.show();
        }
    }

    /**
     * Stores the snap-related views and installs the keyboard, snap, editor-action and key
     * listeners; must run before any snap editing.
     */
    public void setSnapViews(FrameLayout snapPrompts, BestKeyboardLayout bestKeyboardLayout,
                             BestDragSnapView dragSnap, EditText tagText, ImageView tagimg, ImageView image) {
        snapPromptContainer = snapPrompts;
        dragSnapView = dragSnap;
        tagEditText = tagText;
        tagImageView = tagimg;
        snapPromptView = image;

        // Keyboard size changes are forwarded only while the snap editor is open.
        bestKeyboardLayout.setOnSizeChangedListener(new BestKeyboardLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(boolean show, int w, int h, int oldh) {
                if (snapView != null) {
                    snapView.onKeyboardSizeChanged(w, h, oldh);
                }
            }
        });

        // Makes this bar receive onSnapClick when a committed snap is tapped.
        dragSnap.setOnSnapListener(this);

        tagText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action closes the editor, but true is returned for every action,
                // so all editor actions are consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if (snapView != null) {
                        snapView.close();
                    }

                    hideTagInput();
                    setEditing(false);
                    closeActivePanel();
                }
                return true;
            }
        });

        tagText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back behaves like Done: any text is committed, everything closes, and the key is
                // consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    snapView.close();
                    hideTagInput();
                    setEditing(false);
                    closeActivePanel();
                    return true;
                }
                return false;
            }
        });

        // This must be set before any snap editing starts. TagInputBar and focusTagInput both use
        // it.
        inputMethodManager = (InputMethodManager) tagText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Returns the editor to its defaults: empty text, the default background, the first style from
     * SnapStickerManager, no image, a zero extra margin and a 30 dp image height.
     */
    public void resetTagInput() {
        tagEditText.setText("");
        tagEditText.setBackgroundColor(Color.parseColor("#88000000"));
        snapItem = SnapStickerManager.getInstance(getContext().getApplicationContext()).getItem(0);
        snapItem = SnapStickerHelper.loadImage(snapItem, getContext());
        recycleImage( tagImageView);
        setEditTagTextMagin(0);
        setEditTagImageViewHeight(ScreenUtils.dip2px(getContext(), 30.0F));
    }

    /**
     * The bitmap is detached from the view before it is recycled; the drawable, if any, must be a
     * BitmapDrawable because of the cast.
     */
    private void recycleImage(ImageView imageview) {
        if (imageview != null) {
            Drawable d = imageview.getDrawable();
            imageview.setImageBitmap((Bitmap) null);
            if (d != null) {
                BitmapDrawable bd = (BitmapDrawable) d;
                bd.setCallback(null);
                Bitmap b = bd.getBitmap();
                if (b != null && b.isRecycled() == false) {
                    b.recycle();
                }
            }

        }
    }

    /**
     * The top margin is 100 dp in pixels plus y, e.g. 300 + y at density 3; y is 0 for styles
     * without an image.
     */
    public void setEditTagTextMagin(int y) {
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) (tagEditText.getLayoutParams());
        ll.topMargin = ScreenUtils.dip2px(getContext(), 100.0F) + y;
        tagEditText.setLayoutParams(ll);
    }

    /**
     * Height is in pixels, as produced by the scaling in onStyleSelected or by dip2px.
     */
    public void setEditTagImageViewHeight(int height) {
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) (tagImageView.getLayoutParams());
        ll.height = height;
        tagImageView.setLayoutParams(ll);
    }

    /**
     * Both views become visible before focusing, so the keyboard opens over a visible editor.
     */
    public void showTagInput(boolean clearText) {
        tagEditText.setVisibility(View.VISIBLE);
        tagImageView.setVisibility(View.VISIBLE);
        focusTagInput(clearText);
    }

    /**
     * Number of child views in dragSnapView.
     */
    public int getDragSnapViewCount() {
        return dragSnapView.getChildCount();
    }

    /**
     * Focusable must be turned back on because hideTagInput switches it off; this needs
     * inputMethodManager from setSnapViews.
     */
    public void focusTagInput(boolean clearText) {

        if (clearText) {
            tagEditText.setText("");
        }


        tagEditText.setFocusable(true);
        tagEditText.setFocusableInTouchMode(true);
        tagEditText.requestFocus();
        inputMethodManager.showSoftInput(tagEditText, 0);
    }

    /**
     * Non-empty text is added to dragSnapView as a new snap with the current snapItem style; empty
     * text adds nothing.
     */
    public void hideTagInput() {

        if (tagEditText.getText() != null && tagEditText.getText().toString().equals("") == false) {
            dragSnapView.addSnap(tagEditText.getText(), snapItem);
        }

        // INVISIBLE rather than GONE keeps the editor's layout space while it is hidden.
        tagEditText.setFocusable(false);
        tagEditText.setFocusableInTouchMode(false);
        tagEditText.setVisibility(View.INVISIBLE);
        tagImageView.setVisibility(View.INVISIBLE);
        // The keyboard is hidden only when the manager exists and reports itself active.
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(tagEditText.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onSnapClick(BestSnapMainLayout v) {

        // Load the tapped snap's text and style into the editor
        if (dragSnapView.selectLayout(v)) {
            tagEditText.setText("");
            tagEditText.setText(v.textView.getText());
            // Puts the cursor at the end of the loaded text.
            tagEditText.setSelection(tagEditText.length());
            setEditTagTextMagin(v.topMargin);
            setEditTagImageViewHeight(v.imageHeight);
            tagEditText.setBackgroundColor(v.backgroundColor);
            // The image is replaced only for snaps that have one, and the snap's style becomes the
            // current snapItem.
            if (v.hasImage) {
                tagImageView.setImageBitmap(v.stickerItem.getLocalImageBitmap());
            }
            snapItem = v.stickerItem;
        }

        // Editing reopens the snap editor with keepInput true, so the values loaded above are not
        // reset.
        if (dragSnapView.shouldEdit(v)) {
            tagEditText.setVisibility(View.VISIBLE);
            tagImageView.setVisibility(View.VISIBLE);
            openSnapEditor();
        }

    }

    @Override
    public void onSnapDismissed() {

    }

    /**
     * Passes true so text loaded by onSnapClick is kept; if the editor is already open, the call
     * closes it instead.
     */
    public void openSnapEditor() {
        startSnapEditing(true);
    }


    /**
     * Opens the sticker panel in stickerPanel, hides the bar and moves the template container
     * above the panel.
     */
    private class StickerButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            setButtonActive(BarButton.STICKER, true);
            BestViewTemplateBottomBar.logBottomEvent(getContext(), "sticker");
            setPointEventSavePath(getPointEventSavePath() + "_sticker");

            StickerStoreDetailActivity.launchSource = 2;

            stickerBar = new StickerPanelView(BestViewTemplateBottomBar.this.getContext());
            // Uses whatever items the loader holds right now; the loader's onLoaded pushes the
            // full list later if loading is still running.
            stickerBar.setAdapterData(stickerLoader.getItems());
            // On close, the template container is anchored above this bar again with the top bar
            // margin, and then everything is torn down.
            stickerBar.setCloseListener(new StickerPanelView.CloseListener() {
                @Override
                public void onClose() {
                    RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) (templateView.getContainer().getLayoutParams());
                    ll.addRule(RelativeLayout.ABOVE, BestViewTemplateBottomBar.this.getId());

                    ll.topMargin = (int) getResources().getDimension(photoeditor.photogrid.photocollage.collagemaker.R.dimen.top_bar_height);
                    templateView.getContainer().setLayoutParams(ll);

                    closeActivePanel();
                }
            });

            // Tapping a sticker decodes it and adds it to the template through addSticker.
            stickerBar.setOnBarViewItemClickListener(new StickerAdapter.OnStickerClickListener() {
                @Override
                public void onClick(Resource r) {
                    addSticker(r);
                }
            });

            // Tabs are built right away from the current items; the loader callback rebuilds them
            // once loading finishes.
            stickerBar.setupTabs();

            // Hides the bar while the sticker panel is open; closeActivePanel shows it again.
            setEditing(true);

            // The container is placed above stickerPanel using its view id, with no top margin, so
            // the canvas sits directly on the panel.
            RelativeLayout.LayoutParams ll1 = (RelativeLayout.LayoutParams) (templateView.getContainer().getLayoutParams());
            ll1.addRule(RelativeLayout.ABOVE, stickerPanel.getId());
            ll1.topMargin = 0;
            templateView.getContainer().setLayoutParams(ll1);

            stickerPanel.addView(stickerBar);
        }
    }

    /**
     * True only when the stored flag equals "1"; a missing value (null) counts as not shown.
     */
    public boolean isSnapPromptShown() {
        String s = PrefsUtil.get(getContext(), "bestsquare_popup_snap_flag", "snap_popup_flag");
        return (s == null) ? false : (s.compareTo("1") == 0);
    }

    public void markSnapPromptShown() {
        PrefsUtil.put(getContext(), "bestsquare_popup_snap_flag", "snap_popup_flag", "1");
    }

    /**
     * Shown only the first time; the flag is stored as soon as the prompt appears, so later Done
     * actions skip it even if it was never tapped.
     */
    private void showSnapPrompt() {
        if (isSnapPromptShown() == false) {
            snapPromptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping removes the prompt, clears its image and recycles the prompt bitmap
                    // so its memory is released.
                    snapPromptContainer.removeView(snapPromptView);
                    if (snapPromptView != null) {
                        snapPromptView.setImageBitmap(null);
                        snapPromptView.setVisibility(View.INVISIBLE);
                    }
                    if (promptBitmap != null && promptBitmap.isRecycled() == false) {
                        promptBitmap.recycle();
                    }
                    promptBitmap = null;
                }
            });
            snapPromptView.setVisibility(View.VISIBLE);
            promptBitmap = BitmapUtils.loadFromAssets(getResources(), "snap_prompt.png");
            snapPromptView.setImageBitmap(promptBitmap);
            markSnapPromptShown();
        }
    }

    /**
     * GONE removes the button from the row's layout, so it takes no width.
     */
    private void hideButton(BarButton button) {
        switch (button) {
            case ADJUST:
                adjustButton.setVisibility(GONE);
                break;
            case BG:
                bgButton.setVisibility(GONE);
                break;
            case FRAME:
                frameButton.setVisibility(GONE);
                break;
            case STICKER:
                stickerButton.setVisibility(GONE);
                break;
            case FILTER:
                filterButton.setVisibility(GONE);
                break;
            case SCALE:
                scaleButton.setVisibility(GONE);
                break;
            case BLUR:
                blurButton.setVisibility(GONE);
                break;
            case SNAP:
                snapButton.setVisibility(GONE);
                break;
            case TEXT:
                textButton.setVisibility(GONE);
                break;
            case TEMPLATE:
                templateButton.setVisibility(GONE);
                break;
        }
    }

    /**
     * Hides each listed button, then re-sizes the rest; listing a button twice only hides it
     * again, e.g. two entries give a length of 10 - 2 = 8.
     */
    public void setFunctionsNone(BarButton[] functions_none) {
        for (BarButton func : functions_none) {
            hideButton(func);
        }
        int length = BarButton.values().length - functions_none.length;
        setBottomBarMinimumLength(length);
    }

    /**
     * Passes the clickable state to all ten buttons as well as to the bar itself.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);

        templateButton.setClickable(clickable);
        adjustButton.setClickable(clickable);

        bgButton.setClickable(clickable);
        blurButton.setClickable(clickable);
        filterButton.setClickable(clickable);
        frameButton.setClickable(clickable);
        scaleButton.setClickable(clickable);
        snapButton.setClickable(clickable);
        stickerButton.setClickable(clickable);
        textButton.setClickable(clickable);
    }

    /**
     * Results go only to the last SubToolbarBase panel; the sticker, snap and text paths do not
     * receive them.
     */
    public void handleActivityResult(int i, int i1, Intent intent) {
        if (activePanel != null)
            activePanel.onActivityResult(i, i1, intent);
    }

    /**
     * textView must be non-null because a callback is registered on it at once; call this before
     * init() so initViews can add the text view to the template.
     */
    public BestViewTemplateBottomBar setInstaTextView(ISInstaTextView textView) {
        this.instaTextView = textView;
        this.instaTextView.setFinishEditTextCall(new PSSInstaTextView3.FinishEditTextCall() {
            @Override
            public void onEditStart() {
                // Starting a text edit hides the bar, highlights TEXT and logs the event, which
                // the text button itself does not do.
                setEditing(true);
                setButtonActive(BarButton.TEXT, true);
                logBottomEvent(getContext(), "text");
                setPointEventSavePath(getPointEventSavePath() + "_text");
            }

            @Override
            public void onEditFinish() {
                // Finishing restores the bar and clears the TEXT highlight.
                setEditing(false);
                setButtonActive(BarButton.TEXT, false);
            }
        });
        return this;
    }

    /**
     * Read when the template button is tapped and handed to the new template panel.
     */
    public void setTemplateManager(CollageTemplates templateManager) {
        this.templateManager = templateManager;
    }

    /**
     * true asks AnimationConfig to make the bar GONE, false to make it VISIBLE.
     */
    private void setEditing(boolean show) {
        AnimationConfig.setBarVisibility(getContext(), show ? View.GONE : View.VISIBLE);
    }

    /**
     * values().length is 10, and setFunctionsNone subtracts from it; hideButton and
     * setButtonActive switch over these constants.
     */
    public enum BarButton {
        TEMPLATE,
        ADJUST,
        BLUR,
        STICKER,
        SCALE,
        BG,
        FRAME,
        FILTER,
        SNAP,
        TEXT
    }

    /**
     * Holds the trail of tool suffixes that the handlers append to.
     */
    public String getPointEventSavePath() {
        return pointEventSavePath;
    }

    public void setPointEventSavePath(String pointEventSavePath) {
        this.pointEventSavePath = pointEventSavePath;
    }

    /**
     * Puts the event name under the key collage_bottom_event; each tool passes its own lowercase
     * name, such as "adjust" or "snap".
     */
    private static void logBottomEvent(Context context, String event) {
        HashMap<String, String> params = new HashMap<>();
        params.put("collage_bottom_event", event);
    }

    /**
     * Reports the flag set by setButtonActive and cleared by closeActivePanel.
     */
    public boolean isShowToolBar() {
        return toolBarShown;
    }

    public void setShowToolBar(boolean show) {
        toolBarShown = show;
    }
}
