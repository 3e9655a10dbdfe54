/*
 * Edits four tone curves, one per channel, of which only the current one is drawn and touched.
 * setBitmap fills a 256-level histogram per channel as the backdrop. onDraw paints that histogram,
 * a quarter grid, the curve sampled through evaluate and its points. onTouchEvent edits the
 * current curve's point list in place, then reports that curve to the listener. Points stay sorted
 * by x with inner x values kept apart, which evaluate relies on.
 */
package pridatix.libfuncview.curve;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A square tone-curve editor over the picture's histogram. Touching near a point drags it, touching
 * elsewhere adds one; dragging an inner point off the sides removes it. Points are in 0..1 with y
 * up, and the curve is the natural cubic spline through them, as the tone curve filter uses.
 */
public class CurveView extends View {
    public enum CurveChannel {RGB, Red, Green, Blue}

    /**
     * Side of the square in pixels; onMeasure ignores the parent's spec, and all touch and draw
     * maths divides by it.
     */
    private final int size;
    private final CurveData[] curves = new CurveData[4];
    private CurveChannel current = CurveChannel.RGB;
    private final int[][] histograms = new int[4][256];
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint histPaint = new Paint();
    private CurveTouchListener listener;
    /**
     * The point under the finger between down and up; null when the touch hit nothing or the point
     * was removed.
     */
    private PointF dragging;

