/*
 * Contract for a canvas overlay that takes touch events and draws itself.
 */
package pridatix.libfuncview.sticker;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface TouchTool {

    boolean isActive();

    void onTouch(MotionEvent event);

    void draw(Canvas canvas);
}
