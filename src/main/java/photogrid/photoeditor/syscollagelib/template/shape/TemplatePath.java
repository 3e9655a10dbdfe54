/*
 * Holds a cell's vertices and its settings, and turns the polygon into an Android Path at a given
 * scale. buildPath first calls insetPolygon, which maps the vertices to pixels, drops repeated
 * points and pushes each edge inward. An edge lying on the template square's border moves by
 * outerInset, and any other edge by innerInset. roundedPath then replaces each corner with a
 * quadratic curve capped at half of each adjacent edge. A mask cell decodes its image on first
 * request and keeps it until it is recycled.
 */
package photogrid.photoeditor.syscollagelib.template.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.imageutils.BitmapUtils;

/**
 * One photo cell of a template: a polygon in the 3060-unit square, or a rectangle whose shape comes
 * from a mask image stretched over it. padding, corner and margin are in template units: corner is
 * the default corner radius and margin the default gap (between cells, and at the outer edge).
 */
public class TemplatePath {
    /**
     * The side of the template square; onOuterEdge tests against it with a 2-unit tolerance.
     */
    public static final int SIZE = 3060;

    /**
     * The list passed in is stored as is, so later changes to it by the caller change this cell.
     */
    private List<TemplatePoint> points;
    private int padding;
    private int corner;
    private int margin;
    private String maskAssetPath;
    private Context context;
    private Bitmap maskBitmap;
    /**
     * Turned on by the mask constructor; isMaskEnabled also requires a mask path, so enabling a
     * cell that has none has no effect.
     */
    private boolean maskEnabled;
    private boolean borderEnabled = true;
    private boolean overlapping;
    private boolean selectable = true;

    /**
     * An empty polygon with zero settings: getBounds gives an empty Rect, insetPolygon an empty
     * array and roundedPath an empty Path.
     */
    public TemplatePath() {
        this(new ArrayList<TemplatePoint>(), 0, 0, 0);
    }

    public TemplatePath(List<TemplatePoint> points, int padding, int corner, int margin) {
        this.points = points;
        this.padding = padding;
        this.corner = corner;
        this.margin = margin;
    }

    public TemplatePath(List<TemplatePoint> points, int padding, int corner, int margin, String maskAssetPath, Context context) {
        this(points, padding, corner, margin);
        this.maskAssetPath = maskAssetPath;
        this.context = context;
        this.maskEnabled = maskAssetPath != null;
    }

    public List<TemplatePoint> getPoints() {
        return points;
    }

    public int getPadding() {
        return padding;
    }

    public int getCorner() {
        return corner;
    }

    public int getMargin() {
        return margin;
    }

    public void setMaskEnabled(boolean maskEnabled) {
        this.maskEnabled = maskEnabled;
    }

    public boolean isMaskEnabled() {
        return maskEnabled && maskAssetPath != null;
    }

    public void setBorderEnabled(boolean borderEnabled) {
        this.borderEnabled = borderEnabled;
    }

    public boolean isBorderEnabled() {
        return borderEnabled;
    }

    public void setOverlapping(boolean overlapping) {
        this.overlapping = overlapping;
    }

