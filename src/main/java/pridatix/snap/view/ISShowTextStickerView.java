/*
 * Keeps the items in a list whose order is both draw order and hit order: the last item is drawn
 * on top and tested first, and touching an item moves it to the end. Each item carries one matrix
 * from its own content space to view coordinates, and placing, dragging, turning and surface
 * changes all edit that matrix. A two-finger or handle gesture must begin with startGesture, which
 * saves the start state that turn then reads.
 */
package pridatix.snap.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.systexttextview.PSSInstaTextView3;
import photogrid.photoeditor.text.TextDrawer;

/**
 * The layer of stickers and text labels over a picture. It lays itself over the host's sticker
 * canvas; an item is dragged with one finger, scaled and turned with two fingers or with its
 * lower-right handle, removed with its upper-left handle, and a second tap on a text label
 * reopens it in the text editor. The host draws the items into its output with drawStickers.
 */
public class ISShowTextStickerView extends View {
    /**
     * Items made here get either a bitmap or a label; content() checks the bitmap first and
     * otherwise uses the text.
     */
    private static class Item {
        Bitmap bitmap;
        TextDrawer text;
        final Matrix matrix = new Matrix();
        final RectF bounds = new RectF();

        /**
         * This is recomputed on each call, so a label whose text changed gets its new size. Labels
         * get an 8-pixel margin on every side, so a 100x40 text gives (-8,-8)-(108,48).
         */
        RectF content() {
            if (bitmap != null) {
                bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            } else {
                Rect r = text.getContentRect();
                bounds.set(-8, -8, r.width() + 8, r.height() + 8);
            }
            return bounds;
        }

        /**
         * Returns the four corners clockwise from the upper left, then the centre at indices 8 and
         * 9, all mapped to view coordinates. Callers use 0-1 for the delete handle, 4-5 for the
         * turn handle and 8-9 for the centre.
         */
        float[] corners() {
            RectF c = content();
            float[] pts = {c.left, c.top, c.right, c.top, c.right, c.bottom, c.left, c.bottom, c.centerX(), c.centerY()};
            matrix.mapPoints(pts);
            return pts;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private final RectF surface = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * A snapshot of the selected item's matrix taken when a scale-and-turn gesture begins; turn
     * always restarts from it, so the changes do not compound.
     */
    private final Matrix startMatrix = new Matrix();
    /**
     * The drawn radius of both handles; touches count within 1.5 times this.
     */
    private final float handleRadius;
    private final int touchSlop;
    private PSSInstaTextView3 instaTextView;
    /**
     * Once the host sets the surface, view size changes stop replacing it.
     */
    private boolean surfaceSet;
    private Item selected;
    /**
     * tapOnSelected means the finger went down on the item already selected. moved means the
     * gesture passed touch slop or used two fingers. handleDrag means the gesture started on the
     * turn handle.
     */
    private boolean tapOnSelected, moved, handleDrag;
    private float downX, downY, lastX, lastY, startDist, startAngle;

    public ISShowTextStickerView(Context context) {
        this(context, null);
    }

    public ISShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(0xFFFFFFFF);
    }

    /** The text view whose editor reopens a tapped label. */
    public void setInstaTextView(PSSInstaTextView3 instaTextView) {
        this.instaTextView = instaTextView;
    }

