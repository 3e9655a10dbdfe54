package photogrid.photoeditor.cache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** Named bitmaps shared between views. put keeps its own copy and get hands out a new copy, so callers may recycle both. */
public class BitmapCache {
    private static final Map<String, Bitmap> cache = new HashMap<>();

    public static synchronized void put(String key, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return;
        recycle(cache.put(key, copy(bitmap)));
    }

    public static synchronized Bitmap get(String key) {
        Bitmap b = cache.get(key);
        return b == null || b.isRecycled() ? null : copy(b);
    }

    private static Bitmap copy(Bitmap b) {
        return b.copy(b.getConfig() != null ? b.getConfig() : Bitmap.Config.ARGB_8888, true);
    }

    public static synchronized void remove(String key) {
        recycle(cache.remove(key));
    }

    private static void recycle(Bitmap old) {
        if (old != null && !old.isRecycled()) old.recycle();
    }
}
