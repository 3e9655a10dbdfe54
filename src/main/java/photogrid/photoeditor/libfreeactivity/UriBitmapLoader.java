/*
 * Decodes a list of content URIs into bitmaps on a background thread and reports the result
 * through a LoadListener. loadAsync posts onLoadStart, then decodes each URI in turn with
 * loadBitmap. It then posts onLoaded with every bitmap that came back non-null and unrecycled, in
 * URI order. The static load helper builds the loader, sets the listener and starts loading, in
 * that order.
 */
package photogrid.photoeditor.libfreeactivity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.imageutils.BitmapUtils;

public class UriBitmapLoader {
    /**
     * Starts loading at once on a new thread. Every callback runs on the thread that built the
     * loader.
     */
    public static void load(Context context, List<Uri> uris, int sampleSize, LoadListener listener) {
        UriBitmapLoader loader = new UriBitmapLoader(context, uris, sampleSize);
        loader.setListener(listener);
        loader.loadAsync();
    }

    private Context context;
    private List<Uri> uris;
    private int sampleSize;
    /**
     * Handler() binds to the Looper of the thread running the constructor, so building a loader on
     * a thread without a Looper throws.
     */
    private final Handler mainHandler = new Handler();
    private LoadListener listener;

    public UriBitmapLoader(Context context, List<Uri> uris, int sampleSize) {
        this.context = context;
        this.uris = uris;
        this.sampleSize = sampleSize;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public void loadAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // onLoadStart and onError are posted to the main thread, like onLoaded.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is read when the posted task runs, not when it is
                            // posted, so a setListener call made after loadAsync still takes
                            // effect.
                            if (listener != null) {
                                listener.onLoadStart();
                            }
                        }
                    });

                    final List<Bitmap> loaded = new ArrayList<Bitmap>();
                    // An exception from any URI ends the loop, drops the bitmaps already decoded
                    // without delivering them, and reports only onError. A null result just skips
                    // that URI, so the list can be shorter than uris.
                    for (Uri uri : uris) {
                        Bitmap bitmap = loadBitmap(uri);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            loaded.add(bitmap);
                        }
                    }

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onLoaded(loaded);
                            }
                        }
                    });
                } catch (Exception ex) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError();
                            }
                        }
                    });
                }


            }
        }).start();
    }

    public interface LoadListener {
        void onLoadStart();

        void onLoaded(List<Bitmap> bitmaps);

        void onError();
    }

    /**
     * Reads the file path and the MediaStore orientation in degrees, decodes with the longer side
     * at most sampleSize (the crop edge), then rotates so the image appears upright.
     */
    private Bitmap loadBitmap(Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            String filePath;
            String strOri;
            try {
                filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                strOri = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));
            } finally {
                cursor.close();
            }
            if (filePath != null) {
                Bitmap newCopy = BitmapUtils.scaleToMaxSize(
                        BitmapUtils.loadScaled(filePath, sampleSize, sampleSize), sampleSize);
                int orientation = 0;
                if (strOri != null && !"".equals(strOri)) {
                    // A non-numeric orientation string throws NumberFormatException, which reaches
                    // the catch in loadAsync and turns the whole batch into onError.
                    orientation = Integer.parseInt(strOri);
                }
                if (orientation != 0) {
                    Matrix matrix2 = new Matrix();
                    int width = newCopy.getWidth();
                    int height = newCopy.getHeight();
                    // A rotation of 90 or 270 swaps the sides, so an 800x600 decode comes back
                    // 600x800; createBitmap with filter true smooths the rotated pixels.
                    matrix2.setRotate(orientation);
                    Bitmap newCopy2 = Bitmap.createBitmap(newCopy, 0, 0, width, height, matrix2, true);
                    // createBitmap can return the same instance, so the source is recycled only
                    // when a new bitmap was made.
                    if (newCopy != newCopy2 && newCopy != null && !newCopy.isRecycled()) {
                        newCopy.recycle();
                    }
                    return newCopy2;
                } else {
                    return newCopy;
                }
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return null;
    }
}
