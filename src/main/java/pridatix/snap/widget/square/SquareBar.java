/*
 * Builds a square editor on top of a picture. The given bitmap goes into the SquareView preview,
 * and a background bar below it edits that preview directly. The bar's choices of colour, asset or
 * online image, or blur level are applied straight to the preview. Its cancel and add actions, the
 * back key and the confirm button go out through one listener. Confirm asks the preview to render,
 * and the rendered bitmap returns through onGetResultBitmap as onOk.
 */
package pridatix.snap.widget.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.BackgroundItem;
import photogrid.photoeditor.sysresource.BaseElement;
import photogrid.photoeditor.sysresource.ResourceItem;
import pridatix.snap.view.SquareView;

/**
 * Puts the picture on a square canvas: a preview SquareView above the background bar. Colour,
 * image, blur and a picked photo become the background; OK hands out the square picture.
 */
public class SquareBar extends FrameLayout implements SquareView.OnGetResultBitmapListener {
    private SquareView squareView;
    private OnSquareBarClickListener listener;

    public SquareBar(Context context, Bitmap bitmap) {
        super(context);
        // Without a usable picture the bar stays empty, with no layout and no handlers, and
        // squareView stays null, which setBgBitmap checks.
        if (bitmap == null || bitmap.isRecycled()) return;
        LayoutInflater.from(context).inflate(R.layout.view_bar_square, this, true);
        // Focus is requested so that key events, including back, reach onKeyDown below.
        setFocusableInTouchMode(true);
        requestFocusFromTouch();
        squareView = (SquareView) findViewById(R.id.square_view);
        squareView.setPictureBitmap(bitmap);
        // The background bar is given the preview itself, and receives only the callbacks handled
        // below.
        BackgroundBarView2 backgroundBar = new BackgroundBarView2(context, squareView);
        backgroundBar.setOnBgBarItemClickListener(new BackgroundBarView2.BarItemListener() {
            @Override
            public void onCancel() {
                if (listener != null) listener.onCancel();
            }

            @Override
            public void onImageSelected(ResourceItem item) {
                applyBackground(item);
            }

            @Override
            public void onAddClicked() {
                if (listener != null) listener.onPickBackground();
            }

            @Override
            public void onBlurSelected(int level) {
                squareView.setBlurBackground(level);
            }
        });
        ((FrameLayout) findViewById(R.id.ly_square_bar)).addView(backgroundBar);
        findViewById(R.id.ly_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // SquareView renders the square picture and hands it to this bar's
                // onGetResultBitmap, which passes it to the listener's onOk.
                squareView.createResultBitmap(SquareBar.this);
            }
        });
    }

    private void applyBackground(ResourceItem item) {
        // Colour items only set a fill colour. Other base elements carry an image file name
        // instead.
        if (item instanceof BackgroundItem) {
            squareView.setSquareBackgroundColor(((BackgroundItem) item).getColor());
        } else if (item instanceof BaseElement) {
            BaseElement element = (BaseElement) item;
            // Online images are fetched by file name, and all others are decoded from assets. If
            // no bitmap results, the background stays unchanged.
            Bitmap image = element.getImageType() == ResourceItem.IconType.ONLINE
                    ? BitmapUtils.getOnlineBitmap(getContext(), element.getImageFileName())
                    : BitmapUtils.loadFromAssets(getResources(), element.getImageFileName());
            if (image != null) {
                // The flag is true only for elements whose scale type is TITLE.
                squareView.setBackgroundImage(image, element.getScaleType() == BaseElement.GroupStyle.TITLE);
            }
        }
    }

    public void setOnSquareBarClickListner(OnSquareBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * A photo picked from the gallery becomes the stretched background.
     */
    public void setBgBitmap(Uri uri) {
        if (uri == null || squareView == null) return;
        // The target size is the picture's longer side, so a 1080 by 720 picture asks for 1080.
        int size = Math.max(squareView.getPictureBitmap().getWidth(), squareView.getPictureBitmap().getHeight());
        Bitmap image = BitmapUtils.resize(getContext(), uri, size);
        if (image != null) {
            // False here means the picked photo is shown stretched.
            squareView.setBackgroundImage(image, false);
        }
    }

    @Override
    public void onGetResultBitmap(Bitmap bitmap) {
        if (listener != null) listener.onOk(bitmap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
            listener.onCancel();
        }
        // Back is always consumed, even with no listener set, so the default back handling never
        // sees it. Other keys go to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    public interface OnSquareBarClickListener {
        void onOk(Bitmap result);

        void onCancel();

        void onPickBackground();
    }
}
