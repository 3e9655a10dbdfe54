/*
 * Sticker loader variant that swaps in its own built-in group, server endpoint and cache key, and
 * reuses the parent's fetching and parsing unchanged.
 */
package com.mirino.libstickercollage.statplus.loader;

import android.content.Context;

import com.mirino.libstickercollage.statplus.base.StickerGroup;

import java.util.Arrays;
import java.util.Collection;

public class JewelryStickerLoader extends StickerLoader {

    public JewelryStickerLoader(Context context) {
        super(context);
    }

    @Override
    protected Collection<StickerGroup> loadDefaultItems() {
        // Runs during the base constructor and replaces the parent's default group rather than
        // adding to it.
        return Arrays.asList(
                createSticker("Abs", 16, "femaleabs", "A")
        );
    }


    @Override
    protected String getUrl() {
        return "http://s3.materials.example/Material_library/public/V1/BodyEditor/getGroupJewelry?statue=2";
    }

    @Override
    protected String getApiMethod() {
        return "getGroupJewelry";
    }
}
