/*
 * Appends color adjustments to a caller's ColorMatrix. Each method builds one effect and
 * post-concatenates it, so calls stack in the order made and each new effect applies to the output
 * of the earlier ones.
 */
package pridatix.libfuncview.sticker;

import android.graphics.ColorMatrix;

public class ColorMatrixHelper {

    /**
     * Level 0 gives grayscale and 1 leaves colors unchanged.
     */
    public static void applySaturation(ColorMatrix cm, float level) {
        ColorMatrix color = new ColorMatrix();
        color.setSaturation(level);
        cm.postConcat(color);
    }

    public static void applyAlpha(ColorMatrix cm, float level) {
        ColorMatrix color = new ColorMatrix();
        color.setScale(1.f, 1.f, 1.f, level);
        cm.postConcat(color);
    }

    /**
     * Multiplies red, green and blue by level with no offset, so 1 keeps colors and 0 gives black;
     * alpha is kept.
     */
    public static void applyBrightness(ColorMatrix cm, float level) {
        ColorMatrix color = new ColorMatrix();
        color.setScale(level, level, level, 1.f);
        cm.postConcat(color);
    }

    /**
     * Level is a fraction of a turn, e.g. 0.25 gives 90 degrees, applied as three successive
     * rotations about the red, green and blue axes.
     */
    public static void applyHue(final ColorMatrix cm, final float level) {
        float degree = level * 360;
        ColorMatrix color = new ColorMatrix();
        color.setRotate(0, degree);
        cm.postConcat(color);
        color.setRotate(1, degree);
        cm.postConcat(color);
        color.setRotate(2, degree);
        cm.postConcat(color);
    }

    public static void applyContrast(ColorMatrix cm, float level) {
        // Level becomes hundredths clamped to ±100, and 0 returns with no change. Negative values
        // shrink the scale linearly, e.g. -0.5 gives x 63.5, scale 0.5 and offset 31.75. Positive
        // values index gainTable, e.g. 1 gives gain 10, x 1397, scale 11 and offset -635.
        int value = (int) clamp((int) (level * 100), 100);
        if (value == 0) return;
        float x;
        if (value < 0) {
            x = 127 + value / 100f * 127;
        } else { // 0 --> 1:  0 is not possible
            float frac = value % 1;
            if (frac == 0) {
                x = (float) gainTable[value];
            } else {
                x = (float) gainTable[value] * (1 - frac)
                        + (float) gainTable[value + 1] * frac;
            }
            x = x * 127 + 127;
        }
        // Matrix of:
        // [ x/127 0 0 0 (127-x)/2 ]
        // [ 0 x/127 0 0 (127-x)/2 ]
        // [ 0 0 x/127 0 (127-x)/2 ]
        // [ 0 0 0 1 0 ]
        float[] valueMatrix = new float[]{
                x / 127, 0, 0, 0, .5f * (127 - x),
                0, x / 127, 0, 0, .5f * (127 - x),
                0, 0, x / 127, 0, .5f * (127 - x),
                0, 0, 0, 1, 0};
        cm.postConcat(new ColorMatrix(valueMatrix));
    }

    /**
     * Clamps value to ±c.
     */
    private static float clamp(float value, float c) {
        return Math.min(c, Math.max(-c, value));
    }

    /**
     * Table of gains used for positive contrast values.
     */
    private static final double[] gainTable = new double[]{
            0.00, 0.01, 0.02, 0.04, 0.05, 0.06, 0.07, 0.08, 0.10, 0.11, 0.12, 0.14, 0.15, 0.16, 0.17,
            0.18, 0.20, 0.21, 0.22, 0.24, 0.25, 0.27, 0.28, 0.30, 0.32, 0.34, 0.36, 0.38, 0.40, 0.42,
            0.44, 0.46, 0.48, 0.50, 0.53, 0.56, 0.59, 0.62, 0.65, 0.68, 0.71, 0.74, 0.77, 0.80, 0.83,
            0.86, 0.89, 0.92, 0.95, 0.98, 1.00, 1.06, 1.12, 1.18, 1.24, 1.30, 1.36, 1.42, 1.48, 1.54,
            1.60, 1.66, 1.72, 1.78, 1.84, 1.90, 1.96, 2.00, 2.12, 2.25, 2.37, 2.50, 2.62, 2.75, 2.87,
            3.00, 3.20, 3.40, 3.60, 3.80, 4.00, 4.30, 4.70, 4.90, 5.00, 5.50, 6.00, 6.50, 6.80, 7.00,
            7.30, 7.50, 7.80, 8.00, 8.40, 8.70, 9.00, 9.40, 9.60, 9.80, 10.00};

}
