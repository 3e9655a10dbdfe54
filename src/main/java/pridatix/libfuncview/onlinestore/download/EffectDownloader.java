/*
 * Streams one URL to a file on a pool thread and reports through DownloadListener. download passes
 * the URL first and the save path second, the order doInBackground reads them in. A failed status,
 * an exception or a missing listener all end quietly, with no exception reaching the caller. The
 * default onComplete forwards to onFinished, so a listener may override either one.
 */
package pridatix.libfuncview.onlinestore.download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file in the background. The listener hears, on the main thread, the percent done,
 * then onComplete(Boolean.TRUE) or onFailed().
 */
public class EffectDownloader extends AsyncTask<String, Integer, Object> {

    public interface DownloadListener {
        void onProgress(Integer... values);

        default void onComplete(Object o) {
            onFinished(o);
        }

        default void onFinished(Object o) {
        }

        void onFailed();
    }

    private DownloadListener listener;

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void download(String url, String savePath) {
        // The shared thread pool rather than the default serial executor, so several downloads can
        // run side by side.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, savePath);
    }

    @Override
    protected Object doInBackground(String... args) {
        File target = new File(args[1]);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(args[0]).openConnection();
            // Any status outside 200 to 299 fails before the file is opened; for 404, 404 / 100 =
            // 4.
            if (conn.getResponseCode() / 100 != 2) {
                return Boolean.FALSE;
            }
            // This is -1 when the server sends no length; then no progress is published at all.
            long total = conn.getContentLengthLong();
            long done = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // Computed in long to avoid overflow on large files: 4,096 of 16,384 bytes
                        // gives 409,600 / 16,384 = 25.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            }
            return Boolean.TRUE;
        } catch (Exception e) {
            // Any error, including one raised partway through streaming, removes the partial file,
            // so a truncated zip is not left for unzip.
            target.delete();
            return Boolean.FALSE;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onProgress(values);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // With no listener the result is dropped; a downloaded file stays on disk.
        if (listener == null) {
            return;
        }
        if (Boolean.TRUE.equals(result)) {
            listener.onComplete(result);
        } else {
            listener.onFailed();
        }
    }
}
