/*
 * Builds an editing panel that previews one of two GPU warps on a bitmap and lets the user shape
 * the warped region with an overlay and a seek bar. The constructor inflates the layout only for a
 * non-recycled bitmap. It then wires the buttons, sizes the circle and rectangle overlays to fit
 * the image on screen, creates both filters and starts in rect mode. The mode field decides which
 * filter is drawn, which overlay is shown and which stored progress the seek bar drives. Overlay
 * drags and seek bar moves both end in applyProgress, which copies the overlay geometry and
 * strength into the active filter. Confirm renders the active filter onto the bitmap and hands the
 * result to the listener.
 */
package pridatix.libfuncview.bodyplus.buttockenhance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import pridatix.libfuncview.res.BarViewControlListener;

import pridatix.libfuncview.util.ShaderLoader;
import pridatix.libfuncview.facescale.FaceScaleFilter;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.filterops.GpuFilterUtils;
import photogrid.photoeditor.instafiltergpu.GPUImageView;
import photogrid.photoeditor.callback.BitmapCallback;
import photogrid.photoeditor.util.ScreenUtils;

/**
 * 本类作用：局部塑型的面板
 */

public class ButtockEnhanceView extends FrameLayout implements SeekBar.OnSeekBarChangeListener, CircleAdjustView.CircleMoveListener, RectAdjustView.RectMoveListener {
    /**
     * Live preview surface; it holds the source bitmap and whichever filter the current mode
     * selected.
     */
    private GPUImageView gpuImageView;
    //当前显示的调节界面
    private View currentView;
    //滑动条
    private SeekBar seekBar;
    //瘦脸
    private FaceScaleFilter faceFilter;
    //局部变大
    private ButtockFilter buttockFilter;
    //瘦脸
    private CircleAdjustView circleView;
    /**
     * Overlay for rect mode; its centre, top and left points feed buttockFilter.
     */
    private RectAdjustView rectView;
    //瘦脸进度条状态
    private int circleProgress = 0;
    /**
     * Seek bar value kept per mode, so switching modes restores it; applyCircleProgress and
     * applyRectProgress turn it into filter strength.
     */
    private int rectProgress =0;
    private Context context;
    private BarViewControlListener listener;
    private Bitmap bitmap;
    /**
     * 1 selects the circle overlay with faceFilter, and any other value selects the rect overlay
     * with buttockFilter; setupSwitch sets it to 2 on start.
     */
    private int mode = 2;
    /**
     * True while the compare button is held; the delayed runnable in setupCompare checks it, so a
     * quick second press keeps the overlay hidden.
     */
    private boolean comparing = false;

