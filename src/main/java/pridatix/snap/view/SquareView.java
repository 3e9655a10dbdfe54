/*
 * Paints a picture fitted and centred inside a square, over a colour and an optional background
 * image, either on screen or into a new bitmap. onMeasure makes the view a square of the smaller
 * side it is offered, and onDraw and createResultBitmap both go through drawSquare, so the preview
 * and the result are laid out alike. The background image belongs to the view: setBackgroundImage
 * recycles the one it replaces, and setSquareBackgroundColor and setBlurBackground both install
 * their background through it.
 */
package pridatix.snap.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import photogrid.photoeditor.filter.blur.FastBlur;

/**
 * The picture fitted inside a square canvas over a background: a colour, a tiled or stretched
 * image, or a blurred copy of the picture itself. The same drawing makes the preview and the result.
 */
public class SquareView extends View {
    private Bitmap picture;
    /**
     * Opaque white by default; it is painted first, under any background image and the picture.
     */
    private int backgroundColor = 0xFFFFFFFF;
    private Bitmap backgroundBitmap;
    private boolean tiled;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPictureBitmap(Bitmap picture) {
        this.picture = picture;
        invalidate();
    }

    public Bitmap getPictureBitmap() {
        return picture;
    }

    public void setSquareBackgroundColor(int color) {
        backgroundColor = color;
        // Choosing a colour drops any background image, and that image is recycled.
        setBackgroundImage(null, false);
    }

    /**
     * A tiled image repeats at its own size; otherwise it is stretched over the square.
     */
    public void setBackgroundImage(Bitmap bitmap, boolean tiled) {
        // The old image is recycled only when a different one replaces it; passing the same bitmap
        // again must not recycle the bitmap being installed.
        if (backgroundBitmap != null && backgroundBitmap != bitmap && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = bitmap;
        this.tiled = tiled;
        invalidate();
    }

    /**
     * Level 1..5: the picture is shrunk and blurred harder as the level grows, then stretched over
     * the square.
     */
    public void setBlurBackground(int level) {
        if (picture == null || picture.isRecycled()) return;
        // Out-of-range levels are clamped, so 0 acts as 1 and 9 acts as 5; the radius 5 + level *
        // 8 then runs from 13 at level 1 to 45 at level 5.
        level = Math.max(1, Math.min(5, level));
        // A fixed 200x200 copy whatever the picture's shape, so the blurred background is the
        // whole picture squeezed into a square.
        Bitmap small = Bitmap.createScaledBitmap(picture, 200, 200, true);
        Bitmap blurred = FastBlur.blur(small, 5 + level * 8, false);
        // The blur may hand back the small copy itself or a new bitmap; the copy is recycled only
        // when it is not the one kept.
        if (blurred != small) small.recycle();
        setBackgroundImage(blurred, false);
    }

    private void drawSquare(Canvas canvas, int size, float tileScale) {
        // The colour goes down first so it shows through transparent parts of the background image
        // and in the bands beside a picture that is not square.
        canvas.drawColor(backgroundColor);
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            if (tiled) {
                Paint p = new Paint(paint);
                BitmapShader shader = new BitmapShader(backgroundBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                android.graphics.Matrix m = new android.graphics.Matrix();
                // tileScale sizes the tiles relative to the square: 1 on screen, and for a 3000 px
                // result from a 1000 px wide view it is 3, so the result has as many tiles across
                // as the preview.
                m.setScale(tileScale, tileScale);
                shader.setLocalMatrix(m);
                p.setShader(shader);
                canvas.drawRect(0, 0, size, size, p);
            } else {
                // A non-tiled image is stretched to the whole square, ignoring its own aspect
                // ratio.
                canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, size, size), paint);
            }
        }
        if (picture != null && !picture.isRecycled()) {
            // Fit scale: in a 1000 square a 2000x1000 picture gets s = 0.5, becomes 1000x500 and
            // is drawn from y = 250 to y = 750.
            float s = Math.min((float) size / picture.getWidth(), (float) size / picture.getHeight());
            float w = picture.getWidth() * s, h = picture.getHeight() * s;
            canvas.drawBitmap(picture, null, new RectF((size - w) / 2, (size - h) / 2, (size + w) / 2, (size + h) / 2), paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        // The sizes are used whatever the spec mode; offered 1080x1500 the view measures
        // 1080x1080.
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawSquare(canvas, getWidth(), 1f);
    }

    /**
     * Draws the square at the picture's longest side and hands it to the listener.
     */
    public void createResultBitmap(OnGetResultBitmapListener listener) {
        if (picture == null || picture.isRecycled()) return;
        // With the longest side as the square, the picture is drawn at scale 1: a 3000x2000
        // picture fills a 3000 square with 500 px of background above and below.
        int size = Math.max(picture.getWidth(), picture.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Before the view has been laid out its width is 0 and tiles fall back to their own pixel
        // size.
        drawSquare(new Canvas(result), size, getWidth() > 0 ? (float) size / getWidth() : 1f);
        // Called synchronously; the view keeps no reference to the result. With no picture the
        // listener is never called.
        listener.onGetResultBitmap(result);
    }

    public interface OnGetResultBitmapListener {
        void onGetResultBitmap(Bitmap bitmap);
    }
}
