/* Stand-in for com.leo618.zip's callback (the library is not on Maven Central). All calls come on the main thread. */
package com.leo618.zip;

public interface IZipCallback {
    void onStart();

    void onProgress(int percentDone);

    void onFinish(boolean success);
}
