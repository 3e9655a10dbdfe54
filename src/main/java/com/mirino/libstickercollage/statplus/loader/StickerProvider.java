/*
 * Keeps a loader's sticker groups in a copy-on-write list that is seeded from loadDefaultItems.
 */
package com.mirino.libstickercollage.statplus.loader;

import android.content.Context;

import com.mirino.libstickercollage.statplus.base.ResourceGroup;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class StickerProvider<T extends ResourceGroup> {

    private final Context context;
    private List<T> items;

    StickerProvider(Context context) {
        this.context = context;
        this.items = new CopyOnWriteArrayList<>();
        // loadDefaultItems runs inside this constructor, before subclass constructors and field
        // initializers, so overrides can't rely on state those set.
        items.addAll(loadDefaultItems());
    }


    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    protected abstract Collection<? extends T> loadDefaultItems();
}
