/*
 * Holds a Context and a package-visible resource list for loaders to fill.
 */
package com.mirino.libstickercollage.statplus.loader;

import android.content.Context;

import com.mirino.libstickercollage.statplus.base.Resource;

import java.util.List;

public abstract class BaseLoader<T extends Resource> {

    private final Context context;
    /**
     * Stays null until a subclass assigns it, so getItems can return null.
     */
    List<T> items;


    BaseLoader(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }
}
