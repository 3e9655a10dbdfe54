/*
 * Holds the tag styles in a fixed order, built once and shared through a single lazily created
 * instance.
 */
package pridatix.snap.widget.snap;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag styles; item 0 is "framenone", the plain translucent strip.
 */
public class SnapStickerManager {
    private static SnapStickerManager instance;
    private final List<StickerItem> items = new ArrayList<StickerItem>();

    private SnapStickerManager(Context context) {
        // Index 0 has no image path and zero sizes, so a tag built from it falls back to the plain
        // strip.
        items.add(new StickerItem(context, "framenone", "snap/icon_none.png", null, 0, 0, 0));
        for (int i = 1; i <= 3; i++) {
            // Indexes 1 to 3 become frame01 to frame03, each with text top 20 in a 180 by 60
            // image, giving four styles in all.
            items.add(new StickerItem(context, "frame0" + i, "snap/icon_0" + i + ".png", "snap/frame_0" + i + ".png", 20, 180, 60));
        }
    }

    public static SnapStickerManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept by the shared instance, so it does not hold on
            // to the caller's activity.
            instance = new SnapStickerManager(context.getApplicationContext());
        }
        return instance;
    }

    public int getCount() {
        return items.size();
    }

    public StickerItem getItem(int index) {
        return items.get(index);
    }
}
