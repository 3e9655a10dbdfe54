package photogrid.photoeditor.imageutils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.AsyncBitmapCallback;

/** Loads bitmaps from assets, drawables and Uris. */
public class BitmapLoader {

    public static Bitmap load(Context context, String assetPath) {
        return BitmapUtils.loadFromAssets(context.getResources(), assetPath);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /** Decodes the Uri off the main thread (longer side at most maxSize) and hands the result over on the main thread. */
    public static void loadAsync(Context context, final Uri uri, final int maxSize, final AsyncBitmapCallback callback) {
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap b = BitmapUtils.resize(app, uri, maxSize);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmapLoaded(b);
                    }
                });
            }
        }).start();
    }
}
