/*
 * Makes a greyscale copy of the picture once, then on every shape change or touch redraws the
 * result as that grey copy with a colour layer cut by the shape's mask. The shape's centre is kept
 * as fractions of the picture size; touches on the preview are mapped back through the inverse of
 * the ImageView's image matrix into picture pixels to set it. Each render replaces the preview and
 * the OK bitmap and recycles the previous render.
 */
package pridatix.snap.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.imageutils.BitmapUtils;
import pridatix.libfuncview.res.BarViewControlListener;
import pridatix.libfuncview.res.OkCancelBar;
import pridatix.libfuncview.res.ShapeRes;
import pridatix.snap.adapter.ShapeAdapter;

/**
 * Shape splash: the picture in grey with its colours kept inside a shape (OPAQUE) or outside it
 * (TRANSPARENT). Dragging on the preview moves the shape.
 */
public class SplashBar extends OkCancelBar {
    /**
     * Each pair is an asset name and the name of a ShapeMode constant, read with valueOf, so a
     * name that is not a constant throws when the bar is built.
     */
    private static final String[][] SHAPES = {
            {"splash_circle", "OPAQUE"}, {"splash_triangle", "OPAQUE"}, {"splash_square", "OPAQUE"}, {"splash_ring", "TRANSPARENT"}};
    private final Bitmap source;
    private Bitmap grey;
    private Bitmap result;
    private ShapeRes shape;
    private Bitmap mask;
    /**
     * 0.5 is the middle of the picture; values below 0 or above 1 are allowed and put the shape
     * partly or wholly outside.
     */
    private float centerX = 0.5f, centerY = 0.5f;
    private ImageView preview;

    public SplashBar(Context context, Bitmap bitmap) {
        super(context);
        source = bitmap;
        // A missing or recycled picture leaves the bar without its layout, shape list or preview.
        if (bitmap == null || bitmap.isRecycled()) return;
        inflateBar(R.layout.view_bar_splash);
        grey = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 turns every pixel grey; drawn at 0,0 into a same-size bitmap.
        cm.setSaturation(0);
        Paint p = new Paint();
        p.setColorFilter(new ColorMatrixColorFilter(cm));
        new Canvas(grey).drawBitmap(source, 0, 0, p);

        final List<ShapeRes> shapes = new ArrayList<ShapeRes>();
        for (String[] s : SHAPES) {
            ShapeRes res = new ShapeRes();
            res.setContext(context);
            res.setName(s[0]);
            res.setIconFileName("splash/" + s[0] + ".png");
            res.setIconType(ShapeRes.IconType.ASSERT);
            res.setImageFileName("splash/" + s[0] + ".png");
            res.setImageType(ShapeRes.IconType.ASSERT);
            res.setShapeMode(ShapeRes.ShapeMode.valueOf(s[1]));
            shapes.add(res);
        }
        ShapeAdapter adapter = new ShapeAdapter(context, shapes);
        adapter.setClickListener(new ShapeAdapter.ShapeClickListener() {
            @Override
            public void onClick(int index, ShapeRes res, boolean islock) {
                selectShape(res);
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerview_shape);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);

        preview = (ImageView) findViewById(R.id.img_splash);
        preview.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down, move and up are all handled alike: each event re-centres the shape and
                // renders again.
                float[] pt = toBitmap(event.getX(), event.getY());
                if (pt != null) {
                    // A touch mapping to (300, 200) on a 1200x800 picture gives centre 0.25, 0.25.
                    centerX = pt[0] / source.getWidth();
                    centerY = pt[1] / source.getHeight();
                    render();
                }
                return true;
            }
        });
        // Rendering the first shape at once means the preview and the OK bitmap exist before any
        // tap.
        selectShape(shapes.get(0));
    }

    public void setonSplashBarClickListner(OnSplashBarClickListener listener) {
        setBarViewControlListener(listener);
    }

    @Override
    protected Bitmap getOkBitmap() {
        return result;
    }

    private float[] toBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // If the image matrix cannot be inverted the touch is ignored.
        if (!preview.getImageMatrix().invert(inverse)) return null;
        // The image matrix maps into the content area, so the padding is removed before inverting.
        float[] pt = {x - preview.getPaddingLeft(), y - preview.getPaddingTop()};
        inverse.mapPoints(pt);
        return pt;
    }

    private void selectShape(ShapeRes res) {
        shape = res;
        mask = BitmapUtils.loadFromAssets(getResources(), res.getImageFileName());
        render();
    }

    private void render() {
        // Each render starts from a fresh copy of the grey image, so earlier shapes leave no trace
        // and grey itself is never changed.
        Bitmap out = grey.copy(Bitmap.Config.ARGB_8888, true);
        if (mask != null) {
            int w = source.getWidth(), h = source.getHeight();
            // The mask is stretched into a square 0.6 of the shorter side: on 1200x800 centred,
            // half = 240 and the square runs from (360, 160) to (840, 640).
            float half = Math.min(w, h) * 0.3f;
            RectF rect = new RectF(centerX * w - half, centerY * h - half, centerX * w + half, centerY * h + half);
            Bitmap layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(layer);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // TRANSPARENT starts from the colour picture and DST_OUT erases it where the mask is
            // opaque, keeping colour outside the shape; OPAQUE draws the mask first and SRC_IN
            // keeps the picture only where the mask has alpha, keeping colour inside.
            if (shape.getShapeMode() == ShapeRes.ShapeMode.TRANSPARENT) {
                c.drawBitmap(source, 0, 0, null);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                c.drawBitmap(mask, null, rect, paint);
            } else {
                c.drawBitmap(mask, null, rect, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                c.drawBitmap(source, 0, 0, paint);
            }
            new Canvas(out).drawBitmap(layer, 0, 0, null);
            layer.recycle();
        }
        Bitmap old = result;
        result = out;
        preview.setImageBitmap(result);
        // The old render is recycled only after the preview has been switched to the new one.
        if (old != null) old.recycle();
    }

    public interface OnSplashBarClickListener extends BarViewControlListener {
    }
}
