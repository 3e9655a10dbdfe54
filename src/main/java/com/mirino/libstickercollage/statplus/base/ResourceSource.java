package com.mirino.libstickercollage.statplus.base;

/**
 * Where a sticker resource comes from: the app's assets, or files downloaded into the cache.
 */
public class ResourceSource {
    public enum Origin {
        ASSERT, CACHE
    }
}
