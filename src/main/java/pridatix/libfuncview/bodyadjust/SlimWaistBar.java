/*
 * Builds an editing panel that slims a waist area of one bitmap with a GPU shader and shows the
 * result live. Construction inflates the layout, wires the cancel, confirm and tips buttons and
 * the strength slider, places a BodyAdjustView overlay sized to the shown image, and attaches a
 * SlimWaistFilter to the GPUImageView. Each slider change or overlay touch goes through
 * applyAdjustment, which copies the slider strength and the overlay's three points into the filter
 * and asks for a redraw. Confirm renders the same filter onto the bitmap asynchronously and passes
 * the result to the listener's onOk, while cancel and Back only call onCancel.
 */
package pridatix.libfuncview.bodyadjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;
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

public class SlimWaistBar extends FrameLayout implements
        SeekBar.OnSeekBarChangeListener, BodyAdjustView.TouchEventCallback {
    private BodyAdjustView circleView;
    private Context context;
    private BarViewControlListener listener;
    /**
     * Last slider value; it starts at 0 to match the filter's initial strength of 0, so the photo
     * is unchanged until the slider moves.
     */
    private int progress = 0;
    private GPUImageView imageView;
    private SlimWaistFilter filter;
    private Bitmap bitmap;
    /**
     * True while the compare area is held down; the delayed re-show of the overlay checks it, so a
     * quick second press keeps the overlay hidden.
     */
    private boolean comparing = false;

    public SlimWaistBar(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;

        // With no usable bitmap, the panel stays empty and circleView, filter and imageView stay
        // null. No button, slider or compare listener is attached in that case.
        if (bitmap == null || bitmap.isRecycled())
            return;
        init();
    }

    public void setBarViewControlListener(BarViewControlListener listener) {
        this.listener = listener;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bar_slimwaist, this, true);
        // Taking focus lets this view receive key events, which is how the Back key reaches
        // onKeyDown.
        setFocusableInTouchMode(true);
        requestFocusFromTouch();
        bindButtons();
        setupCircleView();
        setupFilter();
        setupCompare();
    }

    private void bindButtons() {
        findViewById(R.id.ly_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });

        findViewById(R.id.ly_confirm).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The filter already holds the current strength and points and is run on
                        // the unedited bitmap field. The callback's own bitmap parameter is the
                        // rendered result that goes to onOk.
                        GpuFilterUtils.applyFilterAsync(bitmap, filter, new BitmapCallback() {
                            @Override
                            public void onResult(Bitmap bitmap) {
                                if (listener != null) {
                                    listener.onOk(bitmap);
                                }
                            }
                        });
                    }
                });

        findViewById(R.id.btn_tips).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findViewById(R.id.ly_tips).setVisibility(VISIBLE);
                    }
                });

        ((SeekBar) findViewById(R.id.seekbar_radius)).setOnSeekBarChangeListener(this);

    }

    private void setupCompare() {
        final ImageView src = (ImageView) findViewById(R.id.img_src);
        src.setImageBitmap(bitmap);
        // Returning true keeps the later events of the same press coming, so the release reaches
        // this listener.
        findViewById(R.id.ly_compare).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing shows the original bitmap on top and hides the overlay, so the user
                // sees the photo before the edit.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    comparing = true;
                    src.setVisibility(VISIBLE);
                    circleView.setVisibility(GONE);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    comparing = false;
                    src.setVisibility(GONE);
                    // The overlay returns 500 ms after release, and only if no new press has set
                    // comparing again in that time.
                    circleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!comparing) {
                                circleView.setVisibility(VISIBLE);
                            }
                        }
                    }, 500);
                }
                return true;
            }
        });
    }

    /**
     * Fits the overlay to the bitmap's aspect ratio inside the screen, leaving a 12 dp side margin
     * and 172 dp of height for the other controls. For example, take a 1080x1920 screen where 12
     * dp is 36 px and 172 dp is 516 px. A 2000x1000 bitmap gives width 1044 and height 522, which
     * fits under 1404. A 1000x2000 bitmap gives height 1404 and width 702.
     */
    private void setupCircleView() {
        int finalWidth;
        int finalHeight;
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            finalWidth = ScreenUtils.getScreenWidth(context)
                    - ScreenUtils.dip2px(context, 12.0f);
            finalHeight = finalWidth * bitmap.getHeight() / bitmap.getWidth();

            if (ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 172.0f) < finalHeight) {
                finalHeight = ScreenUtils.getScreenHeight(context)
                        - ScreenUtils.dip2px(context, 172.0f);
                finalWidth = finalHeight * bitmap.getWidth() / bitmap.getHeight();
            }
        } else {
            finalHeight = ScreenUtils.getScreenHeight(context)
                    - ScreenUtils.dip2px(context, 172.0f);
            finalWidth = finalHeight * bitmap.getWidth() / bitmap.getHeight();

            if (ScreenUtils.getScreenWidth(context) < finalWidth) {
                finalWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 12.0f);
                finalHeight = finalWidth * bitmap.getHeight() / bitmap.getWidth();
            }
        }
        FrameLayout ly_main_container = (FrameLayout) findViewById(R.id.ly_main_container);
        // The overlay gets exactly the fitted size and is centered in the container; its points
        // are what applyAdjustment feeds the filter.
        circleView = new BodyAdjustView(context)
                .setSize(finalWidth,
                        finalHeight).initLayout();
        circleView.setTouchEventCallBack(this);
        ly_main_container.addView(circleView,
                new FrameLayout.LayoutParams(finalWidth, finalHeight,
                        Gravity.CENTER));
    }

    private void setupFilter() {
        imageView = (GPUImageView) findViewById(R.id.gpu_imageview);
        imageView.setImage(bitmap);
        imageView.setBackgroundColor(context.getResources().getColor(R.color.libui_gpubg_grey));
        String fragmentShaderStr = ShaderLoader.loadShader(context, "bodyplus/slimwaist.glsl");
        // The filter starts at strength 0 with its center at (0.5, 0.5), a top point at (0.5,
        // 0.35) and a left point at (0.2, 0.5). It also receives the bitmap's pixel width and
        // height.
        filter = new SlimWaistFilter(bitmap.getWidth(), bitmap.getHeight(), 0f,
                new PointF(0.5f, 0.5f), new PointF(0.5f, 0.35f), new PointF(0.2f, 0.5f), fragmentShaderStr);
        imageView.setFilter(filter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels and is reported as handled; other keys go on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // fromUser is ignored, so a progress change made from code also updates the filter.
        this.progress = progress;
        Log.d("SlimWaistBar", "onProgressChanged: " + this.progress);
        applyAdjustment();
    }

    private void applyAdjustment() {
        // Strength is progress times 0.0032, so progress 50 gives 0.16 and progress 100 gives
        // 0.32.
        filter.setScale(progress * 0.32f * 0.01f);
        // The points are read from the overlay on every call, so they reflect its latest drag.
        filter.setCenter(circleView.getPointCenter());
        filter.setPointTop(circleView.getPointTop());
        filter.setPointLeft(circleView.getPointLeft());
        imageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The overlay is hidden while the slider is dragged so it does not cover the area being
        // changed, and is shown again on release.
        circleView.setVisibility(GONE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        circleView.setVisibility(VISIBLE);
    }

    @Override
    public void onCircleChanged() {
        applyAdjustment();
    }

}