    /** Lays this layer over the host's sticker canvas, filling it. */
    public void setStickerCanvasView(ViewGroup canvasView) {
        // A view can have only one parent, so it is detached before being added to the new canvas.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        canvasView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Sets the picture's surface (in this view's coordinates); items follow it when it changes. */
    public void setSurfaceSize(RectF rect) {
        surfaceSet = true;
        moveSurface(rect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!surfaceSet) {
            // Until the host gives a surface, the whole view is the surface.
            moveSurface(new RectF(0, 0, w, h));
        }
    }

    private void moveSurface(RectF rect) {
        // If the old or the new surface is empty, the items are not moved; the rect is only
        // stored.
        if (!surface.isEmpty() && !rect.isEmpty()) {
            float sx = rect.width() / surface.width();
            float sy = rect.height() / surface.height();
            // Items scale uniformly by the smaller ratio, so they keep their shape, while their
            // centres move by each axis's own ratio. For example, going from 100x200 to 200x200
            // gives sx 2, sy 1 and s 1, so a centre at (50,100) ends at (100,100).
            float s = Math.min(sx, sy);
            for (Item item : items) {
                float[] p = item.corners();
                float cx = p[8], cy = p[9];
                // The centre is first moved to the origin and scaled there, then placed at its
                // relative spot in the new surface.
                item.matrix.postTranslate(-cx, -cy);
                item.matrix.postScale(s, s);
                item.matrix.postTranslate(rect.left + (cx - surface.left) * sx, rect.top + (cy - surface.top) * sy);
            }
        }
        surface.set(rect);
        invalidate();
    }

    private RectF currentSurface() {
        // Falls back to the view's bounds while no surface is set; otherwise it returns the field
        // itself, which callers here only read.
        return surface.isEmpty() ? new RectF(0, 0, getWidth(), getHeight()) : surface;
    }

    private void addItem(Item item) {
        RectF s = currentSurface();
        RectF c = item.content();
        // Stickers start with their longer side at 40 percent of the surface's shorter side, and
        // labels start at scale 1. For example, a 200x100 bitmap on a 1000x800 surface gets
        // 800*0.4/200 = 1.6, giving 320x160.
        float scale = item.bitmap != null ? Math.min(s.width(), s.height()) * 0.4f / Math.max(c.width(), c.height()) : 1f;
        // Either kind is then shrunk to at most 90 percent of the surface width, so a 1200-wide
        // label on a 1000-wide surface gets 0.75.
        if (c.width() * scale > s.width() * 0.9f) {
            scale = s.width() * 0.9f / c.width();
        }
        // A non-positive scale, from empty content, leaves the new item's matrix unscaled.
        if (scale > 0) {
            item.matrix.setScale(scale, scale);
        }
        item.matrix.postTranslate(s.centerX() - c.centerX() * scale, s.centerY() - c.centerY() * scale);
        items.add(item);
        selected = item;
        invalidate();
    }

    public void addSticker(Bitmap bitmap) {
        Item item = new Item();
        item.bitmap = bitmap;
        addItem(item);
    }

    public void addText(TextDrawer text) {
        Item item = new Item();
        item.text = text;
        addItem(item);
    }

    /**
     * Matches by identity, not equals; the first item holding that label wins.
     */
    private Item find(TextDrawer text) {
        for (Item item : items) {
            if (item.text == text) {
                return item;
            }
        }
        return null;
    }

    /** After an edit the label keeps its centre. */
    public void updateText(TextDrawer text, float oldCenterX, float oldCenterY) {
        Item item = find(text);
        if (item != null) {
            float[] p = item.corners();
            // The label's size may have changed, so its mapped centre is moved back to where it
            // was before the edit.
            item.matrix.postTranslate(oldCenterX - p[8], oldCenterY - p[9]);
            invalidate();
        }
    }

    /** The centre of a label on this layer, or null. */
    public float[] getTextCenter(TextDrawer text) {
        Item item = find(text);
        if (item == null) {
            return null;
        }
        float[] p = item.corners();
        return new float[]{p[8], p[9]};
    }

    public void removeText(TextDrawer text) {
        Item item = find(text);
        if (item != null) {
            items.remove(item);
            // The selection is cleared so that onDraw and touches never use a removed item.
            if (selected == item) {
                selected = null;
            }
            invalidate();
        }
    }

    public int getStickerCount() {
        return items.size();
    }

    /** Bitmap stickers only, labels not counted. */
    public int getStickerNoFreeCount() {
        int count = 0;
        for (Item item : items) {
            if (item.bitmap != null) {
                count++;
            }
        }
        return count;
    }

    public void clearStickers() {
        items.clear();
        selected = null;
        invalidate();
    }

    private void drawItems(Canvas canvas) {
        for (Item item : items) {
            if (item.bitmap != null) {
                canvas.drawBitmap(item.bitmap, item.matrix, bitmapPaint);
            } else {
                // Labels draw themselves in content space, so the matrix is applied to the canvas
                // and undone afterwards.
                canvas.save();
                canvas.concat(item.matrix);
                item.text.draw(canvas);
                canvas.restore();
            }
        }
    }

    /** Draws every item onto an output canvas of width x height that shows the surface. */
    public void drawStickers(Canvas canvas, int width, int height) {
        RectF s = currentSurface();
        if (s.isEmpty()) {
            return;
        }
        canvas.save();
        // Maps the surface onto the output. For example, a surface (100,50)-(500,350) drawn at
        // 1200x900 is scaled by 3 on both axes, and (100,50) lands at the origin.
        canvas.scale(width / s.width(), height / s.height());
        canvas.translate(-s.left, -s.top);
        drawItems(canvas);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawItems(canvas);
        if (selected != null) {
            float[] p = selected.corners();
            for (int i = 0; i < 4; i++) {
                // j wraps to 0 after 3, closing the frame from the lower-left corner back to the
                // upper-left one.
                int j = (i + 1) % 4;
                canvas.drawLine(p[2 * i], p[2 * i + 1], p[2 * j], p[2 * j + 1], framePaint);
            }
            // Both handles sit on mapped corners, so they follow the item's rotation.
            handlePaint.setColor(0xFFE53935);
            canvas.drawCircle(p[0], p[1], handleRadius, handlePaint);
            handlePaint.setColor(0xFF1E88E5);
            canvas.drawCircle(p[4], p[5], handleRadius, handlePaint);
        }
    }

    private Item itemAt(float x, float y) {
        float[] pt = new float[2];
        Matrix inverse = new Matrix();
        // Searching from the top item down makes the item drawn on top win where items overlap.
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            pt[0] = x;
            pt[1] = y;
            // The touch is mapped back into content space and tested against the unrotated
            // rectangle. An item whose matrix cannot be inverted, for example one scaled to zero,
            // can never be hit.
            if (item.matrix.invert(inverse)) {
                inverse.mapPoints(pt);
                if (item.content().contains(pt[0], pt[1])) {
                    return item;
                }
            }
        }
        return null;
    }

