/*
 * Multiplies a paper texture over a copy of the image, turns that grey, then screens a pencil
 * texture on top, returning null as soon as a step leaves no usable bitmap.
 */
package photogrid.photoeditor.presets;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import photogrid.photoeditor.effect.Desaturator;
import photogrid.photoeditor.effect.ImageBlender;
import photogrid.photoeditor.imageutils.BitmapUtils;

public class PaperPreset {

    public static Bitmap blendLayers(Resources res, Bitmap src, String paperPath, String pencilPath) {
        Bitmap result = null;
        if (src != null && !src.isRecycled()) {
            // Passing false leaves src in place; every later step works on copies.
            result = ImageBlender.blend(src, BitmapUtils.loadFromAssets(res, paperPath), PorterDuff.Mode.MULTIPLY, false);
            if (result != null && !result.isRecycled()) {
                // This recycles the multiplied copy and returns a new grey bitmap, or null if it
                // had none to work on.
                result = Desaturator.desaturate(result, true);
                Bitmap pencilBitmap = BitmapUtils.loadFromAssets(res, pencilPath);
                if (result != null && !result.isRecycled()) {
                    // If the pencil texture fails to load, the grey bitmap is returned as it is.
                    result = ImageBlender.blend(result, pencilBitmap, PorterDuff.Mode.SCREEN, true);
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
        }

        return result;
    }

    public static Bitmap applyPreset(Resources res, Bitmap src) {
        Bitmap result = null;
        // Null or recycled src gives null without loading any texture.
        if (src != null && !src.isRecycled()) {
            result = blendLayers(res, src, "art/paper.jpg", "art/pencil.jpg");
        }

        return result;
    }

}
