/*
 * For each LayoutCatalog.AspectRatio, getLayouts must return 51 layouts, and the same list object
 * on a second call without growing. filterBySlotCount must then split them into 3 one-slot layouts
 * and 6 for each count from 2 to 9 (3 + 8 * 6 = 51). It must return none for 0, for 10 and for a
 * null ratio. Every slot of the 2-to-9 layouts must have its point strictly inside 0..306, a
 * positive offsetY and an offsetX of magnitude below 1.
 */
package photogrid.photoeditor.collage.template;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The free collage's layout tables: how many layouts each photo count gets, per aspect ratio. */
@RunWith(RobolectricTestRunner.class)
public class LayoutCatalogTest {

    @Test
    public void eachRatioHasThreeSingleLayoutsAndSixForEachCountUpToNine() {
        LayoutCatalog catalog = new LayoutCatalog();
        for (LayoutCatalog.AspectRatio ratio : LayoutCatalog.AspectRatio.values()) {
            List<PointDataList> all = catalog.getLayouts(ratio);
            assertEquals(ratio.name(), 51, all.size());
            // assertSame shows that the list is cached; the size is checked again so that a second
            // call cannot have appended to it.
            assertSame(all, catalog.getLayouts(ratio));
            assertEquals(ratio.name(), 51, all.size());
            assertEquals(0, catalog.filterBySlotCount(ratio, 0).size());
            assertEquals(3, catalog.filterBySlotCount(ratio, 1).size());
            for (int n = 2; n <= 9; n++) {
                List<PointDataList> layouts = catalog.filterBySlotCount(ratio, n);
                assertEquals(ratio + " " + n, 6, layouts.size());
                for (PointDataList layout : layouts) {
                    for (PointData slot : layout.items) {
                        String where = ratio + " " + layout.getName();
                        assertTrue(where, slot.point.x > 0 && slot.point.x < 306 && slot.point.y > 0 && slot.point.y < 306);
                        assertTrue(where, slot.offsetY > 0 && Math.abs(slot.offsetX) < 1);
                    }
                }
            }
            assertEquals(0, catalog.filterBySlotCount(ratio, 10).size());
        }
        assertEquals(0, catalog.filterBySlotCount(null, 2).size());
    }
}