    public CurveView(Context context, int size) {
        super(context);
        this.size = size;
        for (CurveChannel c : CurveChannel.values()) {
            curves[c.ordinal()] = new CurveData(c);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        gridPaint.setColor(0x66FFFFFF);
        histPaint.setColor(0x33FFFFFF);
    }

    public void setCurveTouchEventCallBack(CurveTouchListener listener) {
        this.listener = listener;
    }

    public void setCurveCurrent(CurveChannel channel) {
        current = channel;
        invalidate();
    }

    /**
     * Counts the picture's levels per channel (RGB counts luminance) for the backdrop.
     */
    public void setBitmap(Bitmap bitmap) {
        // Cleared first so a null or recycled bitmap leaves an empty backdrop rather than the last
        // picture's.
        for (int[] h : histograms) java.util.Arrays.fill(h, 0);
        if (bitmap == null || bitmap.isRecycled()) return;
        // Sampling a 64 by 64 copy keeps the count at 4096 pixels whatever the picture size; the
        // aspect ratio is not kept.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 64, 64, false);
        int[] px = new int[64 * 64];
        small.getPixels(px, 0, 64, 0, 0, 64, 64);
        // createScaledBitmap can return the input itself when it already has that size, so only a
        // separate copy is recycled.
        if (small != bitmap) small.recycle();
        for (int c : px) {
            int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            // Weights summing to 1000 keep the index in 0..255; white gives (255 × 1000) / 1000 =
            // 255.
            histograms[0][(r * 299 + g * 587 + b * 114) / 1000]++;
            histograms[1][r]++;
            histograms[2][g]++;
            histograms[3][b]++;
        }
        invalidate();
    }

    /**
     * Shows a preset's four curves (copies, so editing them leaves the preset alone).
     */
    public void setFilterItem(CurveFilterItem item) {
        for (int i = 0; i < 4; i++) {
            curves[i] = new CurveData(item.getCurves().get(i));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    /**
     * Natural cubic spline through the points, sampled at x.
     */
    static float evaluate(List<PointF> pts, float x) {
        int n = pts.size();
        if (n == 1) return pts.get(0).y;
        if (x <= pts.get(0).x) return pts.get(0).y;
        if (x >= pts.get(n - 1).x) return pts.get(n - 1).y;
        // y2 holds the second derivative at each point; both ends stay 0, which makes the spline
        // natural.
        double[] y2 = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (pts.get(i).x - pts.get(i - 1).x) / (double) (pts.get(i + 1).x - pts.get(i - 1).x);
            double p = sig * y2[i - 1] + 2.0;
            y2[i] = (sig - 1.0) / p;
            double d = (pts.get(i + 1).y - pts.get(i).y) / (double) (pts.get(i + 1).x - pts.get(i).x)
                    - (pts.get(i).y - pts.get(i - 1).y) / (double) (pts.get(i).x - pts.get(i - 1).x);
            u[i] = (6.0 * d / (pts.get(i + 1).x - pts.get(i - 1).x) - sig * u[i - 1]) / p;
        }
        y2[n - 1] = 0;
        for (int k = n - 2; k >= 0; k--) y2[k] = y2[k] * y2[k + 1] + u[k];
        int lo = 0;
        while (lo < n - 2 && pts.get(lo + 1).x < x) lo++;
        PointF a = pts.get(lo), b = pts.get(lo + 1);
        double h = b.x - a.x;
        double t = (b.x - x) / h, s = (x - a.x) / h;
        // With points (0,0), (0.5,0.62), (1,1) and x = 0.5, lo is 0, s is 1 and t is 0, so y is
        // exactly 0.62; between points the cubic terms bend the line.
        double y = t * a.y + s * b.y + ((t * t * t - t) * y2[lo] + (s * s * s - s) * y2[lo + 1]) * h * h / 6.0;
        // Clamped because the spline can overshoot 0..1 between steep points.
        return (float) Math.max(0, Math.min(1, y));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] hist = histograms[current.ordinal()];
        // Starting at 1 avoids dividing by zero for an empty histogram; bars are scaled to the
        // tallest bin.
        int max = 1;
        for (int v : hist) max = Math.max(max, v);
        for (int i = 0; i < 256; i++) {
            float x = i * size / 256f;
            canvas.drawRect(x, size - size * hist[i] / (float) max, x + size / 256f + 1, size, histPaint);
        }
        for (int i = 1; i < 4; i++) {
            canvas.drawLine(i * size / 4f, 0, i * size / 4f, size, gridPaint);
            canvas.drawLine(0, i * size / 4f, size, i * size / 4f, gridPaint);
        }
        CurveData data = curves[current.ordinal()];
        List<PointF> pts = data.getPoints();
        Path path = new Path();
        // 65 samples from x 0 to 1, with y flipped so that 1 is drawn at the top.
        for (int i = 0; i <= 64; i++) {
            float x = i / 64f;
            float px = x * size, py = (1 - evaluate(pts, x)) * size;
            if (i == 0) path.moveTo(px, py);
            else path.lineTo(px, py);
        }
        linePaint.setColor(data.getColor());
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, linePaint);
        linePaint.setStyle(Paint.Style.FILL);
        for (PointF p : pts) {
            canvas.drawCircle(p.x * size, (1 - p.y) * size, 6 * getResources().getDisplayMetrics().density, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0, Math.min(1, event.getX() / size));
        float y = Math.max(0, Math.min(1, 1 - event.getY() / size));
        List<PointF> pts = curves[current.ordinal()].getPoints();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float near = 0.06f;
                dragging = null;
                for (PointF p : pts) {
                    // A hit needs both axes within 0.06, a square around the point rather than a
                    // circle.
                    if (Math.abs(p.x - x) < near && Math.abs(p.y - y) < near) {
                        dragging = p;
                        break;
                    }
                }
                if (dragging == null) {
                    int at = 0;
                    while (at < pts.size() && pts.get(at).x < x) at++;
                    // A touch at or left of the first point, or right of the last, adds nothing
                    // and returns without redrawing or notifying.
                    if (at == 0 || at == pts.size()) return true;
                    dragging = new PointF(x, y);
                    pts.add(at, dragging);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragging == null) return true;
                int i = pts.indexOf(dragging);
                // The first and last points keep their x and move only up and down, so the curve
                // keeps its span.
                boolean end = i == 0 || i == pts.size() - 1;
                // Inner points stay at least 0.01 from their neighbours, keeping x strictly
                // increasing, since evaluate divides by x differences.
                float minX = i > 0 ? pts.get(i - 1).x + 0.01f : 0f;
                float maxX = i < pts.size() - 1 ? pts.get(i + 1).x - 0.01f : 1f;
                float rawX = event.getX() / size;
                // The raw, unclamped x is used so a point is removed only when dragged 5% of the
                // width past either side; end points are never removed.
                if (!end && (rawX < -0.05f || rawX > 1.05f)) {
                    pts.remove(dragging);
                    dragging = null;
                } else {
                    dragging.x = end ? dragging.x : Math.max(minX, Math.min(maxX, x));
                    dragging.y = y;
                }
                break;
            }
            default:
                dragging = null;
                break;
        }
        invalidate();
        if (listener != null) {
            listener.onCurveChanged(curves[current.ordinal()]);
        }
        return true;
    }

    public interface CurveTouchListener {
        void onCurveChanged(CurveData data);
    }
}
