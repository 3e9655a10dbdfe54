package photogrid.photoeditor.media;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** The photo selectors' thumbnail cache, keyed by file path; emptied when a selector closes. */
public class PhotoCache {
    private static final PhotoCache instance = new PhotoCache();
    private final Map<String, Bitmap> thumbs = new HashMap<>();

    public static PhotoCache getInstance() {
        return instance;
    }

    public synchronized Bitmap get(String key) {
        return thumbs.get(key);
    }

    public synchronized void put(String key, Bitmap bitmap) {
        thumbs.put(key, bitmap);
    }

    /** Drops every entry without recycling: grid cells may still show them. */
    public synchronized void release() {
        thumbs.clear();
    }
}
