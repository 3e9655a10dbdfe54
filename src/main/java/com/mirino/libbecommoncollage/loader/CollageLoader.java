package com.mirino.libbecommoncollage.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.imageutils.BitmapUtils;

/** Decodes the picked photos off the UI thread; the callbacks come on the UI thread. */
public class CollageLoader {

    public interface LoadCallback {
        void onLoadStart();

        /** The decoded photos, in the order of the uris; ones that cannot be read are left out (the list may be empty). */
        void onLoadSuccess(List<Bitmap> bitmaps);

        /** Decoding stopped with an error (e.g. out of memory). */
        void onLoadFail();
    }

    public static void load(Context context, final List<Uri> uris, final int size, final LoadCallback callback) {
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onLoadStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Bitmap> result = new ArrayList<>();
                boolean failed = false;
                try {
                    for (Uri uri : uris) {
                        Bitmap b = BitmapUtils.resize(app, uri, size);
                        if (b != null) result.add(b);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    failed = true;
                }
                final boolean fail = failed;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fail) callback.onLoadFail();
                        else callback.onLoadSuccess(result);
                    }
                });
            }
        }, "CollageLoader").start();
    }
}
