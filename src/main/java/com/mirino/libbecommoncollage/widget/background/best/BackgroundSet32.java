/*
 * Singleton list of the bg32 group. loadItems adds bg32_1 to bg32_count, each with an icon at
 * common_bg/bg32/bg_icon_i.png and an image at bg_main_i.png in the same folder.
 */
package com.mirino.libbecommoncollage.widget.background.best;

import android.content.Context;

import photogrid.photoeditor.sysresource.BaseElement;

public class BackgroundSet32 extends BackgroundItemList {
    private static BackgroundSet32 instance;

    protected BackgroundSet32(Context context, int loadCount) {
        super(context, loadCount);
    }

    public static BackgroundSet32 getInstance(Context context, int loadCount) {
        // Only the first call builds the list, with the application context and its loadCount. Any
        // later count is ignored.
        if (instance == null) {
            instance = new BackgroundSet32(context.getApplicationContext(), loadCount);
        }

        return instance;
    }

    @Override
    protected void loadItems(int count) {
        String name = "bg32";
        // Numbering starts at 1. For i = 3 the element is bg32_3 with icon
        // common_bg/bg32/bg_icon_3.png, and a count below 1 adds nothing.
        for (int i = 1; i <= count; i++) {
            String temp = name + "_";
            String itemTitle = temp + String.valueOf(i);
            String iconPart = "common_bg/" + name + "/bg_icon_";
            String iconFile = iconPart + String.valueOf(i) + ".png";
            String imagePart = "common_bg/" + name + "/bg_main_";
            String imageFile = imagePart + String.valueOf(i) + ".png";
            BaseElement item = this.createItem(itemTitle, BaseElement.GroupStyle.TITLE, iconFile, imageFile);
            this.addItem(item);
        }
    }
}
