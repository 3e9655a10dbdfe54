/*
 * Checks LayerController's hit testing and touch handling on three layers built from 40 x 40
 * bitmaps. setUp wires an Editor, a ViewHost around a plain View and a listener into the
 * controller, then adds the layers in order, so the last one added is the topmost, as a tapped
 * layer's move to index 2 confirms. Touches go straight into handleTouch as synthetic
 * MotionEvents; the host reports the selected layer and the listener logs selections and empty
 * touches into a list the tests read.
 */
package photogrid.photoeditor.layer;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.editor.EditListener;
import photogrid.photoeditor.editor.Editor;
import photogrid.photoeditor.editor.ViewHost;
import photogrid.photoeditor.layeritem.LayerContent;
import photogrid.photoeditor.layeritem.LayerItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The free collage's layer rules: which photo a point hits, and how touches select, move and raise photos. */
@RunWith(RobolectricTestRunner.class)
public class LayerControllerTest {
    private final LayerController controller = new LayerController();
    private final List<String> events = new ArrayList<>();
    private ViewHost host;
    private LayerItem bottom, tilted, hidden;

    @Before
    public void setUp() {
        host = new ViewHost(new View(RuntimeEnvironment.getApplication()));
        controller.setEditor(new Editor());
        controller.attachHost(host);
        controller.setListener(new EditListener() {
            public void onLayerPressed(LayerContent c) {
            }

            public void onLayerSelected(LayerContent c) {
                events.add("selected " + c.id);
            }

            public void onEmptyTouch() {
                events.add("empty");
            }

            public void onDoubleTap() {
            }

            public void onDrag() {
            }

            public void onBorderTouch() {
            }
        });
        bottom = layer(0, 100, 100, 2f, 0f);   // 80 x 80 square over 60..140
        tilted = layer(1, 120, 100, 1f, 45f);  // 40 x 40 square turned into a diamond round (120, 100)
        hidden = layer(2, 100, 100, 1f, 0f);
        // hidden is made invisible only after joining the list, so it stays topmost and hit tests
        // must pass over it.
        hidden.visible = false;
    }

    /**
     * x and y are the layer's centre, as the bounds in setUp show; each call appends to the
     * controller's list, so call order sets the stacking.
     */
    private LayerItem layer(int id, int x, int y, float scale, float rotation) {
        LayerContent content = new LayerContent(id);
        content.setBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        LayerItem item = new LayerItem(content);
        item.x = x;
        item.y = y;
        item.scale = scale;
        item.rotation = rotation;
        controller.addLayer(item);
        return item;
    }

    /**
     * Down time and event time are the same instant; the event is recycled as soon as handleTouch
     * returns, so the controller must not keep it.
     */
    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        controller.handleTouch(e);
        e.recycle();
    }

    /**
     * The turned square's half-diagonal is 20 * sqrt(2) ≈ 28.3, so (145, 100), 25 right of its
     * centre, is inside the diamond, while (137, 117) gives 17 + 17 = 34 > 28.3 and lands only in
     * bottom's 60..140.
     */
    @Test
    public void aPointHitsTheTopmostVisibleLayerUnderItAsScaledAndTurned() {
        assertSame(tilted, controller.findLayerAt(100, 100));   // hidden layer on top is skipped
        assertSame(tilted, controller.findLayerAt(145, 100));   // diamond tip, outside the unturned square
        assertSame(bottom, controller.findLayerAt(137, 117));   // unturned square's corner, outside the diamond
        assertSame(bottom, controller.findLayerAt(62, 62));     // only inside the scaled layer
        assertNull(controller.findLayerAt(150, 130));
        assertNull(controller.findLayerAt(58, 100));
    }

    @Test
    public void aTapSelectsAndRaisesTheLayerADragMovesItAndAnEmptyTouchDeselects() {
        // (70, 70) lies only in bottom, since the diamond's left tip is at 120 - 28.3 ≈ 91.7; the
        // tap selects bottom and moves it to the end of the list, so (120, 100), which hit tilted
        // before, now hits bottom.
        touch(MotionEvent.ACTION_DOWN, 70, 70);
        touch(MotionEvent.ACTION_UP, 70, 70);
        assertSame(bottom, host.getSelected());
        assertSame(bottom, controller.getLayers().get(2));
        assertTrue(events.contains("selected 0"));
        assertSame(bottom, controller.findLayerAt(120, 100));

        // bottom is now on top, so the press at (80, 80) takes it; the move of +10, -5 shifts its
        // centre from (100, 100) to (110, 95) while tilted keeps x 120.
        touch(MotionEvent.ACTION_DOWN, 80, 80);
        touch(MotionEvent.ACTION_MOVE, 90, 75);
        touch(MotionEvent.ACTION_UP, 90, 75);
        assertEquals(110, bottom.x);
        assertEquals(95, bottom.y);
        assertEquals(120, tilted.x);

        // A press alone on (10, 10), outside every layer, already clears the selection and reports
        // the empty touch.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        assertNull(host.getSelected());
        assertTrue(events.contains("empty"));
    }
}
