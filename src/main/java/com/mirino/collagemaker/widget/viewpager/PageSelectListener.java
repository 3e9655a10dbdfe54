/*
 * Callback receiving the looping pager's selected page as the real page index.
 */
package com.mirino.collagemaker.widget.viewpager;

public interface PageSelectListener {
    void onPageSelected(int position);
}
