/*
 * Screens a blot texture onto the image, then multiplies a kraft texture over that, loading each
 * texture from assets and stretching it to the image size.
 */
package photogrid.photoeditor.presets;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import photogrid.photoeditor.effect.ImageBlender;
import photogrid.photoeditor.imageutils.BitmapUtils;

public class BlotPreset {

    public static Bitmap blendLayers(Resources res, Bitmap src, String blotPath, String kraftPath) {
        Bitmap result = ImageBlender.blend(src, BitmapUtils.loadFromAssets(res, blotPath), PorterDuff.Mode.SCREEN, false);
        // The intermediate copy is recycled here, while the first blend left src in place.
        result = ImageBlender.blend(result, BitmapUtils.loadFromAssets(res, kraftPath), PorterDuff.Mode.MULTIPLY, true);

        return result;
    }

    public static Bitmap applyPreset(Resources res, Bitmap src) {
        return blendLayers(res, src, "art/blot.jpg", "art/kraft.jpg");
    }

}
