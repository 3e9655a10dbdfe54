/*
 * Custom view that shows one border frame as a bitmap sized by its public width and height fields.
 * applyRes recycles the previous frame, then either scales the item's stored image or renders a
 * frame from its edge and corner paths through FrameRenderer. It then invalidates, and onDraw
 * stretches the result over a rectangle at the origin. The view owns the frame bitmap.
 */
package photogrid.photoeditor.libfreeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import photogrid.photoeditor.border.model.BorderItem;
import photogrid.photoeditor.frame.render.FrameConfig;
import photogrid.photoeditor.frame.render.FrameRenderer;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.BorderResource;

public class FramesViewProcess extends View {
    public FramesViewProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Set width and height before applyRes, because both feed the scaling and rendering, and
     * onDraw uses them instead of the measured size.
     */
    public int width;

    public int height;

    private boolean loaded = false;
    private BorderItem currentRes;
    private Bitmap frameBitmap = null;

    private Context context;
    Paint paint = new Paint();
    Matrix matrix = new Matrix();

    public FramesViewProcess(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            // A zero height makes the frame square; for example, width 600 draws into 600x600.
            if (height == 0) {
                height = width;
            }
            Rect rect = new Rect(0, 0, width, height);
            canvas.drawBitmap(frameBitmap, null, rect, paint);
        }
    }

    public void applyRes(BorderItem res) {
        this.currentRes = res;
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
        }
        frameBitmap = null;
        if (currentRes == null) {
            invalidate();
            return;
        }

        FrameConfig config = new FrameConfig(getContext());
        config.setName(res.getName());
        config.setLeftPath(res.getLeft());
        config.setRightPath(res.getRight());
        config.setTopPath(res.getTop());
        config.setBottomPath(res.getBottom());
        config.setTopLeftPath(res.getLeftTop());
        config.setBottomLeftPath(res.getLeftBottom());
        config.setTopRightPath(res.getRightTop());
        config.setBottomRightPath(res.getRightBottom());
        // Only IMAGE-style items use a stored bitmap; a null style falls through to the path-based
        // renderer.
        if (res.getStyle()!=null&&res.getStyle() == BorderResource.Layout.IMAGE) {

            Bitmap bitmap = res.getLocalImageBitmap();
            frameBitmap = BitmapUtils.scaleBitmap(bitmap, width);
            // The source is recycled only when scaling produced a different bitmap, since the same
            // instance can come back.
            if (bitmap != frameBitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } else {
            frameBitmap = FrameRenderer.render(context, width, height, config, null);
        }
        loaded = true;
        invalidate();
    }

    public BorderItem getCurrentRes() {
        return currentRes;
    }

    /**
     * The returned bitmap is recycled by the next applyRes or releaseBitmap, so callers must not
     * keep drawing it after those calls.
     */
    public Bitmap getBitmap() {
        return frameBitmap;
    }

    public void releaseBitmap() {
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
        }
        // No invalidate here, so the frame disappears only at the next draw, when the null check
        // skips it.
        frameBitmap = null;
        currentRes = null;
    }
}
