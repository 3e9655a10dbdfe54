/*
 * save does all file work on a new thread: it creates Pictures/<appDirName> on shared storage,
 * writes the bitmap at quality 100 to IMG_<millis> with an extension matching the format, and asks
 * the media scanner to index it. It then posts onSaveSuccess to the main looper, or onSaveFail for
 * any exception on the way.
 */
package photogrid.photoeditor.bitmap.storage.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

/** Writes a picture file off the main thread and reports back on the main thread. */
public class ImageSaver {

    public static void save(Context context, final Bitmap bitmap, final SaveLocation location, final String appDirName,
                            final Bitmap.CompressFormat format, final SaveCallback callback) {
        // The application context is what the scanner gets, so the thread does not hold the
        // caller's activity.
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appDirName);
                    // A folder that is missing and cannot be created ends in onSaveFail before any
                    // write.
                    if (!dir.isDirectory() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + dir);
                    // Any format other than PNG or WEBP gets .jpg.
                    String ext = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.WEBP ? ".webp" : ".jpg";
                    final File file = new File(dir, "IMG_" + System.currentTimeMillis() + ext);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // A false return from compress becomes an exception so it reaches
                        // onSaveFail; try-with-resources closes the stream either way.
                        if (!bitmap.compress(format, 100, out)) throw new java.io.IOException("compress failed");
                    }
                    // The scan runs asynchronously with no listener, so success can be reported
                    // before the file is indexed.
                    MediaScannerConnection.scanFile(app, new String[]{file.getPath()}, null, null);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSaveSuccess(file.getPath(), Uri.fromFile(file));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSaveFail(e);
                        }
                    });
                }
            }
        }).start();
    }
}
