/*
 * Draws a sticker bitmap warped into a four-corner quad over the photo preview and tints it with a
 * color filter. setup must follow setSize and setBitmap: it scales the sticker to a square half
 * the view's width, centers the corner points and builds the paint. Touches and overlay drawing go
 * to whichever tool the mode-switch methods installed. Each tool is created lazily, kept, and
 * given this view, so all tools share its corner points and color fields. renderToBitmap repeats
 * the on-screen warp on a copy of the full-size source.
 */
package pridatix.libfuncview.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.imageutils.BitmapUtils;

public class StickerView extends View {
    protected int width;
    protected int height;
    protected StickerBar stickerBar;
    /**
     * Static, so every instance shares it, and each setup overwrites it with half of that view's
     * width.
     */
    protected static float stickerSize = 350;
    protected Context context;
    protected Bitmap stickerBitmap;
    private Paint paint;
    private TouchTool currentMode;
    private TouchTool resizeMode;
    private TouchTool stretchMode;
    private TouchTool adjustMode;
    protected float saturation = 0.85f;
    protected float contrast = 0.5f;
    protected float brightness = 0.5f;
    protected float hue = 0.32f;
    /**
     * Static, and replaced by the theme red in setup.
     */
    protected static int highlightColor = -7902986;
    private TouchEventCallback touchCallback;
    /**
     * Corner points in view pixels, read on every draw and render. corners lists the same PointF
     * objects clockwise from the top-left, so a change made through either is seen by both.
     */
    protected PointF topLeft;
    protected PointF topRight;
    protected PointF bottomLeft;
    protected PointF bottomRight;
    protected PointF[] corners;

    public interface TouchEventCallback {
    }

    public StickerView(Context context) {
        super(context);
        this.context = context;
    }

    public StickerView setBar(StickerBar bar) {
        this.stickerBar = bar;
        return this;
    }

    public StickerView setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public StickerView setBitmap(Bitmap bitmap) {
        this.stickerBitmap = bitmap;
        return this;
    }

