/*
 * Adds to the base loader the resource group its items come from, fixed at construction and
 * readable within the package.
 */
package com.mirino.libstickercollage.statplus.loader;

import android.content.Context;

import com.mirino.libstickercollage.statplus.base.Resource;
import com.mirino.libstickercollage.statplus.base.ResourceGroup;

public abstract class GroupSourceLoader<T extends Resource> extends BaseLoader<T> {

    private final ResourceGroup<T> source;

    GroupSourceLoader(Context context, ResourceGroup<T> source) {
        super(context);
        this.source = source;
    }

    /**
     * Subclasses may override this, as StickerPackLoader does to return the group as its own type.
     */
    ResourceGroup<T> getSource() {
        return this.source;
    }
}
