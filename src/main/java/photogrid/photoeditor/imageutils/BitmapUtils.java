/*
 * Decodes bitmaps from assets, resources, files and content Uris, and scales them. Large images
 * are decoded in two passes: first for bounds only, then with a power-of-two sample size from
 * sampleFor, which leaves the bitmap at least as large as the target box. resize then scales that
 * down exactly with scaleToMaxSize. Decode failures in the asset and Uri paths are logged and come
 * back as null.
 */
package photogrid.photoeditor.imageutils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.InputStream;

/** Bitmap decoding and scaling helpers. Scaling never recycles the source. */
public class BitmapUtils {

    public static Bitmap loadFromAssets(Resources res, String path) {
        return loadFromAssets(res, path, (BitmapFactory.Options) null);
    }

    /**
     * BitmapFactory uses powers of two here; 2 halves each side and quarters memory.
     */
    public static Bitmap loadFromAssets(Resources res, String path, int sampleSize) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = sampleSize;
        return loadFromAssets(res, path, o);
    }

    public static Bitmap loadFromAssets(Resources res, String path, BitmapFactory.Options options) {
        // A missing asset or a failed decode also returns null, so callers must handle null.
        if (res == null || path == null) return null;
        try (InputStream in = res.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap decodeResource(Resources res, int resId) {
        return BitmapFactory.decodeResource(res, resId);
    }

    /**
     * The context is unused; the path is read as a local file path.
     */
    public static Bitmap getOnlineBitmap(Context context, String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** Decodes a file sampled down so that it fits maxW x maxH (at least as large as the box). */
    public static Bitmap loadScaled(String path, int maxW, int maxH) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        // sampleFor uses the bounds from the first pass; the second pass decodes the pixels at
        // that sample size.
        o.inSampleSize = sampleFor(o.outWidth, o.outHeight, maxW, maxH);
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, o);
    }

    public static BitmapFactory.Options readBitmapOptions(Context context, Uri uri) throws Exception {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // Only the bounds are read; the caller must clear inJustDecodeBounds before decoding the
        // pixels.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, o);
        }
        return o;
    }

    /** Decodes a content or file Uri so that its longer side is at most maxSize. */
    public static Bitmap resize(Context context, Uri uri, int maxSize) {
        try {
            BitmapFactory.Options o = readBitmapOptions(context, uri);
            o.inSampleSize = sampleFor(o.outWidth, o.outHeight, maxSize, maxSize);
            o.inJustDecodeBounds = false;
            Bitmap b;
            // The stream is opened again because the bounds pass has already read the first one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                b = BitmapFactory.decodeStream(in, null, o);
            }
            Bitmap r = scaleToMaxSize(b, maxSize);
            // The sampled bitmap is recycled only when scaling made a new one, so the returned
            // bitmap is never recycled.
            if (r != b && b != null) b.recycle();
            return r;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int sampleFor(int w, int h, int maxW, int maxH) {
        int s = 1;
        while (w / (s * 2) >= maxW && h / (s * 2) >= maxH) s *= 2;
        return s;
    }

    /** Scales to the given width, keeping the aspect ratio. */
    public static Bitmap scaleBitmap(Bitmap src, int width) {
        if (src == null || src.getWidth() == width) return src;
        // Height follows the width ratio and is at least 1; 800x600 scaled to width 400 gives 300.
        int h = Math.max(1, Math.round(src.getHeight() * (width / (float) src.getWidth())));
        return Bitmap.createScaledBitmap(src, width, h, true);
    }

    public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
        return scaleBitmap(src, width, height, true, 0);
    }

    /** A new width x height bitmap, optionally rotated by degrees (the result is then height x width for 90/270). */
    public static Bitmap scaleBitmap(Bitmap src, int width, int height, boolean filter, int degrees) {
        if (src == null) return null;
        Matrix m = new Matrix();
        m.postScale(width / (float) src.getWidth(), height / (float) src.getHeight());
        // Rotation is applied after scaling, so width and height refer to the unrotated image.
        if (degrees % 360 != 0) m.postRotate(degrees);
        Bitmap r = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, filter);
        // createBitmap can hand back src itself when the matrix changes nothing, so a mutable copy
        // is made and the caller always owns a new bitmap.
        return r == src ? src.copy(src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888, true) : r;
    }

    /** Scales so that the longer side is at most max; returns the same instance when it already fits. */
    public static Bitmap scaleToMaxSize(Bitmap src, int max) {
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        if (Math.max(w, h) <= max) return src;
        // 3000x2000 with max 1500 gives s 0.5 and 1500x1000.
        float s = max / (float) Math.max(w, h);
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(w * s)), Math.max(1, Math.round(h * s)), true);
    }

    public static Bitmap mirrorBitmap(Bitmap src) {
        if (src == null) return null;
        Matrix m = new Matrix();
        // A horizontal flip; createBitmap shifts the mirrored result back to the origin.
        m.postScale(-1, 1);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }
}
