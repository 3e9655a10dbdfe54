/*
 * Builds a FreeView in a real activity, gives it two solid-coloured photos and a 200 x 250 canvas,
 * and checks that saving scales the canvas to the requested long side while each photo's colour
 * stays at its slot's point in the first two-slot COMPOSE_43 layout. The view is then laid out at
 * 100 x 125 and saved again, showing the arrangement follows the new size. Native graphics mode
 * makes the saved pixels real.
 */
package photogrid.photoeditor.libfreeview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import photogrid.photoeditor.collage.template.LayoutCatalog;
import photogrid.photoeditor.collage.template.PointData;

import static org.junit.Assert.assertEquals;

/** The free canvas's size rules: layouts by shape, a resize keeps the arrangement, the save keeps the shape. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeViewTest {
    private static Bitmap photo(int colour) {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }

    /**
     * The result is read as soon as saveImage returns, so this relies on the callback running
     * before then.
     */
    private static Bitmap save(FreeView view, int max) {
        Bitmap[] out = new Bitmap[1];
        view.saveImage(max, b -> out[0] = b);
        return out[0];
    }

    @Test
    public void aTallCanvasUsesTallLayoutsAndResizeAndSaveKeepEachPhotoAtItsRelativePlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FreeView view = new FreeView(activity, null);
        int[] colours = {Color.RED, Color.BLUE};
        view.setImages(Arrays.asList(photo(colours[0]), photo(colours[1])), Arrays.asList(Uri.EMPTY, Uri.EMPTY));
        view.setSize(200, 250);
        List<PointData> slots = new LayoutCatalog().filterBySlotCount(LayoutCatalog.AspectRatio.COMPOSE_43, 2).get(0).items;

        // 250 is the long side, so the factor is 800 / 250 = 3.2 and the width becomes 200 * 3.2 =
        // 640.
        Bitmap saved = save(view, 800);
        assertEquals(640, saved.getWidth());
        assertEquals(800, saved.getHeight());
        for (int i = 0; i < 2; i++) {
            Point p = slots.get(i).point;
            // Slot points are on a 306-unit scale per axis; a point at x 153 maps to 153 * 640 /
            // 306 = 320 with integer division.
            assertEquals(colours[i], saved.getPixel(p.x * 640 / 306, p.y * 800 / 306));
        }

        // 100 x 125 keeps the 4:5 shape, so a long side of 500 gives 400 x 500.
        view.layout(0, 0, 100, 125);
        saved = save(view, 500);
        assertEquals(400, saved.getWidth());
        assertEquals(500, saved.getHeight());
        for (int i = 0; i < 2; i++) {
            Point p = slots.get(i).point;
            assertEquals(colours[i], saved.getPixel(p.x * 400 / 306, p.y * 500 / 306));
        }
    }
}
