/*
 * Runs FilterApplier on small solid bitmaps with native graphics and compares the result pixels
 * with values computed from the filter's layer image in assets. The B1 filter is checked as a
 * screen blend on the synchronous path, and B8 as a multiply delivered through the asynchronous
 * callback. NOFILTER, null input and SHADOW cover the edge cases.
 */
package photogrid.photoeditor.filterops;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.InputStream;

import photogrid.photoeditor.callback.BitmapCallback;
import photogrid.photoeditor.filterengine.FilterType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The CPU effects: real pixels through FilterApplier, FilterProcessor and the effect classes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterApplierTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Screen blend for one channel. For example, base 40 with layer 100 gives 255 - 215 * 155 /
     * 255 = 255 - 130 = 125 in integer arithmetic.
     */
    private static int screen(int base, int layer) {
        return 255 - (255 - base) * (255 - layer) / 255;
    }

    /**
     * Decodes the layer asset and takes its pixel at (16,16) as the expected layer colour; the
     * stream is closed after decoding.
     */
    private int layerColor(String asset) throws IOException {
        InputStream input = context.getAssets().open(asset);
        int color = BitmapFactory.decodeStream(input).getPixel(16, 16);
        input.close();
        return color;
    }

    private static void assertChannel(int expected, int actual) {
        // Allows 2 levels per channel for rounding differences between this formula and the
        // filter's own.
        assertEquals(expected, actual, 2);
    }

    @Test
    public void bokehScreensTheLayerOverThePhoto() throws IOException {
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 120, 200));
        int layer = layerColor("filter/bokeh/bokeh1.jpg");

        Bitmap result = FilterApplier.applyFilter(context, photo, FilterType.B1);

        int pixel = result.getPixel(3, 3);
        assertChannel(screen(40, Color.red(layer)), Color.red(pixel));
        assertChannel(screen(120, Color.green(layer)), Color.green(pixel));
        assertChannel(screen(200, Color.blue(layer)), Color.blue(pixel));
        // The source photo must keep its colour, so the effect is drawn into a different bitmap.
        assertEquals(Color.rgb(40, 120, 200), photo.getPixel(3, 3));
    }

    @Test
    public void asyncFilterDeliversTheMultipliedLensOnTheCallingThread() throws Exception {
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 200, 200));
        final Bitmap[] delivered = new Bitmap[1];

        // The callback checks that it runs on the main looper. The loop below runs main-looper
        // work every 10 ms until a result arrives, and fails after 10 seconds.
        FilterApplier.applyFilterAsync(context, photo, FilterType.B8, new BitmapCallback() {
            @Override
            public void onResult(Bitmap bitmap) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                delivered[0] = bitmap;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (delivered[0] == null) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("no result");
            }
            Thread.sleep(10);
        }

        int layer = layerColor("filter/bokeh/bokeh8.jpg");
        int pixel = delivered[0].getPixel(4, 2);
        // Multiply blend per channel: for example, 200 with a layer channel of 128 gives 25600 /
        // 255 = 100.
        assertChannel(200 * Color.red(layer) / 255, Color.red(pixel));
        assertChannel(200 * Color.green(layer) / 255, Color.green(pixel));
        assertChannel(200 * Color.blue(layer) / 255, Color.blue(pixel));
    }

    @Test
    public void unknownOrEmptyInputComesBackUnchanged() {
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // NOFILTER returns the same bitmap instance and a null photo gives null. SHADOW returns a
        // new bitmap 2 pixels wider than the 4-pixel source.
        assertSame(photo, FilterApplier.applyFilter(context, photo, FilterType.NOFILTER));
        assertEquals(null, FilterApplier.applyFilter(context, null, FilterType.B1));
        Bitmap shadowed = FilterApplier.applyFilter(context, photo, FilterType.SHADOW);
        assertNotNull(shadowed);
        assertEquals(4 + 2, shadowed.getWidth());
    }
}
