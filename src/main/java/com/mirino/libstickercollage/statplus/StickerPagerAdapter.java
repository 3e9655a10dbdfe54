/*
 * Pager adapter over a fixed set of prebuilt page views, copied into its own list at construction.
 * Pages are added to and removed from the container but never recreated, and each item's key
 * object is the view itself.
 */
package com.mirino.libstickercollage.statplus;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class StickerPagerAdapter extends PagerAdapter {
    private CopyOnWriteArrayList<View> pages;

    public StickerPagerAdapter(ArrayList<View> pages) {
        this.pages = new CopyOnWriteArrayList<>(pages);
    }

    public int getCount() {
        return this.pages.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View page = this.pages.get(position);
        // A page can still be attached to an earlier parent, and addView throws for a view that
        // already has one, so it is detached first.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }
}
