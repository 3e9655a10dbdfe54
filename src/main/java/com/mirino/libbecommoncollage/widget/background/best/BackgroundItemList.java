/*
 * Base for fixed lists of background elements loaded from assets, served through ResourceManager.
 * The constructor calls the subclass's loadItems, which builds elements with createItem and
 * appends them with addItem. The getters only read the list afterwards. loadItems runs inside this
 * constructor, before any subclass field initializers.
 */
package com.mirino.libbecommoncollage.widget.background.best;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.sysresource.BaseElement;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.sysresource.manager.ResourceManager;

/**
 * 基础的Item实现
 */
public abstract class BackgroundItemList implements ResourceManager {
    private final List<BaseElement> items;

    private Context context;

    protected BackgroundItemList(Context context, int loadCount) {
        // The context is stored before loadItems runs so that createItem can attach it.
        this.context = context;
        items = new ArrayList<>();
        loadItems(loadCount);
    }

    protected abstract void loadItems(int count);

    protected BaseElement createItem(String name, BaseElement.GroupStyle style, String iconFileName, String imageFileName) {
        BaseElement item = new BaseElement();
        item.setContext(context);
        item.setName(name);
        item.setIconFileName(iconFileName);
        item.setIconType(ResourceItem.IconType.ASSERT);
        item.setImageFileName(imageFileName);
        item.setImageType(ResourceItem.IconType.ASSERT);
        item.setScaleType(style);
        return item;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ResourceItem getRes(int index) {
        int count = getCount();
        // Out-of-range indexes give null: with 3 items, index 3 or -1 returns null.
        return index < 0 || index >= count ? null : items.get(index);
    }

    protected void addItem(BaseElement item) {
        items.add(item);
    }

    public BaseElement[] getItems() {
        // An empty list yields null rather than an empty array.
        if (items.size() <= 0) {
            return null;
        } else {
            BaseElement[] array = new BaseElement[items.size()];
            return items.toArray(array);
        }
    }
}
