/* Stand-in for OkGo's request callback (OkGo is not on Maven Central). Every method runs on the main thread,
   except convertResponse, which turns the HTTP body into T on the request thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.InputStream;

public interface Callback<T> {
    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void downloadProgress(Progress progress);

    T convertResponse(InputStream body, long contentLength, ProgressSink sink) throws Throwable;

    interface ProgressSink {
        void progress(Progress progress);
    }
}
