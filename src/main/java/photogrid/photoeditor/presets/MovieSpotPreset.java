/*
 * Turns the image grey while keeping the source, screens a spot texture over it, then multiplies
 * an old-movie texture over that, loading both from assets.
 */
package photogrid.photoeditor.presets;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import photogrid.photoeditor.effect.Desaturator;
import photogrid.photoeditor.effect.ImageBlender;
import photogrid.photoeditor.imageutils.BitmapUtils;

public class MovieSpotPreset {

    public static Bitmap blendLayers(Resources res, Bitmap src, String spotPath, String moviePath) {
        Bitmap result = Desaturator.desaturate(src, false);
        result = ImageBlender.blend(result, BitmapUtils.loadFromAssets(res, spotPath), PorterDuff.Mode.SCREEN, true);
        // Each blend recycles the previous intermediate, so only the final bitmap is left besides
        // src.
        result = ImageBlender.blend(result, BitmapUtils.loadFromAssets(res, moviePath), PorterDuff.Mode.MULTIPLY, true);

        return result;
    }

    public static Bitmap applyPreset(Resources res, Bitmap src) {
        return blendLayers(res, src, "art/moviespot.jpg", "art/oldmovie.jpg");
    }

}
