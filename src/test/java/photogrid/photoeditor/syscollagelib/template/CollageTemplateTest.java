/*
 * Configures a CollageTemplate with a pack folder, its TemplateInfo.xml, the asset source and a
 * round radius of 40, then reads its cells through getPathList. The first call parses the file,
 * and later calls hand back the same list; a folder with no info file yields an empty list. The
 * checks cover bounds, overlap and border flags, the defaults for unset padding, corner and
 * margin, and the cell count.
 */
package photogrid.photoeditor.syscollagelib.template;

import android.content.Context;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import photogrid.photoeditor.location.AssetSource;
import photogrid.photoeditor.syscollagelib.template.shape.TemplatePath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A pack template's cells, read from its TemplateInfo.xml the first time they are asked for. */
@RunWith(RobolectricTestRunner.class)
public class CollageTemplateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every setter must run before getPathList, since that call reads the file; the radius 40 is
     * what unset corners and margins fall back to.
     */
    private CollageTemplate pack(String folder) {
        CollageTemplate t = new CollageTemplate();
        t.setContext(context);
        t.setFolderPath(folder);
        t.setInfoFileName(folder + "TemplateInfo.xml");
        t.setInfoSource(AssetSource.ASSERT);
        t.setRoundRadius(40);
        return t;
    }

    @Test
    public void packCellsComeFromTheInfoFileInDrawingOrder() {
        CollageTemplate overlapping = pack("template/3/5/");
        List<TemplatePath> cells = overlapping.getPathList();
        assertEquals(3, cells.size());
        // The same list object comes back, so the file is parsed only once.
        assertSame(cells, overlapping.getPathList());
        // At scale 1 the first cell covers the whole 3060-unit square, and the next two sit side
        // by side in its top half.
        assertEquals(new Rect(0, 0, 3060, 3060), cells.get(0).getBounds(1f));
        assertEquals(new Rect(204, 200, 1428, 1424), cells.get(1).getBounds(1f));
        assertEquals(new Rect(1632, 200, 2856, 1424), cells.get(2).getBounds(1f));
        assertFalse(cells.get(0).isOverlapping());
        assertTrue(cells.get(0).isBorderEnabled());
        assertTrue(cells.get(2).isOverlapping());
        assertFalse(cells.get(2).isBorderEnabled());
        // unset values: padding 10, corner and margin the template's round radius
        assertEquals(10, cells.get(1).getPadding());
        assertEquals(40, cells.get(1).getCorner());
        assertEquals(40, cells.get(1).getMargin());
        assertTrue(cells.get(1).isSelectable());
        assertEquals(4, cells.get(1).getPoints().size());
        assertEquals(3, overlapping.getImageCount());

        // Pack 6/1 gives six cells, and the missing pack 6/99 gives none without throwing.
        assertEquals(6, pack("template/6/1/").getPathList().size());
        assertEquals(0, pack("template/6/99/").getPathList().size());
    }
}
