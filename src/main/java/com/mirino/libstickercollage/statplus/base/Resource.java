package com.mirino.libstickercollage.statplus.base;

import android.content.Context;

import java.io.Serializable;

/**
 * A sticker or a sticker group. The Context is transient, so a resource can travel in an Intent.
 */
public class Resource implements Serializable {
    private String name;
    private String path;
    private String previewPath;
    private boolean locked;
    private boolean packaged;
    private ResourceSource.Origin dataOrigin;
    private ResourceSource.Origin packOrigin;
    private transient Context context;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A file path when the resource is packaged (downloaded), otherwise an asset path.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * True for resources that come from a downloaded pack, false for the ones in the assets.
     */
    public boolean isPackaged() {
        return packaged;
    }

    public void setPackaged(boolean packaged) {
        this.packaged = packaged;
    }

    public void setDataOrigin(ResourceSource.Origin dataOrigin) {
        this.dataOrigin = dataOrigin;
    }

    public void setPackOrigin(ResourceSource.Origin packOrigin) {
        this.packOrigin = packOrigin;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
