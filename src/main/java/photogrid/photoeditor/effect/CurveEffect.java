/*
 * Loads curve channels from resources, runs the image's pixels through a curve lookup filter a
 * given number of times, and can then turn the result grey.
 */
package photogrid.photoeditor.effect;

import android.content.res.Resources;
import android.graphics.Bitmap;
import photogrid.photoeditor.curve.CurveChannel;
import photogrid.photoeditor.curve.CurveParser;

public class CurveEffect {

    public static Bitmap applyCurve(Resources res, Bitmap src, int repeat, String curveFile, String[] curveFileExt, Boolean needDesaturate) {
        MultiCurveFilter curve = new MultiCurveFilter();
        CurveChannel[] channels = CurveParser.loadCurves(res, curveFile);
        curve.setCurves(channels);

        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass feeds the previous output back in, so a repeat of 0 gives an unfiltered copy
        // and 2 applies the curve twice.
        for (int i = 0; i < repeat; i++) {
            pixels = curve.filterPixels(pixels, width, height);
        }
        Bitmap newBmp = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        // Desaturating with recycling frees the intermediate curved bitmap, so only the grey copy
        // is returned.
        if (needDesaturate) {
            newBmp = Desaturator.desaturate(newBmp, true);
        }

        return newBmp;
    }

}
