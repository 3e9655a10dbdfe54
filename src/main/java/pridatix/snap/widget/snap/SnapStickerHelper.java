package pridatix.snap.widget.snap;

import android.content.Context;

public class SnapStickerHelper {
    /**
     * Makes sure the style image is decoded and returns the same item.
     */
    public static StickerItem loadImage(StickerItem item, Context context) {
        if (item != null) {
            item.getLocalImageBitmap();
        }
        return item;
    }
}
