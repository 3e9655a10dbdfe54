/*
 * Singleton list of the bg31 group. loadItems adds bg31_1 to bg31_count, each with an icon at
 * common_bg/bg31/bg_icon_i.png and an image at bg_main_i.png in the same folder.
 */
package com.mirino.libbecommoncollage.widget.background.best;

import android.content.Context;

import photogrid.photoeditor.sysresource.BaseElement;

/**
 * 31组背景
 */
public class BackgroundSet31 extends BackgroundItemList {
    private static BackgroundSet31 instance;

    protected BackgroundSet31(Context context, int loadCount) {
        super(context, loadCount);
    }

    public static BackgroundSet31 getInstance(Context context, int loadCount) {
        // Built on the first call with the application context, so loadCount matters only then.
        // Later calls return the same list whatever count they pass.
        if (instance == null) {
            instance = new BackgroundSet31(context.getApplicationContext(), loadCount);
        }
        return instance;
    }

    @Override
    protected void loadItems(int count) {
        String name = "bg31";
        // Numbering starts at 1, so count 2 gives bg31_1 and bg31_2, and count 0 leaves the list
        // empty.
        for (int i = 1; i <= count; i++) {
            String prefix = name + "_";
            String itemTitle = prefix + String.valueOf(i);
            String iconPrefix = "common_bg/" + name + "/" + "bg_icon_";
            String iconStr = iconPrefix + String.valueOf(i) + ".png";
            String imagePrefix = "common_bg/" + name + "/" + "bg_main_";
            String imageStr = imagePrefix + String.valueOf(i) + ".png";
            BaseElement item = createItem(itemTitle, BaseElement.GroupStyle.TITLE, iconStr, imageStr);
            addItem(item);
        }
    }
}
