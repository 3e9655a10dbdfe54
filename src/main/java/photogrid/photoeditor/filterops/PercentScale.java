/*
 * Maps a percentage linearly onto a range, so p=50 gives 50*2/100+0 = 1.0.
 */
package photogrid.photoeditor.filterops;

public class PercentScale {
    public static float percentToRange(int p) {
        return lerp(p, 0, 2);
    }

    public static float lerp(int p, float min, float max) {
        return (p * (max-min) / 100 + min);
    }
}
