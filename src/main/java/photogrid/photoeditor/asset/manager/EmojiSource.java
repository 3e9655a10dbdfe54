package photogrid.photoeditor.asset.manager;

import android.content.Context;

/**
 * The emoji a text can hold: one item per image of the assets folder text/emoji, in name order.
 */
public class EmojiSource extends ImageItemManager {
    public EmojiSource(Context context) {
        super(context, "text/emoji");
    }
}
