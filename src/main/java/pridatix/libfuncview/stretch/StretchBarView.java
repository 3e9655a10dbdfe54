/*
 * Hosts the vertical stretch editor with its cancel, confirm, compare and strength controls. The
 * constructor inflates the layout, sizes a VerticalStretchView to fit the screen and wires the
 * controls. Seek bar progress becomes the editor's scale, confirm hands the editor's result bitmap
 * to the listener, and cancel or the back key call onCancel. While the compare control is held,
 * the source image replaces the editor.
 */
package pridatix.libfuncview.stretch;

import android.content.Context;
import android.graphics.Bitmap;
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

import photogrid.photoeditor.util.ScreenUtils;

public class StretchBarView extends FrameLayout implements
    SeekBar.OnSeekBarChangeListener {

    private ImageView sourceImageView;
    /**
     * True while the compare control is held; it lets the delayed runnable skip restoring the
     * overlays if a new press has started.
     */
    private boolean comparing = false;


    private BarViewControlListener listener;
    private Bitmap sourceBitmap;

    private VerticalStretchView stretchView;

    public void setBarViewControlListener(BarViewControlListener listener) {
        this.listener = listener;
    }


    private Context context;

    public StretchBarView(Context context, Bitmap forestBitmap) {
        super(context);
        this.context = context;
        this.sourceBitmap = forestBitmap;
        // With a null or recycled bitmap nothing is inflated and no controls are wired, so the
        // view stays empty.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }
        initView();
    }

    private void initView() {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.view_bar_stretchlegs_vertical, this, true);
        // Focus lets this view receive key events, which onKeyDown needs for the back key.
        setFocusableInTouchMode(true);
        requestFocusFromTouch();

        // The click listeners read stretchView only when clicked, so it need not exist yet;
        // layoutStretchView creates it next.
        bindButtons();

        layoutStretchView();

        bindCompareTouch();
    }

    private void bindButtons() {
        findViewById(R.id.ly_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        findViewById(R.id.ly_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOk(stretchView.getResultBitmap());
                }
            }
        });

        ((SeekBar) findViewById(R.id.seekbar_radius))
            .setOnSeekBarChangeListener(this);

    }

    private void bindCompareTouch() {
        sourceImageView = (ImageView) findViewById(R.id.img_src);
        sourceImageView.setImageBitmap(sourceBitmap);
        // holding the compare button shows the original image
        findViewById(R.id.ly_compare).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    comparing = true;
                    sourceImageView.setVisibility(View.VISIBLE);
                    stretchView.setVisibility(View.GONE);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    comparing = false;
                    sourceImageView.setVisibility(View.GONE);
                    stretchView.setVisibility(View.VISIBLE);
                    // Overlays stay off for 500 ms after release; the runnable turns them back on
                    // only if no new press began in that time.
                    stretchView.setDrawTips(false);
                    stretchView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!comparing) {
                                stretchView.setDrawTips(true);
                            }
                        }
                    }, 500);
                }
                // Consuming every event keeps the UP and CANCEL events coming to this listener.
                return true;
            }
        });

    }

    private void layoutStretchView() {
        int targetWidth, targetHeight;

        // fit the bitmap into the screen, leaving room for the bars
        if (sourceBitmap.getWidth() >= sourceBitmap.getHeight()) {
            targetWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 12);
            // Multiplying before dividing keeps integer precision; a 4000×3000 bitmap gets a
            // height of three quarters of the width.
            targetHeight = targetWidth * sourceBitmap.getHeight() / sourceBitmap.getWidth();

            // Too tall for the space the bars leave, so it fits that height instead and recomputes
            // the width.
            if (ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 172) < targetHeight) {
                targetHeight = ScreenUtils.getScreenHeight(context)
                    - ScreenUtils.dip2px(context, 172);
                targetWidth = targetHeight * sourceBitmap.getWidth() / sourceBitmap.getHeight();
            }
        } else {
            targetHeight = ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 172);
            targetWidth = targetHeight * sourceBitmap.getWidth() / sourceBitmap.getHeight();

            // Checked against the full screen width, but refitted to the width minus the margin.
            if (ScreenUtils.getScreenWidth(context) < targetWidth) {
                targetWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 12);
                targetHeight = targetWidth * sourceBitmap.getHeight() / sourceBitmap.getWidth();
            }
        }

        FrameLayout mainContainer = (FrameLayout) findViewById(R.id.ly_main_container);
            // The size, bitmap and setup must all be in place before the view is drawn.
            stretchView = new VerticalStretchView(context).setSize(targetWidth, targetHeight).setSrcBitmap(sourceBitmap).setup();
        mainContainer.addView(stretchView, new LayoutParams(targetWidth, targetHeight, Gravity.CENTER));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listener != null) {
                listener.onCancel();
            }
        }

        // Only back is consumed.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Linear map from progress to scale: 0 gives 0.8, 50 gives 1.0 and 100 gives 1.2.
        float resultScale = 0.8f + progress * 0.004f;
        stretchView.setmScale(resultScale);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Overlays are hidden while the thumb is dragged and restored on release.
        stretchView.setDrawTips(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        stretchView.setDrawTips(true);
    }
}
