/*
 * Hosts a sticker-placement editor over a photo. The constructor inflates the bar layout, shows
 * the source bitmap scaled to fit the screen, and centers a StickerView of the same pixel size
 * over it. The size, stretch and adjust buttons each tint their own icon and switch the
 * StickerView's touch mode; adjust also adds or removes a StickerAdjustView panel. Confirm has the
 * StickerView draw the sticker onto the full-size source and passes the result to the
 * BarViewControlListener, while cancel and the back key call its onCancel.
 */
package pridatix.libfuncview.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import pridatix.libfuncview.res.BarViewControlListener;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.util.ScreenUtils;

public class StickerBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    protected Context context;

    private Bitmap sourceBitmap;
    private StickerAdjustView panel;
    private Bitmap stickerBitmap;
    private List<ImageView> iconViews = new ArrayList<>();
    private ImageView sizeIcon;
    private ImageView stretchIcon;
    private ImageView adjustIcon;
    protected StickerView stickerView;
    /**
     * Optional. Every callback checks it for null, so with no listener set, cancel and confirm do
     * nothing.
     */
    protected BarViewControlListener listener;

    public void setBarViewControlListener(BarViewControlListener listener) {
        this.listener = listener;
    }

    public StickerBar(Context context, Bitmap sourceBitmap, Bitmap stickerBitmap) {
        super(context);
        this.context = context;
        this.sourceBitmap = sourceBitmap;
        this.stickerBitmap = stickerBitmap;
        // A null or recycled source returns before anything is inflated, which leaves no child
        // views and a null stickerView. The layout step divides by the bitmap's dimensions, so it
        // cannot run on such input.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }
        initLayout();
    }

    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bar_stickerplus, this, true);
        // Taking focus lets this view receive key events, so onKeyDown can catch the back key.
        setFocusableInTouchMode(true);
        requestFocusFromTouch();
        // setupViews must run before layoutSticker, because layoutSticker ends with selectSize,
        // which tints the icons collected here.
        setupViews();
        layoutSticker();
    }

    private void setupViews() {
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
                    // The sticker is rendered at the source bitmap's full resolution, not the
                    // preview size, so the result matches the original photo.
                    listener.onOk(stickerView.renderToBitmap(sourceBitmap));
                }
            }
        });
        findViewById(R.id.btn_size).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                selectSize();
            }
        });
        findViewById(R.id.btn_stretch).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                selectStretch();
            }
        });
        findViewById(R.id.btn_adjust).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                selectAdjust();
            }
        });
        sizeIcon = (ImageView) findViewById(R.id.img_size);
        stretchIcon = (ImageView) findViewById(R.id.img_stretch);
        adjustIcon = (ImageView) findViewById(R.id.img_adjust);
        // iconViews holds all three mode icons so highlightIcon can reset each of them before
        // tinting the chosen one.
        iconViews.add(sizeIcon);
        iconViews.add(stretchIcon);
        iconViews.add(adjustIcon);
    }

    private void selectAdjust() {
        highlightIcon(adjustIcon);
        stickerView.switchToAdjust();
        // Each adjust press toggles the panel. A second press removes it again while the adjust
        // mode stays selected.
        togglePopup();
    }

    private void selectStretch() {
        highlightIcon(stretchIcon);
        stickerView.switchToStretch();
    }

    private void selectSize() {
        highlightIcon(sizeIcon);
        stickerView.switchToResize();
    }

    /**
     * Resets every mode icon to the normal bar color and then tints only the given icon red, so
     * exactly one icon looks selected.
     */
    private void highlightIcon(ImageView icon) {
        for (ImageView item : iconViews) {
            item.setColorFilter(context.getResources().getColor(R.color.bottom_bar_text_color));
        }
        icon.setColorFilter(context.getResources().getColor(R.color.libui_main_color_red));
    }

    protected void togglePopup() {
        FrameLayout container = (FrameLayout) findViewById(R.id.ly_root);
        // The panel field doubles as an open flag: non-null means it is attached to ly_root.
        // Removing it sets the field back to null, so the next call builds a fresh panel.
        if (panel == null) {
            panel = new StickerAdjustView(context, this);
            container.addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            container.removeView(panel);
            panel = null;
        }
    }

    private void layoutSticker() {
        ((ImageView) findViewById(R.id.img_src)).setImageBitmap(sourceBitmap);
        // Fit the preview to the screen while keeping the source aspect ratio
        int bitmapWidth;
        int bitmapHeight;
        // Landscape or square: fit the screen width less 12dp. E.g. 1044px for a 4000x3000 source
        // gives 1044*3000/4000 = 783 high. The height switches to screen height less 172dp when
        // it exceeds that.
        if (sourceBitmap.getWidth() >= sourceBitmap.getHeight()) {
            bitmapWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 12);
            bitmapHeight = (bitmapWidth * sourceBitmap.getHeight()) / sourceBitmap.getWidth();
            if (ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 172) < bitmapHeight) {
                bitmapHeight = ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 172);
                bitmapWidth = (sourceBitmap.getWidth() * bitmapHeight) / sourceBitmap.getHeight();
            }
        } else {
            // Portrait: fit the height first. For example, 1800px of available height and a
            // 3000x4000 source give 1800*3000/4000 = 1350 wide. The width is refit to screen width
            // less 12dp only if that result exceeds the full screen width.
            bitmapHeight = ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 172);
            bitmapWidth = (sourceBitmap.getWidth() * bitmapHeight) / sourceBitmap.getHeight();
            if (ScreenUtils.getScreenWidth(context) < bitmapWidth) {
                bitmapWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 12);
                bitmapHeight = (bitmapWidth * sourceBitmap.getHeight()) / sourceBitmap.getWidth();
            }
        }
        FrameLayout container = (FrameLayout) findViewById(R.id.ly_main_container);
        // The StickerView gets the preview's pixel size, which it uses to size the sticker and
        // later to scale back to the source.
        stickerView = new StickerView(context).setSize(bitmapWidth, bitmapHeight).setBitmap(stickerBitmap).setBar(this).setup();
        // Starts in resize mode. This sets a touch tool before any touch reaches the StickerView,
        // which forwards every touch to its current tool.
        selectSize();
        container.addView(stickerView, new LayoutParams(bitmapWidth, bitmapHeight, Gravity.CENTER));
    }

    /**
     * The seek bar callbacks are empty; this class registers no seek bar listener itself.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
            listener.onCancel();
        }
        // The back key is consumed even when no listener is set, while other keys fall through to
        // default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
