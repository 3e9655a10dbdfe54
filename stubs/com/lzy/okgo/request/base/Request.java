/* Stand-in for OkGo's Request (OkGo is not on Maven Central): one HTTP call through HttpURLConnection on a worker
   thread, results delivered on the main thread. Text bodies are cached under cacheKey (default: the URL) in the
   app's cache dir for the cache time OkGo was set up with, when the cache mode is IF_NONE_CACHE_REQUEST. */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class Request<T, R extends Request> {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "okgo");
        t.setDaemon(true);
        return t;
    });

    protected final String url;
    private final String method;
    private String cacheKey;
    private CacheMode cacheMode;

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
        this.cacheKey = url;
        this.cacheMode = OkGo.getInstance().getCacheMode();
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String key) {
        cacheKey = key;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode mode) {
        cacheMode = mode;
        return (R) this;
    }

    /**
     * OkGo also calls onStart on the callback before the request and onFinish after it; this stub
     * calls neither.
     */
    public void execute(final Callback<T> callback) {
        WORKERS.execute(() -> run(callback));
    }

    @SuppressWarnings("unchecked")
    private void run(final Callback<T> callback) {
        final File cacheFile = cacheFile();
        if (cacheFile != null && cacheFile.isFile()
                && System.currentTimeMillis() - cacheFile.lastModified() < OkGo.getInstance().getCacheTime()) {
            try {
                final Response<T> cached = Response.success(true,
                        (T) new String(Files.readAllBytes(cacheFile.toPath()), StandardCharsets.UTF_8));
                main().post(() -> callback.onCacheSuccess(cached));
                return;
            } catch (IOException ignored) {
            }
        }
        Response<T> response;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            // Fixed 15 s connect and 30 s read timeouts; OkGo's default is 60 s for both.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if ("POST".equals(method)) {
                conn.setDoOutput(true);
                conn.getOutputStream().close();
            }
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                T body = callback.convertResponse(in, conn.getContentLengthLong(), p -> postProgress(callback, p));
                // Only String bodies are cached, and a cache hit is always passed on as a String;
                // OkGo caches any response data, in its database.
                if (cacheFile != null && body instanceof String) {
                    cacheFile.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(cacheFile)) {
                        out.write(((String) body).getBytes(StandardCharsets.UTF_8));
                    }
                }
                response = Response.success(false, body);
            }
        } catch (Throwable e) {
            response = Response.error(false, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        final Response<T> result = response;
        main().post(() -> {
            if (result.getException() == null) {
                callback.onSuccess(result);
            } else {
                callback.onError(result);
            }
        });
    }

    private void postProgress(final Callback<T> callback, Progress p) {
        final Progress copy = new Progress();
        copy.url = url;
        copy.folder = p.folder;
        copy.filePath = p.filePath;
        copy.fileName = p.fileName;
        copy.fraction = p.fraction;
        copy.totalSize = p.totalSize;
        copy.currentSize = p.currentSize;
        main().post(() -> callback.downloadProgress(copy));
    }

    private File cacheFile() {
        if (cacheMode != CacheMode.IF_NONE_CACHE_REQUEST || OkGo.getInstance().getContext() == null) {
            return null;
        }
        return new File(OkGo.getInstance().getContext().getCacheDir(), "okgo/" + Integer.toHexString(cacheKey.hashCode()));
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
}
