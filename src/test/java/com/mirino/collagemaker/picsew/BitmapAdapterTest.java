/*
 * Builds the PicSew adapter over a caller-owned list of solid-colour bitmaps and reads back the
 * stitched picture, checking its size and pixels near each seam. The adapter keeps the list
 * itself, so clearing or refilling it changes later results without a new adapter.
 */
package com.mirino.collagemaker.picsew;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** PicSew's stitched picture: every photo scaled to the widest one's width, top to bottom. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapAdapterTest {
    /**
     * A single colour per photo lets any pixel tell which photo it came from.
     */
    private static Bitmap photo(int w, int h, int colour) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }

    @Test
    public void photosAreScaledToTheWidestAndStackedInListOrder() {
        List<Bitmap> photos = new ArrayList<>(Arrays.asList(photo(100, 50, Color.RED), photo(50, 50, Color.GREEN), photo(200, 21, Color.BLUE)));
        BitmapAdapter adapter = new BitmapAdapter(RuntimeEnvironment.getApplication(), photos);

        Bitmap sewn = adapter.getSewBitmap();
        // The widest is 200, so red 100x50 doubles to 200x100, green 50x50 quadruples to 200x200
        // and blue stays 200x21, giving rows 0-99, 100-299 and 300-320.
        assertEquals(200, sewn.getWidth());
        assertEquals(100 + 200 + 21, sewn.getHeight());
        assertEquals(Color.RED, sewn.getPixel(199, 1));
        assertEquals(Color.RED, sewn.getPixel(0, 98));
        assertEquals(Color.GREEN, sewn.getPixel(100, 101));
        assertEquals(Color.GREEN, sewn.getPixel(199, 298));
        assertEquals(Color.BLUE, sewn.getPixel(0, 301));
        assertEquals(Color.BLUE, sewn.getPixel(199, 320));

        // the adapter follows its list (PicSew's filter replaces the photos in place)
        photos.clear();
        photos.add(photo(30, 10, Color.BLUE));
        photos.add(photo(20, 7, Color.RED));
        assertEquals(2, adapter.getItemCount());
        sewn = adapter.getSewBitmap();
        assertEquals(30, sewn.getWidth());
        // Against width 30 the 20x7 red photo scales by 1.5 to 10.5 rows, which comes out as 11,
        // so red fills rows 10 to 20 beneath the blue.
        assertEquals(10 + 11, sewn.getHeight());
        assertEquals(Color.RED, sewn.getPixel(15, 20));

        photos.clear();
        // An empty list yields null instead of an empty bitmap.
        assertNull(adapter.getSewBitmap());
    }
}
