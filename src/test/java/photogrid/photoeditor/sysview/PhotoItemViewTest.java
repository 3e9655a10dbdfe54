/*
 * Checks that a photo's thumbnail in the photo selector's grid is a square crop shown in its EXIF
 * orientation. It writes an 80×60 JPEG, half red and half blue, and tags it as needing a 90° turn.
 * It then opens the selector from the intent the home screen's collage button starts, and polls
 * the first grid cell until a bitmap appears. That bitmap must be 60×60 with the colours where the
 * upright photo puts them.
 */
package photogrid.photoeditor.sysview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.mirino.collagemaker.activity.HomeActivity;
import com.mirino.collagemaker.activity.MyPhotoSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import host.TestPhotos;
import photoeditor.photogrid.photocollage.collagemaker.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoItemViewTest {

    @Test
    public void thumbnailIsASquareCropTurnedUprightByTheExifOrientation() throws Exception {
        File photo = new File(TestPhotos.install(1, 0), "Camera/photo0.jpg");
        BufferedImage image = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
        // Columns 0 to 39 are red and columns 40 to 79 are blue, so the stored image is red on its
        // left half.
        for (int x = 0; x < 80; x++) for (int y = 0; y < 60; y++) image.setRGB(x, y, x < 40 ? 0xff0000 : 0x0000ff);
        ImageIO.write(image, "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        // ROTATE_90 means the stored pixels must turn 90° clockwise to display upright. That gives
        // a picture 60 wide and 80 tall.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // AsyncTask work now runs on the calling thread, so decoding needs no background executor;
        // results posted to the main looper still need idling.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_activity_img_collage).performClick();
        MyPhotoSelectActivity selector = Robolectric.buildActivity(MyPhotoSelectActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = selector.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pss_pager + ":0")
                .getView().findViewById(R.id.gridView);
        ImageView cell = grid.getChildAt(0).findViewById(R.id.imgView);
        Bitmap thumb = null;
        // Polls at most 100 times, 20 ms apart, because the cell's bitmap may only appear after
        // later looper work.
        for (int i = 0; i < 100 && thumb == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            thumb = ((BitmapDrawable) cell.getDrawable()).getBitmap();
        }
        // 60 is the shorter side of 80×60, so the square keeps the full width of the upright
        // photo.
        assertEquals(60, thumb.getWidth());
        assertEquals(60, thumb.getHeight());
        // the photo's left (red) half is its top once turned upright
        assertTrue(Color.red(thumb.getPixel(55, 5)) > 200 && Color.blue(thumb.getPixel(55, 5)) < 60);
        // The bottom-left corner falls in the blue half. The loose thresholds allow for JPEG
        // colour bleed.
        assertTrue(Color.blue(thumb.getPixel(5, 55)) > 200 && Color.red(thumb.getPixel(5, 55)) < 60);
    }
}