    /**
     * With a null or recycled bitmap nothing is inflated, so the views, filters and overlays stay
     * null.
     */
    public ButtockEnhanceView(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            initViews();
        }
    }

    public void setBarViewControlListener(BarViewControlListener listener){
        this.listener = listener;
    }

    /**
     * 初始化主界面
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bar_buttockenhance, this, true);
        // Taking focus lets onKeyDown receive the back key.
        setFocusableInTouchMode(true);
        requestFocusFromTouch();
        // Order matters: setupSwitch calls showRectMode, which needs the seek bar from
        // bindListeners, the overlays from setupOverlays and the filters from setupFilters.
        bindListeners();
        setupOverlays();
        setupFilters();
        setupCompare();
        setupSwitch();
    }

    private void bindListeners(){
        //撤销
        findViewById(R.id.ly_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onCancel();
                }
            }
        });
        //确认滤镜，生成输出数据
        findViewById(R.id.ly_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the filter of the current mode; the result bitmap reaches listener.onOk
                // only if a listener has been set.
                GpuFilterUtils.applyFilterAsync(bitmap,  (mode == 2 ? buttockFilter : faceFilter), new BitmapCallback() {
                    @Override
                    public void onResult(Bitmap bmp) {
                        if (listener != null){
                            listener.onOk(bmp);
                        }
                    }
                });
            }
        });

        //小贴士
        findViewById(R.id.btn_tips).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.ly_tips).setVisibility(VISIBLE);
            }
        });
        //获取进度条，并且增加监听回调
        seekBar = findViewById(R.id.seekbar_radius);
        // Seek bar changes arrive in onProgressChanged and in the start and stop tracking hooks
        // below.
        seekBar.setOnSeekBarChangeListener(this);
    }

    private void  setupCompare(){
        final ImageView imageView = findViewById(R.id.img_src);
        // The unfiltered bitmap, shown while the compare button is held.
        imageView.setImageBitmap(bitmap);

        findViewById(R.id.ly_compare).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A press shows the original and hides the overlay; a release or cancel hides the
                // original and brings the overlay back after 500 ms unless a new press came in
                // between.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    comparing = true;
                    imageView.setVisibility(VISIBLE);
                    currentView.setVisibility(GONE);
                }else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
                    comparing = false;
                    imageView.setVisibility(GONE);
                    currentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!comparing){
                                currentView.setVisibility(VISIBLE);
                            }
                        }
                    },500);
                }
                // Returning true for ACTION_DOWN keeps the following ACTION_UP or ACTION_CANCEL
                // coming to this listener.
                return true;
            }
        });
    }
    /**
     * 初始化每一套图片设置
     */
    private void setupOverlays() {
        //计算显示区域的尺寸
        int width, height;
        // Fits the image inside the screen width minus 12 dp and the screen height minus 172 dp,
        // keeping its aspect ratio with integer math. For example, a 1000x500 bitmap on a 1080 px
        // wide screen, with 12 dp as 36 px, gives width 1044 and height 522. If the height limit
        // is lower, height is clamped and width is recomputed from it.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            //横图
            width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 12.0f);
            height = width * bitmap.getHeight() / bitmap.getWidth();
            if (ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 172.0f) < height) {
                height = ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 172.0f);
                width = height * bitmap.getWidth() / bitmap.getHeight();
            }
        } else {
            //竖图
            height = ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 172.0f);
            width = height * bitmap.getWidth() / bitmap.getHeight();
            if (ScreenUtils.getScreenWidth(context) < width) {
                width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 12.0f);
                height = width * bitmap.getHeight() / bitmap.getWidth();
            }
        }
        //瘦脸的调节界面
        FrameLayout lyMainContainer = findViewById(R.id.ly_main_container);
        // Both overlays get the fitted image size and are centred, so their pixel coordinates
        // divided by width and height are 0..1 positions on the image.
        circleView = new CircleAdjustView(context).setSize(width,height).init();
        circleView.setTouchEventCallBack(this);
        circleView.setVisibility(View.INVISIBLE);
        LayoutParams layoutParams = new LayoutParams(width,height, Gravity.CENTER);
        lyMainContainer.addView(circleView,layoutParams);
        //矩形的调节界面
        rectView = new RectAdjustView(context).setSize(width,height).init();
        rectView.setTouchEventCallBack(this);
        rectView.setVisibility(View.INVISIBLE);
        layoutParams = new LayoutParams(width,height,Gravity.CENTER);
        lyMainContainer.addView(rectView,layoutParams);
    }
    /**
     * 初始化滤镜
     */
    private void setupFilters(){
        gpuImageView = (GPUImageView) findViewById(R.id.gpu_imageview);
        gpuImageView.setImage(bitmap);
        gpuImageView.setBackgroundColor(context.getResources().getColor(R.color.libui_gpubg_grey));

        //获取瘦脸的GPUFilter
        String vertexGlsl = ShaderLoader.loadShader(context,"bodyplus/facescale.glsl");
        // The fourth argument is the image height divided by its width, cast to float so the
        // division is not integral.
        faceFilter = new FaceScaleFilter(0.25f,0,new PointF(0.5f,0.5f),gpuImageView.getImage().getHeight()/((float)gpuImageView.getImage().getWidth()), vertexGlsl);
        //获取局部变大GPUFilter
        vertexGlsl = ShaderLoader.loadShader(context,"bodyplus/buttock_enhance.glsl");
        // Scale starts at 0, so the first preview is unchanged; the points are normalized 0..1
        // positions, while the first two arguments are the bitmap's pixel size.
        buttockFilter = new ButtockFilter(bitmap.getWidth(),bitmap.getHeight(),0,new PointF(0.5f,0.5f),new PointF(0.5f,0.3f),new PointF(0.25f,0.5f), vertexGlsl);
    }
    private void setupSwitch(){
        // Starts in rect mode; the switch button then toggles between the two modes.
        showRectMode();
        //切换模式
        findViewById(R.id.ly_switch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode == 1){
                    showRectMode();
                }else{
                    showCircleMode();
                }
            }
        });
    }
    /**
     * 切换成瘦脸模式
     */
    private void showCircleMode(){
        // Swaps the preview filter and shows only this mode's overlay. It records that overlay in
        // currentView for compare and seek bar hiding, and restores this mode's progress;
        // setProgress calls onProgressChanged only when the value differs.
        gpuImageView.setFilter(faceFilter);
        gpuImageView.requestRender();
        mode = 1;
        rectView.setVisibility(GONE);
        circleView.setVisibility(VISIBLE);
        currentView = circleView;
        seekBar.setProgress(circleProgress);
    }
    /**
     * 切换成局部变大
     */
    private void showRectMode() {
        // Mirror of showCircleMode for the rect overlay and buttockFilter.
        gpuImageView.setFilter(buttockFilter);
        gpuImageView.requestRender();
        mode = 2;
        circleView.setVisibility(GONE);
        rectView.setVisibility(VISIBLE);
        currentView = rectView;
        seekBar.setProgress(rectProgress);
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (listener != null){
                listener.onCancel();
            }
        }
        // Back is reported as consumed even when no listener is set; other keys get the default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Stores the value for the active mode only, so each mode keeps its own strength.
        if (mode == 1){
            circleProgress = i;
        }else{
            rectProgress =i;
        }
        applyProgress();
    }
    private void applyProgress(){
        if (mode == 1){
            applyCircleProgress();
        }else{
            applyRectProgress();
        }
    }

    private void applyCircleProgress(){
        faceFilter.setCenter(circleView.getCenter1());
        faceFilter.setRadius(circleView.getRadius1());
        // Progress maps straight to scale: 50 gives 0.5.
        faceFilter.setScale(circleProgress * 0.01f);
        gpuImageView.requestRender();
    }

    private void applyRectProgress(){
        // Strength is reduced: progress 100 gives 0.32 and progress 50 gives 0.16. The points are
        // read fresh from the overlay, so drags and bar moves share this path.
        buttockFilter.setScale(rectProgress * 0.32f * 0.01f);
        buttockFilter.setCenter(rectView.getPointCenter());
        buttockFilter.setCenterTop(rectView.getPointTop());
        buttockFilter.setCenterLeft(rectView.getPointLeft());
        gpuImageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Hides the overlay while the bar is dragged and shows it again when the drag ends.
        currentView.setVisibility(GONE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        currentView.setVisibility(VISIBLE);
    }

    @Override
    public void onChanged() {
        // Runs on every overlay move event and reapplies the current geometry with the stored
        // progress.
        applyProgress();
    }
}
