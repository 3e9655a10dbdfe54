/*
 * Evaluates a uniform Catmull-Rom spline over evenly spaced control values and offers inclusive
 * clamps for float and int; CurveChannel calls evaluate separately for its padded x and y arrays.
 */
package photogrid.photoeditor.curve;

public class Spline {
    /**
     * t is spread over npts - 3 segments, each using points start..start+3 and passing through
     * ypts[start+1] and ypts[start+2]; with npts 5 and t 0.75, xx 1.5 gives start 1 and local xx
     * 0.5, and t 1 is pinned to the last segment.
     */
    public static float evaluate(float t, int npts, float[] ypts) {
        int n = npts - 3;
        if (n < 1) {
            throw new IllegalArgumentException("Too few knots in spline");
        }
        t = clamp(t, 0.0f, 1.0f);
        float xx = t * ((float) n);
        int start = (int) xx;
        if (start > npts - 4) {
            start = npts - 4;
        }
        xx -= (float) start;
        float y0 = ypts[start];
        float y1 = ypts[start + 1];
        float y2 = ypts[start + 2];
        float y3 = ypts[start + 3];
        // Catmull-Rom segment evaluated in Horner form
        return ((((((-0.5f * y0) + (1.5f * y1)) + (-1.5f * y2)) + (0.5f * y3)) * xx
                + ((((1.0f * y0) + (-2.5f * y1)) + (2.0f * y2)) + (-0.5f * y3))) * xx
                + ((((-0.5f * y0) + (0.0f * y1)) + (0.5f * y2)) + (0.0f * y3))) * xx
                + ((((0.0f * y0) + (1.0f * y1)) + (0.0f * y2)) + (0.0f * y3));
    }

    /**
     * Assumes a <= b; a value outside the range snaps to the nearer bound.
     */
    public static float clamp(float x, float a, float b) {
        if (x < a) {
            return a;
        }
        if (x > b) {
            return b;
        }
        return x;
    }

    public static int clamp(int x, int a, int b) {
        if (x < a) {
            return a;
        }
        if (x > b) {
            return b;
        }
        return x;
    }
}
