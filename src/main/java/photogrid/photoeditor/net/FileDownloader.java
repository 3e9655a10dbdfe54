/*
 * Sends an OkGo GET with caching off and turns OkGo's string callback into the two-method
 * DownloadCallback: the body on success, or an Exception on error.
 */
package photogrid.photoeditor.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Fetches a text file (a resource list) by GET. The callback runs on the main thread.
 */
public class FileDownloader {

    public interface DownloadCallback {
        void onSuccess(String body);

        void onFailure(Exception e);
    }

    public static void download(String url, final DownloadCallback callback) {
        // NO_CACHE stops OkGo from answering with a stored copy, so each call reads the file as it
        // currently is.
        OkGo.<String>get(url).cacheMode(CacheMode.NO_CACHE).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                Throwable e = response.getException();
                // onFailure only accepts an Exception, so any other Throwable, such as an Error,
                // is wrapped as the cause of a new Exception.
                callback.onFailure(e instanceof Exception ? (Exception) e : new Exception(e));
            }
        });
    }
}
