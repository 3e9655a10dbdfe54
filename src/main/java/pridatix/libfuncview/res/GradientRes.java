/*
 * A background item defined by its colours, orientation and GradientDrawable type, whose icon is
 * drawn from those same settings.
 */
package pridatix.libfuncview.res;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

import photogrid.photoeditor.sysresource.ResourceItem;

/** A gradient background; graType is a GradientDrawable gradient type (0 linear, 1 radial, 2 sweep). */
public class GradientRes extends ResourceItem {
    private int[] colors;
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    private int graType;

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }

    public void setGraType(int graType) {
        this.graType = graType;
    }

    /** The gradient drawn on a 100 x 100 icon. */
    @Override
    public Bitmap getIconBitmap() {
        // A new bitmap on every call, owned by the caller.
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        GradientDrawable d = new GradientDrawable(orientation, colors);
        d.setGradientType(graType);
        // 50 px is half of the 100 px side, so a radial gradient reaches the middle of each edge;
        // linear and sweep gradients ignore the radius.
        d.setGradientRadius(50f);
        d.setBounds(0, 0, 100, 100);
        d.draw(new Canvas(b));
        return b;
    }
}
