package photogrid.photoeditor.filter.blur;

import android.graphics.Bitmap;

/**
 * Box blur run twice across and twice down (close to a Gaussian), on the pixels in memory.
 */
public class FastBlur {

    /**
     * A radius below 1 returns the bitmap unchanged. With canReuseInBitmap and a mutable bitmap
     * the pixels are blurred in place; otherwise a blurred copy is returned.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        if (radius < 1) {
            return bitmap;
        }
        Bitmap result = canReuseInBitmap && bitmap.isMutable() && bitmap.getConfig() == Bitmap.Config.ARGB_8888
                ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, width, height, radius, 1, width);
            boxBlur(buffer, pixels, height, width, radius, width, 1);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each line of source over 2*radius+1 samples (edges repeated) into target. A line
     * has length samples step apart; lines are lineStep apart.
     */
    private static void boxBlur(int[] source, int[] target, int lines, int length, int radius, int lineStep, int step) {
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int pixel = source[start + Math.min(Math.max(i, 0), length - 1) * step];
                a += pixel >>> 24;
                r += (pixel >> 16) & 0xFF;
                g += (pixel >> 8) & 0xFF;
                b += pixel & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                target[start + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
                int out = source[start + Math.max(i - radius, 0) * step];
                int in = source[start + Math.min(i + radius + 1, length - 1) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }
}