    public boolean isOverlapping() {
        return overlapping;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /** Bounds of the points in template units, multiplied by scale. */
    public Rect getBounds(float scale) {
        // Start values that any real point replaces; the empty check after the loop keeps them
        // from ever being returned.
        int l = Integer.MAX_VALUE, t = Integer.MAX_VALUE, r = Integer.MIN_VALUE, b = Integer.MIN_VALUE;
        for (TemplatePoint tp : points) {
            l = Math.min(l, tp.getPoint().x);
            t = Math.min(t, tp.getPoint().y);
            r = Math.max(r, tp.getPoint().x);
            b = Math.max(b, tp.getPoint().y);
        }
        if (points.isEmpty()) return new Rect();
        // The int casts truncate. For example, points (0,0) and (1530,3060) at scale 0.5 give
        // Rect(0,0,765,1530).
        return new Rect((int) (l * scale), (int) (t * scale), (int) (r * scale), (int) (b * scale));
    }

    /** The mask image (decoded once and kept), or null for a plain polygon cell. */
    public Bitmap getMaskBitmap(Context ctx) {
        if (!isMaskEnabled()) return null;
        if (maskBitmap == null || maskBitmap.isRecycled()) {
            // Uses the context passed in when there is one, otherwise the one from the
            // constructor.
            Context c = ctx != null ? ctx : context;
            // Decodes again if the kept bitmap has been recycled.
            maskBitmap = BitmapUtils.loadFromAssets(c.getResources(), maskAssetPath);
        }
        return maskBitmap;
    }

    /**
     * The polygon mapped to ((x - originX) * sx, (y - originY) * sy), its corners rounded by the
     * cell's corner radius times k (in template units, scaled by the smaller of sx and sy).
     */
    public Path getPath(float sx, float sy, int originX, int originY, float k) {
        // No inset here. For example, corner 40, k 1, sx 0.5 and sy 0.4 give a radius of 40 × 0.4
        // = 16 px.
        return buildPath(sx, sy, originX, originY, 0, 0, corner * k * Math.min(sx, sy));
    }

    /** Like getPath, with edges on the outer square moved in by outerInset px, the other edges by innerInset px. */
    public Path buildPath(float sx, float sy, float originX, float originY, float innerInset, float outerInset, float radius) {
        return roundedPath(insetPolygon(sx, sy, originX, originY, innerInset, outerInset), radius);
    }

    /**
     * Returns the mapped points without moving them when fewer than three remain or both insets
     * are zero.
     */
    public PointF[] insetPolygon(float sx, float sy, float originX, float originY, float innerInset, float outerInset) {
        List<PointF> pts = new ArrayList<>();
        // src keeps the template-unit coordinates in step with pts, so the outer-edge test works
        // the same at every scale.
        List<Point2> src = new ArrayList<>();
        for (TemplatePoint tp : points) {
            PointF p = new PointF((tp.getPoint().x - originX) * sx, (tp.getPoint().y - originY) * sy);
            // Consecutive vertices within 0.01 px are merged, so no edge has zero length; a
            // zero-length edge would divide by zero in the normal below.
            if (!pts.isEmpty() && near(pts.get(pts.size() - 1), p)) continue;
            pts.add(p);
            src.add(new Point2(tp.getPoint().x, tp.getPoint().y));
        }
        // A closing vertex that repeats the first is dropped, for the same reason.
        if (pts.size() > 1 && near(pts.get(0), pts.get(pts.size() - 1))) {
            pts.remove(pts.size() - 1);
            src.remove(src.size() - 1);
        }
        int n = pts.size();
        if (n < 3 || (innerInset == 0 && outerInset == 0)) return pts.toArray(new PointF[0]);
        // The shoelace sum is twice the signed area. Its sign flips the left-hand normal (-ey, ex)
        // so it points into the polygon, so the inset shrinks the cell for either winding.
        float area = 0;
        for (int i = 0; i < n; i++) {
            PointF a = pts.get(i), b = pts.get((i + 1) % n);
            area += a.x * b.y - b.x * a.y;
        }
        float sign = area >= 0 ? 1 : -1;
        float[] ex = new float[n], ey = new float[n], qx = new float[n], qy = new float[n], d = new float[n], nx = new float[n], ny = new float[n];
        for (int i = 0; i < n; i++) {
            PointF a = pts.get(i), b = pts.get((i + 1) % n);
            ex[i] = b.x - a.x;
            ey[i] = b.y - a.y;
            float len = (float) Math.hypot(ex[i], ey[i]);
            nx[i] = -ey[i] / len * sign;
            ny[i] = ex[i] / len * sign;
            // Chooses this edge's inset: outerInset when both of its ends lie on the same side of
            // the square, otherwise innerInset.
            d[i] = onOuterEdge(src.get(i), src.get((i + 1) % n)) ? outerInset : innerInset;
            qx[i] = a.x + nx[i] * d[i];
            // q is the edge's start point shifted along its normal, so the line through q with
            // direction e is the moved edge.
            qy[i] = a.y + ny[i] * d[i];
        }
        PointF[] out = new PointF[n];
        // Caps how far a vertex may move at sharp corners, where the moved edges meet far from the
        // vertex. For example, insets 10 and 6 give a limit of 40 px.
        float limit = 4 * Math.max(innerInset, outerInset);
        for (int j = 0; j < n; j++) {
            // Edge i ends at vertex j and edge j starts there, so their moved lines meet at the
            // new vertex.
            int i = (j + n - 1) % n;
            float cross = ex[i] * ey[j] - ey[i] * ex[j];
            float lenProd = (float) (Math.hypot(ex[i], ey[i]) * Math.hypot(ex[j], ey[j]));
            PointF v = pts.get(j);
            float x, y;
            // For nearly parallel edges, the cross product is under 1e-4 of the lengths' product
            // and there is no usable intersection, so the vertex just moves along edge j's normal.
            if (Math.abs(cross) < 1e-4f * lenProd) {
                x = v.x + nx[j] * d[j];
                y = v.y + ny[j] * d[j];
            } else {
                // Solves for where the moved edge i meets the moved edge j. At a right-angle
                // corner between an outer edge (inset 8) and an inner edge (inset 3), the vertex
                // moves 8 px off the first and 3 px off the second, about 8.5 px in all, which is
                // under the limit of 32.
                float t = ((qx[j] - qx[i]) * ey[j] - (qy[j] - qy[i]) * ex[j]) / cross;
                x = qx[i] + ex[i] * t;
                y = qy[i] + ey[i] * t;
                float dist = (float) Math.hypot(x - v.x, y - v.y);
                if (dist > limit && dist > 0) {
                    // The vertex is pulled back along the same direction to exactly the limit.
                    x = v.x + (x - v.x) * limit / dist;
                    y = v.y + (y - v.y) * limit / dist;
                }
            }
            out[j] = new PointF(x, y);
        }
        return out;
    }

    /**
     * For each vertex, draws a line to a point on the incoming edge, then a quadratic curve with
     * the vertex as its control point to a point on the outgoing edge. Each point lies at the
     * radius or half that edge, whichever is less. For example, radius 20 with edges of 30 and 100
     * px cuts 15 px along the short edge and 20 px along the long one. A radius of zero or less
     * draws the plain polygon.
     */
    public static Path roundedPath(PointF[] poly, float radius) {
        Path path = new Path();
        int n = poly.length;
        if (n == 0) return path;
        for (int j = 0; j < n; j++) {
            PointF v = poly[j], a = poly[(j + n - 1) % n], b = poly[(j + 1) % n];
            if (radius <= 0) {
                if (j == 0) path.moveTo(v.x, v.y);
                else path.lineTo(v.x, v.y);
                continue;
            }
            float la = (float) Math.hypot(a.x - v.x, a.y - v.y), lb = (float) Math.hypot(b.x - v.x, b.y - v.y);
            // A zero-length edge gives a factor of 0, so that tangent point is the vertex itself.
            float ra = la > 0 ? Math.min(radius, la / 2) / la : 0, rb = lb > 0 ? Math.min(radius, lb / 2) / lb : 0;
            float t1x = v.x + (a.x - v.x) * ra, t1y = v.y + (a.y - v.y) * ra;
            if (j == 0) path.moveTo(t1x, t1y);
            else path.lineTo(t1x, t1y);
            path.quadTo(v.x, v.y, v.x + (b.x - v.x) * rb, v.y + (b.y - v.y) * rb);
        }
        // Closing joins the last curve's end to the first tangent point.
        path.close();
        return path;
    }

    private static boolean near(PointF a, PointF b) {
        // The tolerance is in pixels after scaling, so at very small scales distinct template
        // points can merge.
        return Math.abs(a.x - b.x) < 0.01f && Math.abs(a.y - b.y) < 0.01f;
    }

    private static boolean onOuterEdge(Point2 a, Point2 b) {
        // Both ends must be within 2 units of the same side. For example, (0,500)-(1,2000) is
        // outer, but the diagonal (0,0)-(3060,3060) is not.
        return (a.x <= 2 && b.x <= 2) || (a.y <= 2 && b.y <= 2)
                || (a.x >= SIZE - 2 && b.x >= SIZE - 2) || (a.y >= SIZE - 2 && b.y >= SIZE - 2);
    }

    private static class Point2 {
        final int x, y;

        Point2(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
