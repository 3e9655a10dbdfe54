/*
 * Builds red, green and blue lookup tables from curve channels, sharing one table across all
 * channels when a single curve is given; the inherited filter then applies them.
 */
package photogrid.photoeditor.effect;

import photogrid.photoeditor.curve.CurveChannel;
import photogrid.photoeditor.filter.ColorCurveFilter;

public class MultiCurveFilter extends ColorCurveFilter {
    /**
     * The constructor replaces this with three default channels.
     */
    private CurveChannel[] curves = new CurveChannel[1];

    public MultiCurveFilter() {
        this.curves = new CurveChannel[] { new CurveChannel(), new CurveChannel(), new CurveChannel() };
    }

    /**
     * Takes one shared curve or three curves in red, green, blue order; any other length throws,
     * and the array reference is stored as given.
     */
    public void setCurves(CurveChannel[] curves) {
        if (curves == null || curves.length != 1 && curves.length != 3) {
            throw new IllegalArgumentException("Curves must be length 1 or 3");
        } else {
            this.curves = curves;
            // Clearing the flag makes the next filterPixels call rebuild the tables from the new
            // curves.
            super.tablesBuilt = false;
        }
    }

    public String toString() {
        return "Colors/Curves...";
    }

    protected void buildTables() {
        // Tables are built once for each curve set.
        if (this.tablesBuilt) {
            return;
        }

        this.tablesBuilt = true;
        if (this.curves.length == 1) {
            int[] table = this.curves[0].buildLookupTable();
            super.redTable = table;
            super.greenTable = table;
            super.blueTable = table;
        } else {
            super.redTable = curves[0].buildLookupTable();
            super.greenTable = curves[1].buildLookupTable();
            super.blueTable = curves[2].buildLookupTable();
        }
    }

}
