/*
 * Checks SizeResolver.getSizeForQuality for five quality names in each of three memory bands,
 * chosen by setting the application's two static memory flags before the lookups.
 */
package photogrid.photoeditor.libfreeactivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The long side of a saved free collage for a quality name, by the device's memory band. */
@RunWith(RobolectricTestRunner.class)
public class SizeResolverTest {
    /**
     * The low band sets only lowMemoryDevice, the high band only highMemoryDevice, and the middle
     * band neither.
     */
    private static void band(boolean low, boolean high) {
        CollageMakerGalmeRixApplication.lowMemoryDevice = low;
        CollageMakerGalmeRixApplication.highMemoryDevice = high;
    }

    /**
     * The flags are static and outlive the test, so they go back to the middle band afterwards.
     */
    @After
    public void midBand() {
        band(false, false);
    }

    @Test
    public void qualityNamesMatchByPartAndEachMemoryBandHasItsSizes() {
        String[] names = {"high", "middle", "lower", "share_middle_jpg", "best"};
        // Rows are the low, middle and high bands; "best" gives 960 in all three and
        // "share_middle_jpg" always matches "middle".
        int[][] sizes = {{800, 600, 480, 600, 960}, {960, 800, 612, 800, 960}, {1280, 960, 800, 960, 960}};
        boolean[][] bands = {{true, false}, {false, false}, {false, true}};
        for (int b = 0; b < 3; b++) {
            band(bands[b][0], bands[b][1]);
            for (int n = 0; n < names.length; n++) {
                assertEquals(names[n] + " in band " + b, sizes[b][n], SizeResolver.getSizeForQuality(names[n]));
            }
        }
    }
}
