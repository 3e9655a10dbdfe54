package pridatix.snap.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.callback.Callback;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.BaseElement;
import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * The editor canvas: the current picture, an optional scene overlay, and above them its child
 * views (the sticker/text canvas holding the show-text views, and the tag layer), all sized to the
 * shown picture. getResultBitmap draws the same layers at the picture's own size; the scene is
 * baked in then and dropped from the view.
 */
public class SnapPicView extends FrameLayout {
    private Bitmap picture;
    private Bitmap sceneBitmap;
    private final ViewGroup stickerCanvasView;
    private final List<ISShowTextStickerView> showTextViews = new ArrayList<ISShowTextStickerView>();
    private SquareView.OnGetResultBitmapListener resultListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public SnapPicView(Context context) {
        this(context, null);
    }

    public SnapPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        stickerCanvasView = new FrameLayout(context);
        addView(stickerCanvasView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPictureBitmap(Bitmap bitmap) {
        picture = bitmap;
        invalidate();
    }

    public void setOnGetResultBitmapListener(SquareView.OnGetResultBitmapListener listener) {
        resultListener = listener;
    }

    public void setEditable(boolean editable) {
        setEnabled(editable);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(editable);
        }
    }

    public ViewGroup getBEPStickerCanvasView() {
        return stickerCanvasView;
    }

    public void addShowTextView(ISShowTextStickerView showTextView) {
        if (!showTextViews.contains(showTextView)) {
            showTextViews.add(showTextView);
        }
    }

    /**
     * A null item or one without an image clears the scene. The callback runs once the overlay is
     * in place.
     */
    public void setSceneRes(ResourceItem item, Callback callback) {
        if (sceneBitmap != null && !sceneBitmap.isRecycled()) {
            sceneBitmap.recycle();
        }
        sceneBitmap = null;
        if (item instanceof BaseElement) {
            String path = ((BaseElement) item).getImageFileName();
            if (path != null && path.length() > 0) {
                sceneBitmap = BitmapUtils.loadFromAssets(getResources(), path);
            }
        }
        invalidate();
        if (callback != null) {
            callback.run();
        }
    }

    private void drawLayers(Canvas canvas, Bitmap base, int w, int h) {
        Rect dst = new Rect(0, 0, w, h);
        if (base != null && !base.isRecycled()) {
            canvas.drawBitmap(base, null, dst, paint);
        }
        if (sceneBitmap != null && !sceneBitmap.isRecycled()) {
            canvas.drawBitmap(sceneBitmap, null, dst, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawLayers(canvas, picture, getWidth(), getHeight());
    }

    /**
     * A new bitmap of the base's size with the scene, the stickers and texts, and the other visible
     * child layers (the tags) drawn over it.
     */
    public Bitmap getResultBitmap(Bitmap base) {
        if (base == null || base.isRecycled()) return null;
        int bw = base.getWidth(), bh = base.getHeight();
        Bitmap result = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawLayers(canvas, base, bw, bh);
        for (ISShowTextStickerView showTextView : showTextViews) {
            showTextView.drawStickers(canvas, bw, bh);
        }
        if (getWidth() > 0 && getHeight() > 0) {
            canvas.scale((float) bw / getWidth(), (float) bh / getHeight());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == stickerCanvasView || child.getVisibility() != VISIBLE) continue;
                canvas.save();
                canvas.translate(child.getLeft(), child.getTop());
                child.draw(canvas);
                canvas.restore();
            }
        }
        if (sceneBitmap != null) {
            setSceneRes(null, null);
        }
        return result;
    }
}
