/*
 * Builds the colour list once, in a lazily created single instance, and hands out its items by
 * index for the background picker.
 */
package com.mirino.libbecommoncollage.widget.background.common.background;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.sysresource.BackgroundItem;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.sysresource.manager.ResourceManager;

/** The solid background colours, one BackgroundItem each, named "color_<i>". */
public class BackgroundColorManager implements ResourceManager {
    /**
     * ARGB colour values in list order; index i becomes item "color_i", 25 in all, so the names
     * run from color_0 to color_24.
     */
    private static final int[] COLORS = {
            0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7,
            0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A,
            0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFFFFCDD2,
            0xFFF8BBD0, 0xFFBBDEFB, 0xFFC8E6C9, 0xFFFFF9C4};
    private static BackgroundColorManager instance;
    private final List<BackgroundItem> items = new ArrayList<>();

    private BackgroundColorManager(Context context) {
        for (int i = 0; i < COLORS.length; i++) {
            BackgroundItem item = new BackgroundItem();
            item.setContext(context);
            item.setName("color_" + i);
            item.setColor(COLORS[i]);
            items.add(item);
        }
    }

    public static synchronized BackgroundColorManager getInstance(Context context) {
        // Synchronized creation keeps one instance across threads, and it holds the application
        // context rather than the caller's. Any context passed on later calls is ignored.
        if (instance == null) instance = new BackgroundColorManager(context.getApplicationContext());
        return instance;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ResourceItem getRes(int index) {
        // An index outside 0..getCount()-1 yields null instead of throwing.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
