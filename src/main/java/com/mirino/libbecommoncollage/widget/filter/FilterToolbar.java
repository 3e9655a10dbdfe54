/*
 * A sub-toolbar whose only content is a FilterBarView bound to the inherited templateView. The bar
 * is added in initContent after the base setup, and addContent adds nothing. dismiss drops the bar
 * reference before the base class dismisses.
 */
package com.mirino.libbecommoncollage.widget.filter;

import android.content.Context;
import android.view.ViewGroup;

import com.mirino.libbecommoncollage.widget.SubToolbarBase;

import pridatix.libfuncview.filterbar.FilterBarView;

public class FilterToolbar extends SubToolbarBase {

    private FilterBarView filterBar;

    public FilterToolbar(Context context) {
        super(context);
    }

    @Override
    protected void initContent(ViewGroup frame) {
        // The base setup runs first, and the filter bar is then appended to the frame.
        super.initContent(frame);
        filterBar = new FilterBarView(getContext(), templateView);
        frame.addView(filterBar);
    }

    @Override
    public SubToolbarBase getToolbar() {
        return super.getToolbar();
    }

    @Override
    public void dismiss() {
        if (filterBar != null) {
            // This only clears the field; removing the view from the frame is left to the base
            // class.
            filterBar = null;
        }
        super.dismiss();
    }

    @Override
    protected void addContent(ViewGroup frame) {
    }
}
