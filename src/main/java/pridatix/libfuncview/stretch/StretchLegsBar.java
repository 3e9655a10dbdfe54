/*
 * Hosts a horizontal stretch editor. It inflates the bar layout, places a HorizontalStretchView
 * sized to fit the screen at the source's aspect ratio, and loads the source into an image view
 * used for comparison. The seek bar sets the view's stretch scale, and the view's tips are hidden
 * while dragging or comparing. Holding the compare control swaps the original in. Confirm passes
 * the view's result bitmap to the BarViewControlListener, and cancel or back calls onCancel. A
 * null or recycled source skips the whole setup.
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

public class StretchLegsBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    private ImageView sourceView;
    private Context context;

    private Bitmap sourceBitmap;
    /**
     * True while the compare control is held. The delayed tip restore checks it, so tips stay off
     * if a new press starts within the delay.
     */
    private boolean comparing = false;
    private HorizontalStretchView preview;
    private BarViewControlListener listener;

    public void setBarViewControlListener(BarViewControlListener listener) {
        this.listener = listener;
    }

    public StretchLegsBar(Context context, Bitmap sourceBitmap) {
        super(context);
        this.context = context;
        this.sourceBitmap = sourceBitmap;
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }
        initLayout();
    }

    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bar_stretchlegs_horizontal, this, true);
        setFocusableInTouchMode(true);
        requestFocusFromTouch();
        bindListeners();
        // The preview must exist before setupCompare and before any seek bar change, since both
        // dereference the preview field.
        createPreview();
        setupCompare();
    }

    private void bindListeners() {
        findViewById(R.id.ly_cancel).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        findViewById(R.id.ly_confirm).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOk(preview.getResultBitmap());
                }
            }
        });
        ((SeekBar) findViewById(R.id.seekbar_radius)).setOnSeekBarChangeListener(this);
    }


    private void setupCompare() {
        sourceView = (ImageView) findViewById(R.id.img_src);
        sourceView.setImageBitmap(sourceBitmap);
        // Holding the compare button shows the original image
        findViewById(R.id.ly_compare).setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Any other action, such as a move, leaves whichever view is currently
                // shown.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    comparing = true;
                    sourceView.setVisibility(View.VISIBLE);
                    preview.setVisibility(View.GONE);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    comparing = false;
                    sourceView.setVisibility(View.GONE);
                    preview.setVisibility(View.VISIBLE);
                    // Tips stay hidden for 500 ms after release. They return only if no new press
                    // has set comparing to true in the meantime.
                    preview.setDrawTips(false);
                    preview.postDelayed(new Runnable() {
                        public void run() {
                            if (!comparing) {
                                preview.setDrawTips(true);
                            }
                        }
                    }, 500L);
                }
                // Returning true claims the whole gesture, so the up or cancel event that restores
                // the preview reaches this listener.
                return true;
            }
        });
    }

    /**
     * Same screen-fit rule as the sticker bar: landscape or square sources fit the width less
     * 12dp, and portrait sources fit the height less 172dp, then refit if the other side
     * overflows. For example, a 2000x1000 source with 1044px available width gives 522 high.
     */
    private void createPreview() {
        int bitmapWidth;
        int bitmapHeight;
        if (sourceBitmap.getWidth() >= sourceBitmap.getHeight()) {
            bitmapWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 12);
            bitmapHeight = (bitmapWidth * sourceBitmap.getHeight()) / sourceBitmap.getWidth();
            if (ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 172) < bitmapHeight) {
                bitmapHeight = ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 172);
                bitmapWidth = (sourceBitmap.getWidth() * bitmapHeight) / sourceBitmap.getHeight();
            }
        } else {
            bitmapHeight = ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 172);
            bitmapWidth = (sourceBitmap.getWidth() * bitmapHeight) / sourceBitmap.getHeight();
            if (ScreenUtils.getScreenWidth(context) < bitmapWidth) {
                bitmapWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 12);
                bitmapHeight = (bitmapWidth * sourceBitmap.getHeight()) / sourceBitmap.getWidth();
            }
        }
        FrameLayout container = (FrameLayout) findViewById(R.id.ly_main_container);
        preview = new HorizontalStretchView(context).setSize(bitmapWidth, bitmapHeight).setSrcBitmap(sourceBitmap).setup();
        container.addView(preview, new LayoutParams(bitmapWidth, bitmapHeight, Gravity.CENTER));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                listener != null) {
            listener.onCancel();
        }

        // The back key is consumed whether or not a listener is set, while other keys go to
        // default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps progress linearly to a scale of 0.8 plus 0.004 per step, so 0 gives 0.8, 50 gives
        // 1.0 and 100 would give 1.2.
        preview.setmScale((progress * 0.004F) + 0.8F);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        // Tips are hidden for the length of a drag and restored in onStopTrackingTouch.
        preview.setDrawTips(false);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        preview.setDrawTips(true);
    }

}
