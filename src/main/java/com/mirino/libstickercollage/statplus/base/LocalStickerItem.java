package com.mirino.libstickercollage.statplus.base;

import android.graphics.Bitmap;

import photogrid.photoeditor.imageutils.BitmapUtils;

/**
 * One sticker of a group. A packaged sticker is a file on disk (shown through its preview path);
 * the others are asset images.
 */
public class LocalStickerItem extends Resource {

    public Bitmap getIconBitmap() {
        return BitmapUtils.loadFromAssets(getContext().getResources(), getPreviewPath());
    }
}
