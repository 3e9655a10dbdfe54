/*
 * Prepares the text tools for a screen: builds the shared typeface list once from FontManager,
 * then empties the emoji records.
 */
package photogrid.photoeditor.systexttextview;

import android.app.Activity;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.asset.manager.EmojiManager;
import photogrid.photoeditor.asset.manager.FontManager;

/** Readies the text tools for a screen: the typeface list and fresh emoji records. */
public class TextResourceManager {
    public static void init(Activity activity) {
        List<Typeface> typefaces = PSSInstaTextView3.getTfList();
        // The list is built only when it is missing or empty; later calls reuse it.
        if (typefaces == null || typefaces.isEmpty()) {
            typefaces = new ArrayList<>();
            FontManager fontManager = new FontManager(activity.getApplicationContext());
            for (int i = 0; i < fontManager.getCount(); i++) {
                Typeface typeface = fontManager.getRes(i).createTypeface(activity);
                // Typeface.DEFAULT stands in for a font that fails to load, so list positions keep
                // matching FontManager indexes.
                typefaces.add(typeface != null ? typeface : Typeface.DEFAULT);
            }
            PSSInstaTextView3.setTfList(typefaces);
        }
        // Runs on every call, even when the typeface list already exists.
        EmojiManager.getInstance().getEmojis().clear();
    }
}
