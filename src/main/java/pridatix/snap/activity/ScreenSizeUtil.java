package pridatix.snap.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The longest side, in pixels, a picture is decoded at for a quality level: "small" is half the
 * screen's longest side, "middle" the side itself and "large" twice it.
 */
public class ScreenSizeUtil {
    public static int getImageSize(Context context, String level) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int side = Math.max(dm.widthPixels, dm.heightPixels);
        if ("small".equals(level)) {
            return side / 2;
        } else if ("large".equals(level)) {
            return side * 2;
        }
        return side;
    }
}
