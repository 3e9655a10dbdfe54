/* Stand-in for OkGo's response wrapper (OkGo is not on Maven Central). */
package com.lzy.okgo.model;

/**
 * Keeps only the body, the exception and the cache flag; no status code or headers.
 */
public class Response<T> {
    private T body;
    private Throwable exception;
    private boolean fromCache;

    public static <T> Response<T> success(boolean fromCache, T body) {
        Response<T> r = new Response<>();
        r.fromCache = fromCache;
        r.body = body;
        return r;
    }

    public static <T> Response<T> error(boolean fromCache, Throwable e) {
        Response<T> r = new Response<>();
        r.fromCache = fromCache;
        r.exception = e;
        return r;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
