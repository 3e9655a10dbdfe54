/*
 * Saves, loads and clears PNG files by name in one bitmapcache folder under the app's cache
 * directory, which getCachePath creates on each call.
 */
package pridatix.libfuncview.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mirino.collagemaker.application.CollageMakerApplication;

import java.io.File;
import java.io.FileOutputStream;

/** The editor's undo steps, kept as PNG files in the app's cache folder. */
public class BitmapCache {

    public static String getCachePath() {
        File dir = new File(CollageMakerApplication.getAppContext().getCacheDir(), "bitmapcache");
        dir.mkdirs();
        return dir.getPath();
    }

    public static void save(String fileName, Bitmap bitmap) {
        // A failed write is only printed, so callers get no sign that the file is missing.
        try (FileOutputStream out = new FileOutputStream(new File(getCachePath(), fileName))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap load(String fileName) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inMutable = true;
        // Decoded as mutable so the loaded step can be drawn on; decodeFile returns null when the
        // file is absent or cannot be decoded.
        return BitmapFactory.decodeFile(new File(getCachePath(), fileName).getPath(), o);
    }

    public static void clear() {
        File[] files = new File(getCachePath()).listFiles();
        if (files != null) for (File f : files) f.delete();
    }
}
