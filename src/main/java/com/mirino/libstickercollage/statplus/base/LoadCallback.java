package com.mirino.libstickercollage.statplus.base;

/**
 * Outcome of a sticker load, download or unzip.
 */
public interface LoadCallback {
    void onProgress(int progress);

    void onLoaded();

    void onError(Error e);

    default void onSuccess() {
        onLoaded();
    }
}
