/*
 * Holds one tone curve as parallel x and y knot arrays on the 0..1 range, starting from the
 * endpoints (0,0) and (1,1). insertKnot keeps x ascending, and buildLookupTable turns the knots
 * into a 256-entry map through Spline.
 */
package photogrid.photoeditor.curve;

public class CurveChannel {
    public float[] knotX = new float[]{0.0f, 1.0f};
    public float[] knotY = new float[]{0.0f, 1.0f};

    /**
     * Inserts before the first knot with a larger x and returns that index: from {0, 1}, x 0.5
     * gives {0, 0.5, 1} and returns 1, while an equal x lands after the existing knot.
     */
    public int insertKnot(float knotX, float knotY) {
        int target = -1;
        int originalKnotCount = this.knotX.length;
        int newKnotCount = originalKnotCount + 1;
        float[] xs = new float[newKnotCount];
        float[] ys = new float[newKnotCount];
        int dst = 0;
        for (int src = 0; src < originalKnotCount; src++) {
            if (target == -1 && this.knotX[src] > knotX) {
                target = dst;
                xs[dst] = knotX;
                ys[dst] = knotY;
                dst++;
            }
            xs[dst] = this.knotX[src];
            ys[dst] = this.knotY[src];
            dst++;
        }
        if (target == -1) {
            target = dst;
            xs[dst] = knotX;
            ys[dst] = knotY;
        }
        this.knotX = xs;
        this.knotY = ys;
        return target;
    }

    public int[] buildLookupTable() {
        int knots = this.knotX.length;
        int splineKnots = knots + 2;
        float[] xs = new float[splineKnots];
        float[] ys = new float[splineKnots];
        // Knots move to index 1 and both ends repeat their neighbour, giving the four-point spline
        // the extra point it needs at each end.
        System.arraycopy(this.knotX, 0, xs, 1, knots);
        System.arraycopy(this.knotY, 0, ys, 1, knots);
        xs[0] = xs[1];
        ys[0] = ys[1];
        xs[knots + 1] = xs[knots];
        ys[knots + 1] = ys[knots];
        int[] lut = new int[256];
        // Each of the 1024 samples maps a rounded x to its rounded y; later samples overwrite the
        // same slot, and slots no sample hits stay 0.
        for (int i = 0; i < 1024 * 1; i++) {
            float stepXf = ((float) i) / 1024;
            int step8x = (int) ((Spline.evaluate(stepXf, xs.length, xs) * 255.0f) + 0.5f);
            int step8y = (int) ((Spline.evaluate(stepXf, ys.length, ys) * 255.0f) + 0.5f);
            lut[Spline.clamp(step8x, 0, 255)] = Spline.clamp(step8y, 0, 255);
        }
        return lut;
    }
}
