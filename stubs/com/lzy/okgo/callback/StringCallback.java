/* Stand-in for OkGo's StringCallback (OkGo is not on Maven Central): the body as UTF-8 text. */
package com.lzy.okgo.callback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(InputStream body, long contentLength, ProgressSink sink) throws Throwable {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = body.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