    /**
     * Width and height must be set first. For example, a 1044x783 view gives a 522px sticker, and
     * the integer halving of 783 to 391 puts the corners at (261, 130) and (783, 652). A null
     * sticker falls back to a bundled asset.
     */
    public StickerView setup() {
        highlightColor = context.getResources().getColor(R.color.libui_main_color_red);
        stickerSize = ((float) width) / 2;
        if (stickerBitmap == null) {
            stickerBitmap = BitmapUtils.loadFromAssets(context.getResources(), "sticker/short/1.png");
        }
        // Scaled to exactly stickerSize on both sides, which the warp source points in drawSticker
        // and renderToBitmap rely on.
        stickerBitmap = BitmapUtils.scaleBitmap(stickerBitmap, (int) stickerSize, (int) stickerSize, false, 0);
        topLeft = new PointF(((float) (width / 2)) - (stickerSize / 2.0f), ((float) (height / 2)) - (stickerSize / 2.0f));
        topRight = new PointF(((float) (width / 2)) + (stickerSize / 2.0f), ((float) (height / 2)) - (stickerSize / 2.0f));
        bottomLeft = new PointF(((float) (width / 2)) - (stickerSize / 2.0f), ((float) (height / 2)) + (stickerSize / 2.0f));
        bottomRight = new PointF(((float) (width / 2)) + (stickerSize / 2.0f), ((float) (height / 2)) + (stickerSize / 2.0f));
        corners = new PointF[]{topLeft, topRight, bottomRight, bottomLeft};
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3.0f);
        paint.setColor(highlightColor);
        applyColorFilter();
        return this;
    }

    public void switchToResize() {
        // Each tool is built on first use and then reused, so any state a tool keeps survives
        // switching away and back.
        if (resizeMode == null) {
            resizeMode = new StickerTransformTool(this);
        }
        currentMode = resizeMode;
        invalidate();
    }

    public void switchToStretch() {
        if (stretchMode == null) {
            stretchMode = new StickerCornerTool(this);
        }
        currentMode = stretchMode;
        invalidate();
    }

    public void switchToAdjust() {
        if (adjustMode == null) {
            adjustMode = new QuadTouchTool(this);
        }
        currentMode = adjustMode;
        invalidate();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed and forwarded to the current tool, so the view never passes
        // touches to its parent.
        currentMode.onTouch(event);
        return true;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        // The sticker itself is drawn only while the current tool reports active. The tool's own
        // overlay is drawn in every case, on top of the sticker.
        if (currentMode.isActive()) {
            drawSticker(canvas);
        }
        currentMode.draw(canvas);
    }


    private void drawSticker(Canvas canvas) {
        Matrix matrix = new Matrix();
        float size = stickerSize;
        // Map the edge midpoints of the sticker square onto the edge midpoints of the corner quad
        float[] src = {size / 2.0f, 0.0f, 0.0f, size / 2.0f, size, size / 2.0f, size / 2.0f, size};
        float[] dst = {(topLeft.x + topRight.x) / 2.0f, (topLeft.y + topRight.y) / 2.0f, (topLeft.x + bottomLeft.x) / 2.0f, (topLeft.y + bottomLeft.y) / 2.0f,
                (bottomRight.x + topRight.x) / 2.0f, (bottomRight.y + topRight.y) / 2.0f, (bottomRight.x + bottomLeft.x) / 2.0f, (bottomRight.y + bottomLeft.y) / 2.0f};
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        canvas.drawBitmap(stickerBitmap, matrix, paint);
    }

    /**
     * Builds one ColorMatrix from the four adjustment fields, with the contrast step fixed at 0.4.
     * It stores the filter on the shared paint, so both the preview and renderToBitmap draw with
     * it, then triggers a redraw.
     */
    protected void applyColorFilter() {
        ColorMatrix cm = new ColorMatrix();
        ColorMatrixHelper.applyContrast(cm, 0.4f);
        ColorMatrixHelper.applyHue(cm, (brightness * 0.5f) - 0.25f);
        ColorMatrixHelper.applyBrightness(cm, hue * 2.0f);
        ColorMatrixHelper.applyAlpha(cm, saturation);
        ColorMatrixHelper.applySaturation(cm, contrast * 2.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        invalidate();
    }

    public void setTouchEventCallBack(TouchEventCallback callback) {
        this.touchCallback = callback;
    }

    public Bitmap renderToBitmap(Bitmap src) {
        // Draws onto a mutable ARGB_8888 copy, so the passed source bitmap is never drawn on.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Scale from view coordinates to source bitmap coordinates
        float scale = (((float) src.getWidth()) * 1.0f) / ((float) width);
        Matrix matrix = new Matrix();
        // For example, a 4000px-wide source shown 1044 wide gives a scale of about 3.83, so a
        // midpoint at x 261 lands near x 1000.
        float size = stickerSize;
        float[] src1 = {size / 2.0f, 0.0f, 0.0f, size / 2.0f, size, size / 2.0f, size / 2.0f, size};
        // Only the destination midpoints are scaled, while the source square keeps the on-screen
        // stickerSize, so the sticker grows with the photo. One factor serves both axes because
        // the preview keeps the source's aspect ratio up to integer rounding.
        float[] dst = {((topLeft.x + topRight.x) / 2.0f) * scale, ((topLeft.y + topRight.y) / 2.0f) * scale, ((topLeft.x + bottomLeft.x) / 2.0f) * scale,
                ((topLeft.y + bottomLeft.y) / 2.0f) * scale, ((bottomRight.x + topRight.x) / 2.0f) * scale, ((bottomRight.y + topRight.y) / 2.0f) * scale,
                ((bottomRight.x + bottomLeft.x) / 2.0f) * scale, ((bottomRight.y + bottomLeft.y) / 2.0f) * scale};
        matrix.setPolyToPoly(src1, 0, dst, 0, 4);
        canvas.drawBitmap(stickerBitmap, matrix, paint);
        return result;
    }
}
