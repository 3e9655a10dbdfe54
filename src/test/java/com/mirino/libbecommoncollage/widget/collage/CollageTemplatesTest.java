/*
 * Checks, under Robolectric with native graphics, the layouts CollageTemplates builds for one to
 * nine photos. For each count it checks how many layouts there are, that their names are unique,
 * that each has one cell per photo inside the square of side TemplatePath.SIZE, and that the icon
 * and preview are the same 300-pixel-wide bitmap. A second test gives the single photo's width and
 * height and expects the first template to be a frame shaped like that photo.
 */
package com.mirino.libbecommoncollage.widget.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import photogrid.photoeditor.syscollagelib.template.CollageTemplate;
import photogrid.photoeditor.syscollagelib.template.shape.TemplatePath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Which layouts the template bar offers for a photo count, and that each can be filled and previewed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTemplatesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds n solid 40x30 bitmaps whose hue steps by 40 degrees (0, 40, 80 and so on), so the
     * photos that fillBitmaps places in the cells differ from each other.
     */
    private static List<Bitmap> photos(int n) {
        List<Bitmap> photos = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.HSVToColor(new float[]{i * 40f, 1f, 1f}));
            photos.add(b);
        }
        return photos;
    }

    @Test
    public void everyCountFrom1To9GetsItsOwnLayoutsEachWithOneCellPerPhoto() {
        // Expected layout count, indexed by photo count; index 0 is never read because the loop
        // starts at 1.
        int[] expected = {0, 11, 44, 48, 49, 22, 13, 11, 10, 11};
        for (int n = 1; n <= 9; n++) {
            CollageTemplates set = new CollageTemplates(context, n);
            assertEquals("count for " + n, expected[n], set.getCount());
            // The icon checks below run only after the templates have been filled with the n
            // photos.
            set.fillBitmaps(photos(n));
            Set<String> names = new HashSet<>();
            for (CollageTemplate t : set.getTemplates()) {
                String name = n + " photos, " + t.getName();
                // HashSet.add returns false on a repeat, so a duplicate name within one photo
                // count fails with that name as the message.
                assertTrue(name, names.add(t.getName()));
                assertEquals(name, n, t.getPathList().size());
                for (TemplatePath cell : t.getPathList()) {
                    // At scale 1 the bounds are in template units, so each cell must lie within
                    // 0..SIZE and be wider and taller than 100.
                    Rect r = cell.getBounds(1f);
                    assertTrue(name, r.left >= 0 && r.top >= 0 && r.right <= TemplatePath.SIZE && r.bottom <= TemplatePath.SIZE);
                    assertTrue(name, r.width() > 100 && r.height() > 100);
                }
                assertEquals(name, 300, t.getIconBitmap().getWidth());
                // Reference comparison: the icon and the preview must be one object, not two equal
                // bitmaps.
                assertTrue(name, t.getIconBitmap() == t.getPreviewBitmap());
            }
        }
    }

    @Test
    public void aSinglePhotoAlsoGetsAFrameOfItsOwnShapeFirst() {
        // A 300x600 photo is 1:2, so its frame takes the full height and half the width, centred
        // horizontally; the tolerance of 1 allows for rounding.
        Rect portrait = new CollageTemplates(context, 1, 300, 600).getTemplate(0).getPathList().get(0).getBounds(1f);
        assertEquals(TemplatePath.SIZE, portrait.height());
        assertEquals(TemplatePath.SIZE / 2, portrait.width(), 1);
        assertEquals(TemplatePath.SIZE / 2, portrait.centerX(), 1);

        CollageTemplates landscape = new CollageTemplates(context, 1, 400, 300);
        // 12 here against 11 for one photo with no size given: the extra entry is the photo-shaped
        // frame at index 0.
        assertEquals(12, landscape.getCount());
        assertEquals("g1_n_c", landscape.getTemplate(0).getName());
        Rect wide = landscape.getTemplate(0).getPathList().get(0).getBounds(1f);
        assertEquals(TemplatePath.SIZE, wide.width());
        // 400x300 is 4:3, so the frame takes the full width and three quarters of the height,
        // centred vertically.
        assertEquals(TemplatePath.SIZE * 3 / 4, wide.height(), 1);
        assertEquals(TemplatePath.SIZE / 2, wide.centerY(), 1);
    }
}
