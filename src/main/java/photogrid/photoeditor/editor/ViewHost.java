/*
 * Turns touch events on a view into moves, scales and rotations of one selected LayerItem. onTouch
 * snapshots the layer's position, scale and rotation when a gesture starts, picks a mode from
 * where the fingers land, and on each move recomputes the layer's values from those snapshots
 * rather than adding small steps. touchesHandle and touchesBorder hit-test against the layer's
 * corner array, and draw paints the outline and handle from the same corners. setSelected has to
 * be called before any gesture can act, and it invalidates the view so the outline appears or
 * clears.
 */
package photogrid.photoeditor.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import photogrid.photoeditor.layeritem.LayerItem;

/**
 * Moves, scales and rotates the selected layer of a view: one finger inside it drags, one finger
 * on its corner handle (bottom-right) scales and rotates about its centre, two fingers pinch and
 * twist. While hover is set the selected layer is outlined and shows its handle.
 */
public class ViewHost {
    /**
     * The current gesture mode; only down and pointer-down events choose one, and any up or cancel
     * event returns it to NONE.
     */
    private static final int NONE = 0, DRAG = 1, HANDLE = 2, PINCH = 3;
    /**
     * Set by setSelected whenever a layer is selected; it gates the handle hit-test and drawing,
     * but not border hits or dragging.
     */
    public boolean hover;
    private final View view;
    private LayerItem selected;
    private final float handleRadius;
    private final float borderSlop;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = NONE;
    /**
     * Gesture-start snapshots; moves are computed from these, so rounding in a drag never adds up
     * over many events.
     */
    private float downX, downY, startDist, startAngle, startScale, startRotation;
    private int startX, startY;

    public ViewHost(View view) {
        this.view = view;
        // Converts dp sizes to pixels; at density 2 the handle radius is 32 px and the border slop
        // 20 px.
        float density = view.getResources().getDisplayMetrics().density;
        handleRadius = 16 * density;
        borderSlop = 10 * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(0xFFFFFFFF);
        handlePaint.setColor(0xFF2196F3);
    }

    public Context getContext() {
        return view.getContext();
    }

    public LayerItem getSelected() {
        return selected;
    }

    public void setSelected(LayerItem item) {
        selected = item;
        hover = item != null;
        view.invalidate();
    }

    public boolean touchesHandle(int x, int y) {
        if (selected == null || !hover) {
            return false;
        }
        // Corners come as x,y pairs; c[4], c[5] is the third corner, the same point where draw
        // puts the handle dot.
        float[] c = selected.getCorners();
        // The hit radius is handleRadius while the drawn dot uses half of it, so the touch target
        // is twice the visible dot.
        return Math.hypot(x - c[4], y - c[5]) <= handleRadius;
    }

    public boolean touchesBorder(int x, int y) {
        if (selected == null) {
            return false;
        }
        float[] c = selected.getCorners();
        // Edges run from corner i to corner (i+1)%4, so the last edge closes from the fourth
        // corner back to the first.
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            if (segmentDistance(x, y, c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1]) <= borderSlop) {
                return true;
            }
        }
        return false;
    }

    public boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset first, so a touch with nothing selected, or outside the layer, leaves mode
                // NONE and later moves change nothing.
                mode = NONE;
                if (selected == null) {
                    break;
                }
                downX = event.getX();
                downY = event.getY();
                startX = selected.x;
                startY = selected.y;
                startScale = selected.scale;
                startRotation = selected.rotation;
                // The handle is tested before the body, so a touch on a handle that overlaps the
                // layer scales instead of dragging.
                if (touchesHandle((int) downX, (int) downY)) {
                    mode = HANDLE;
                    // Distance and angle are taken from selected.x, selected.y, which serves as
                    // the pivot for scaling and rotating.
                    startDist = (float) Math.hypot(downX - selected.x, downY - selected.y);
                    startAngle = angle(selected.x, selected.y, downX, downY);
                } else if (selected.contains(downX, downY) || touchesBorder((int) downX, (int) downY)) {
                    mode = DRAG;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger does not restart it. The
                // scale and rotation are snapshotted again, so a pinch continues from any handle
                // change already made.
                if (selected != null && event.getPointerCount() == 2) {
                    mode = PINCH;
                    startScale = selected.scale;
                    startRotation = selected.rotation;
                    startDist = spacing(event);
                    startAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    break;
                }
                if (mode == DRAG) {
                    // The finger's offset from the down point is added to the start position, e.g.
                    // start 100, down at 40, now at 55 gives x 115.
                    selected.x = startX + Math.round(event.getX() - downX);
                    selected.y = startY + Math.round(event.getY() - downY);
                } else if (mode == HANDLE && startDist > 0) {
                    float d = (float) Math.hypot(event.getX() - selected.x, event.getY() - selected.y);
                    // Scale follows the ratio of distances, e.g. startScale 1, startDist 100, now
                    // 150 gives 1.5; it never drops below 0.05.
                    selected.scale = Math.max(0.05f, startScale * d / startDist);
                    selected.rotation = startRotation + angle(selected.x, selected.y, event.getX(), event.getY()) - startAngle;
                } else if (mode == PINCH && event.getPointerCount() >= 2 && startDist > 0) {
                    selected.scale = Math.max(0.05f, startScale * spacing(event) / startDist);
                    selected.rotation = startRotation + angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - startAngle;
                }
                // Redraws on every move, even in mode NONE.
                view.invalidate();
                break;
            // Lifting either finger of a pinch ends the gesture; the remaining finger does nothing
            // until a new down event.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // Always returns true, so the view keeps receiving the rest of every gesture.
        return true;
    }

    public void draw(Canvas canvas) {
        if (!hover || selected == null) {
            return;
        }
        float[] c = selected.getCorners();
        Path path = new Path();
        path.moveTo(c[0], c[1]);
        path.lineTo(c[2], c[3]);
        path.lineTo(c[4], c[5]);
        path.lineTo(c[6], c[7]);
        path.close();
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(c[4], c[5], handleRadius / 2, handlePaint);
    }

    private static float spacing(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(float x0, float y0, float x1, float y1) {
        // Degrees in -180..180; with screen y pointing down, clockwise turns give growing angles.
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }

    /**
     * Projects the point onto the segment, clamps t to 0..1 and measures to that closest point;
     * for A(0,0), B(10,0), P(15,3), t is 1.5 and clamps to 1, giving about 5.83. A zero-length
     * edge measures to A.
     */
    private static double segmentDistance(float px, float py, float ax, float ay, float bx, float by) {
        float dx = bx - ax, dy = by - ay;
        float len = dx * dx + dy * dy;
        float t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / len));
        return Math.hypot(px - (ax + t * dx), py - (ay + t * dy));
    }
}
