package photogrid.photoeditor.sysresource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

/** Decodes image files in the background and keeps the recent results, up to an eighth of the heap, by path and sample size. */
public class ImageLoader {

    public interface LoadCallback {
        void onLoaded(Bitmap bitmap);

        void onError(Exception ex);
    }

    private static final ImageLoader instance = new ImageLoader();
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return instance;
    }

    /** The cached bitmap if there is a usable one; otherwise null now and the callback later, on the main thread. */
    public Bitmap load(Context context, final String path, final LoadCallback callback, final int sampleSize) {
        final String key = path + "#" + sampleSize;
        synchronized (cache) {
            Bitmap b = cache.get(key);
            if (b != null && !b.isRecycled()) return b;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inSampleSize = sampleSize;
                final Bitmap b = BitmapFactory.decodeFile(path, o);
                if (b != null) synchronized (cache) {
                    cache.put(key, b);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) return;
                        if (b != null) callback.onLoaded(b);
                        else callback.onError(new Exception("cannot decode " + path));
                    }
                });
            }
        }).start();
        return null;
    }
}
