/*
 * Holds one shared static Bitmap that any caller can read or replace.
 */
package pridatix.libfuncview.masicview.effects;

import android.graphics.Bitmap;

public class MasicViewBitmaps {
    public static Bitmap bitmap;
}
