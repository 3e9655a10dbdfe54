/*
 * Turns the image grey without recycling it, then screens a pencil texture and then a paper
 * texture over the result, loading each from assets.
 */
package photogrid.photoeditor.presets;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import photogrid.photoeditor.effect.Desaturator;
import photogrid.photoeditor.effect.ImageBlender;
import photogrid.photoeditor.imageutils.BitmapUtils;

public class ColorPencilPreset {

    public static Bitmap blendLayers(Resources res, Bitmap src, String paperPath, String pencilPath) {
        Bitmap result = Desaturator.desaturate(src, false);
        // Recycling the bottom frees each intermediate bitmap once the next one exists.
        result = ImageBlender.blend(result, BitmapUtils.loadFromAssets(res, pencilPath), PorterDuff.Mode.SCREEN, true);
        result = ImageBlender.blend(result, BitmapUtils.loadFromAssets(res, paperPath), PorterDuff.Mode.SCREEN, true);

        return result;
    }

    public static Bitmap applyPreset(Resources res, Bitmap src) {
        // The first path fills the paperPath parameter and the second fills pencilPath.
        return blendLayers(res, src, "art/colorpencil.jpg", "art/pencil.jpg");
    }

}
