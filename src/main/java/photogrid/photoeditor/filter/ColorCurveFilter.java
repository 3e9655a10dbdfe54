/*
 * Applies per-channel lookup tables to packed ARGB pixels, keeping alpha as it is, and builds the
 * tables on the first filter call from a curve function that subclasses override.
 */
package photogrid.photoeditor.filter;

import photogrid.photoeditor.curve.ColorPacker;

public abstract class ColorCurveFilter extends AbstractChannelFilter {
    protected int[] redTable;
    protected int[] greenTable;
    protected int[] blueTable;
    protected boolean tablesBuilt = false;

    public ColorCurveFilter() {
        this.initialized = true;
    }

    public int mapPixel(int x, int y, int rgb) {
        // For 0x80102030 the red, green and blue values 0x10, 0x20 and 0x30 go through their
        // tables and the alpha byte 0x80 is put back unchanged.
        int a = rgb & -16777216;
        int r = rgb >> 16 & 255;
        int g = rgb >> 8 & 255;
        int b = rgb & 255;
        // The tables must exist before mapping; filterPixels builds them first.
        r = this.redTable[r];
        g = this.greenTable[g];
        b = this.blueTable[b];
        return a | r << 16 | g << 8 | b;
    }

    protected void buildTables() {
        this.tablesBuilt = true;
        int[] table = this.createTable();
        this.redTable = this.greenTable = this.blueTable = table;
    }

    /**
     * Samples the curve at 256 evenly spaced points from 0 to 1, scales back to 0-255 and clamps;
     * with an identity curve, input 255 gives 1.0 and maps to 255.
     */
    protected int[] createTable() {
        int[] table = new int[256];

        for(int i = 0; i < 256; ++i) {
            float f = (float)i / 255.0F;
            float v = this.curveValue(f);
            int v255 = (int)(255.0F * v);
            table[i] = ColorPacker.clamp(v255);
        }

        return table;
    }

    protected float curveValue(float v) {
        // The default curve is zero everywhere, so the base tables map every channel to 0.
        return 0.0F;
    }

    public int[] filterPixels(int[] inPixels, int width, int height) {
        // Building here rather than in the constructor lets curves be set before the first filter
        // call.
        if (!this.tablesBuilt) {
            this.buildTables();
        }

        return super.filterPixels(inPixels, width, height);
    }

}