    private static boolean near(float x, float y, float px, float py, float r) {
        return Math.hypot(x - px, y - py) <= r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                moved = false;
                handleDrag = false;
                tapOnSelected = false;
                if (selected != null) {
                    float[] p = selected.corners();
                    // Handles are checked before items, so they work even where they stick out
                    // past the item or overlap another item.
                    if (near(x, y, p[0], p[1], handleRadius * 1.5f)) {
                        items.remove(selected);
                        selected = null;
                        invalidate();
                        return true;
                    }
                    if (near(x, y, p[4], p[5], handleRadius * 1.5f)) {
                        handleDrag = true;
                        startGesture(p[8], p[9], x, y);
                        return true;
                    }
                }
                Item hit = itemAt(x, y);
                if (hit == null) {
                    if (selected != null) {
                        selected = null;
                        invalidate();
                    }
                    // Returning false on empty space means this view gets no more events of this
                    // gesture.
                    return false;
                }
                // Remembering whether the item was already selected lets ACTION_UP open the editor
                // only on a second tap.
                tapOnSelected = hit == selected;
                selected = hit;
                items.remove(hit);
                items.add(hit);
                downX = lastX = x;
                downY = lastY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a two-finger gesture; a third finger starts
                // nothing new.
                if (selected != null && event.getPointerCount() == 2) {
                    startGesture(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return false;
                }
                // Turn scales and rotates about the centre, so the centre read from the current
                // matrix equals the start centre.
                if (handleDrag) {
                    float[] p = selected.corners();
                    turn(p[8], p[9], x, y);
                } else if (event.getPointerCount() >= 2) {
                    turn(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    // Two-finger gestures count as moved, so they never reopen the editor.
                    moved = true;
                } else {
                    // Slop is measured from the down point, not the last point, so slow creeping
                    // counts once it adds up; the item follows the finger even inside the slop.
                    if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                        moved = true;
                    }
                    selected.matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the drag continues from the finger that stays, so the item
                // does not jump; keep is 1 if the first finger lifted, else 0.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                return true;
            case MotionEvent.ACTION_UP:
                // The editor opens only for a label that was already selected, tapped without
                // movement and not through a handle.
                if (tapOnSelected && !moved && !handleDrag && selected != null && selected.text != null && instaTextView != null) {
                    instaTextView.editLabel(selected.text);
                }
                handleDrag = false;
                return true;
            default:
                return true;
        }
    }

    private void startGesture(float x0, float y0, float x1, float y1) {
        startMatrix.set(selected.matrix);
        startDist = (float) Math.hypot(x1 - x0, y1 - y0);
        startAngle = (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }

    /** Scales and turns the selected item about its centre by the change of the line (x0,y0)-(x1,y1). */
    private void turn(float x0, float y0, float x1, float y1) {
        float dist = (float) Math.hypot(x1 - x0, y1 - y0);
        // A zero start or current length would give no scale or an infinite one, so that move is
        // skipped.
        if (startDist <= 0 || dist <= 0) {
            return;
        }
        float angle = (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
        // Restarting from the saved matrix makes scale and angle relative to the gesture start.
        // For example, a line of 100 px at 0 degrees that is now 150 px at 90 degrees gives scale
        // 1.5 and a 90-degree turn.
        selected.matrix.set(startMatrix);
        float[] p = selected.corners();
        selected.matrix.postScale(dist / startDist, dist / startDist, p[8], p[9]);
        selected.matrix.postRotate(angle - startAngle, p[8], p[9]);
    }
}
