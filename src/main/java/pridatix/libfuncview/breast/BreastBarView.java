/*
 * Lets a user reshape two circular regions of a photo on the GPU, then confirm or cancel the
 * result. The constructor builds the whole panel only when the bitmap is usable. It inflates the
 * layout and sizes and centers a BreastCircleView over the preview. It then puts a BreastFilter on
 * the GPU view and wires the buttons, seek bar and compare area. Circle drags and seek bar changes
 * both end in refreshFilter, which copies the circle view's normalized centers and radii plus a
 * scale from the seek bar into the filter and asks for a render. Confirm passes the source bitmap
 * and filter to GpuFilterUtils.applyFilterAsync and hands the callback's bitmap to the listener;
 * cancel and back only notify it.
 */
package pridatix.libfuncview.breast;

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

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.callback.BitmapCallback;
import photogrid.photoeditor.filterops.GpuFilterUtils;
import photogrid.photoeditor.instafiltergpu.GPUImageView;
import photogrid.photoeditor.util.ScreenUtils;
import pridatix.libfuncview.util.ShaderLoader;

public class BreastBarView extends FrameLayout implements SeekBar.OnSeekBarChangeListener, BreastCircleView.TouchCallback {

    private Context context;
    private BarViewControlListener listener;

    private GPUImageView gpuView;
    private Bitmap srcBitmap;
    private BreastCircleView circleView;
    private BreastFilter filter;
    /**
     * Starts at 50, which refreshFilter maps to scale 0, the same scale the filter is built with.
     */
    private int progress = 50;
    /**
     * True while the compare area is held, so a delayed re-show of the circles can tell whether a
     * new press has begun.
     */
    private boolean isComparing = false;

    public BreastBarView(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.srcBitmap = bitmap;
        // With a null or recycled bitmap nothing is inflated, and circleView, filter and gpuView
        // stay null.
        if (srcBitmap == null || srcBitmap.isRecycled())
            return;
        initViews();
    }

    public void setBarViewControlListener(BarViewControlListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bar_breast, this, true);
        // Focus is taken so this view receives key events and onKeyDown can catch back.
        setFocusableInTouchMode(true);
        requestFocusFromTouch();

        // All four steps run inside the constructor, so circleView and filter exist before any
        // seek bar or touch callback can reach refreshFilter.
        bindClickListeners();
        layoutCircleView();
        setupFilter();
        setupCompareTouch();
    }

    private void bindClickListeners() {
        findViewById(R.id.ly_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });

        findViewById(R.id.ly_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter carries whatever uniforms the last refreshFilter set.
                GpuFilterUtils.applyFilterAsync(srcBitmap, filter, new BitmapCallback() {
                    @Override
                    public void onResult(Bitmap finalBitmap) {
                        if (null != listener) {
                            listener.onOk(finalBitmap);
                        }
                    }
                });
            }
        });

        findViewById(R.id.btn_tips).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.ly_tips).setVisibility(VISIBLE);
            }
        });

        ((SeekBar) findViewById(R.id.seekbar_radius)).setOnSeekBarChangeListener(this);
    }

    private void setupCompareTouch() {
        final ImageView imageView = (ImageView) findViewById(R.id.img_src);
        imageView.setImageBitmap(srcBitmap);
        findViewById(R.id.ly_compare).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While pressed, the original bitmap is shown over the preview and the circles are
                // hidden.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isComparing = true;
                    imageView.setVisibility(VISIBLE);
                    circleView.setVisibility(GONE);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    isComparing = false;
                    imageView.setVisibility(GONE);
                    // The circles come back 500 ms after release only if no new press has set
                    // isComparing again, so quick repeated presses keep them hidden.
                    circleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isComparing)
                                circleView.setVisibility(VISIBLE);
                        }
                    }, 500);
                }
                // Consuming every event makes sure this listener also gets the matching UP or
                // CANCEL.
                return true;
            }
        });
    }

    /**
     * Fits the bitmap's aspect ratio into the screen width minus 12 dp and the screen height minus
     * 172 dp. Example where 12 dp is 36 px and 172 dp is 516 px on a 1080x1920 screen: a 2000x1000
     * bitmap gives w=1044 and h=522, which is under 1404, so it is kept. A 1000x2000 bitmap gives
     * h=1404 and w=702, which is under 1080, so it is kept.
     */
    private void layoutCircleView() {
        int w, h;
        if (srcBitmap.getWidth() >= srcBitmap.getHeight()) {
            w = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 12f);
            h = (w * srcBitmap.getHeight()) / srcBitmap.getWidth();
            if (ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 172f) < h) {
                h = (ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 172f));
                w = (h * srcBitmap.getWidth()) / srcBitmap.getHeight();
            }
        } else {
            h = (ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 172f));
            w = (h * srcBitmap.getWidth()) / srcBitmap.getHeight();
            if (ScreenUtils.getScreenWidth(context) < w) {
                w = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 12f);
                h = (w * srcBitmap.getHeight()) / srcBitmap.getWidth();
            }
        }
        FrameLayout layout = (FrameLayout) findViewById(R.id.ly_main_container);
        // setSize must come before init because init places the circles from this width and
        // height. The getters later divide by the same w and h.
        circleView = new BreastCircleView(context).setSize(w, h).init();
        circleView.setTouchEventCallBack(this);
        layout.addView(circleView, new LayoutParams(w, h, Gravity.CENTER));
    }

    private void setupFilter() {
        gpuView = (GPUImageView) findViewById(R.id.gpu_imageview);
        gpuView.setImage(srcBitmap);
        gpuView.setBackgroundColor(context.getResources().getColor(R.color.libui_gpubg_grey));
        String raw = ShaderLoader.loadShader(context, "bodyplus/breast.glsl");
        // The centers and radii given here are replaced on the first refreshFilter. The aspect
        // ratio is image height over width, so a 1000x2000 image gives 2.0.
        filter = new BreastFilter(0.25f, 0.25f, 0, new PointF(0.5f, 0.25f), new PointF(0.5f, 0.75f),
                (float) gpuView.getImage().getHeight() / (float) gpuView.getImage().getWidth(), raw);
        gpuView.setFilter(filter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && null != listener) {
            listener.onCancel();
        }
        // Only back is consumed. It notifies the listener when one is set.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        // Only the stored value is kept; the scale is recomputed from it on every refresh, so the
        // example value 75 gives (150-100)*0.01 = 0.5.
        progress = value;
        refreshFilter();
    }

    private void refreshFilter() {
        filter.setCenter(circleView.getCenter1());
        filter.setCenter2(circleView.getCenter2());
        // Both radii come back as fractions of the circle view's width, not its height.
        filter.setRadius(circleView.getRadius1());
        filter.setRadius2(circleView.getRadius2());
        // maps progress 0..100 to a scale of -1..1
        filter.setScale((progress * 2 - 100) * 0.01f);
        gpuView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The circles stay hidden while the seek bar is being dragged and reappear when it is
        // released.
        circleView.setVisibility(GONE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        circleView.setVisibility(VISIBLE);
    }

    @Override
    public void onAdjusted() {
        refreshFilter();
    }

}
