/*
 * Builds an editing panel that enlarges or shrinks a circular area of one bitmap with a GPU shader
 * and previews the result live. Construction inflates the layout, wires the cancel, confirm and
 * tips buttons and the slider, adds a FaceCircleView sized to the shown image, and attaches a
 * FaceScaleFilter to the GPUImageView. Slider changes and circle drags both go through
 * applyAdjustment, which sends the circle's normalized center and radius and a signed strength to
 * the filter, then asks for a redraw. Confirm renders the filter onto the bitmap asynchronously
 * for the listener's onOk; cancel and Back only call onCancel.
 */
package pridatix.libfuncview.facescale;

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

public class FaceScaleBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener, FaceCircleView.CircleChangeListener {
    private FaceCircleView circleView;
    private Context context;
    private BarViewControlListener listener;
    /**
     * Starts at 50, the neutral slider value, which matches the filter's initial strength of 0.
     */
    private int progress = 50;
    private GPUImageView imageView;
    private FaceScaleFilter filter;
    private Bitmap bitmap;
    /**
     * True while the compare area is held down; the delayed re-show of the circle checks it so
     * that a second quick press keeps the circle hidden.
     */
    private boolean comparing = false;

    public FaceScaleBar(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;
        // Without a usable bitmap, nothing is inflated or wired, and circleView, filter and
        // imageView stay null.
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
        inflater.inflate(R.layout.view_bar_facescale, this, true);
        // Taking focus lets this view receive key events, so Back reaches onKeyDown.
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
                        // The filter with its current center, radius and strength is run on the
                        // unedited bitmap field; the callback's bitmap parameter is the rendered
                        // result.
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
        // Returning true keeps the rest of the press coming here, so the release is seen.
        findViewById(R.id.ly_compare).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing shows the original bitmap and hides the circle so the unedited photo
                // can be compared.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    comparing = true;
                    src.setVisibility(VISIBLE);
                    circleView.setVisibility(GONE);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    comparing = false;
                    src.setVisibility(GONE);
                    // The circle reappears 500 ms after release, unless a new press has set
                    // comparing again by then.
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
     * Fits the circle view to the bitmap's aspect ratio within the screen, keeping a 12 dp side
     * margin and 172 dp of height for the controls. For example, take a 1080x1920 screen where
     * those are 36 px and 516 px. A 1200x900 bitmap gives width 1044 and height 1044*900/1200 =
     * 783, which is under 1404, so it is kept.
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
        // setup must follow setSize, because it places the initial center at the middle of that
        // size.
        circleView = new FaceCircleView(context).setSize(finalWidth, finalHeight).setup();
        circleView.setTouchEventCallBack(this);
        ly_main_container.addView(circleView,
                new FrameLayout.LayoutParams(finalWidth, finalHeight,
                        Gravity.CENTER));
    }

    private void setupFilter() {
        imageView = (GPUImageView) findViewById(R.id.gpu_imageview);
        imageView.setImage(bitmap);
        imageView.setBackgroundColor(context.getResources().getColor(R.color.libui_gpubg_grey));
        String fragmentShaderStr = ShaderLoader.loadShader(context, "bodyplus/facescale.glsl");
        // Starts with radius 0.25, strength 0, center (0.5, 0.5) and the height/width ratio of the
        // image the view holds. The float cast keeps the fraction: a 3000x4000 image gives 1.333
        // instead of integer 1.
        filter = new FaceScaleFilter(0.25f,
                0, new PointF(
                0.5f, 0.5f), (float) imageView.getImage().getHeight() / imageView.getImage().getWidth(), fragmentShaderStr);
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
        this.progress = progress;
        Log.d("FaceAdjustBar", "onProgressChanged: " + this.progress);
        applyAdjustment();
    }

    private void applyAdjustment() {
        // Both values are fractions from FaceCircleView, with the radius relative to the width
        // only.
        filter.setCenter(circleView.getCenter1());
        filter.setRadius(circleView.getRadius1());
        // progress 50 is neutral; lower values enlarge, higher values shrink
        int scaleVal = (int) (1.0f * -progress) + 50;
        // Progress 0 gives 0.5, 50 gives 0, and 100 gives -0.5.
        filter.setScale(scaleVal * 0.01f);
        imageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The circle is hidden while the slider is dragged and shown again on release, so the
        // changed area stays visible.
        circleView.setVisibility(GONE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        circleView.setVisibility(VISIBLE);
    }

    @Override
    public void onCircleChanged() {
        // The circle view calls this on each drag move, and the current slider strength is
        // reapplied with the new circle.
        applyAdjustment();
    }

}
