/* Stand-in for OkGo's PostRequest (OkGo is not on Maven Central): a POST with an empty body. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url, "POST");
    }
}
