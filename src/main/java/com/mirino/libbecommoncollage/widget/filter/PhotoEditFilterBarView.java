/*
 * A filter panel that inflates a container layout and adds a FilterBarView to it. The bar is built
 * either for a TemplateView or for the first item of a FreeView. attachTo adds the panel to a
 * parent container. The back button, like clear(), empties both the bar container and that parent.
 * Filter selections reach onClick, which acts only when a FreeView has been set.
 */
package com.mirino.libbecommoncollage.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirino.libbecommoncollage.view.TemplateView;

import pridatix.libfuncview.filterbar.FilterBarView;
import pridatix.libfuncview.filterbar.FilterIconItem;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.libfreeview.FreeView;
import photogrid.photoeditor.sysresource.ResourceItem;

public class PhotoEditFilterBarView extends LinearLayout
        implements FilterBarView.OnFilterSelectListener {

    /**
     * Set by attachTo; clear removes every child of this container, not only this panel.
     */
    private ViewGroup parentContainer;
    private LinearLayout barContainer;
    private FilterBarView filterBar;
    private TemplateView templateView;
    /**
     * Stays null in TemplateView mode, so onClick changes nothing in that mode.
     */
    private FreeView freeView;

    public PhotoEditFilterBarView(Context context) {
        this(context, null);
    }

    public PhotoEditFilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated children become children of this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.collage_view_single_filter_bar, this, true);
        barContainer = (LinearLayout) findViewById(R.id.layout);
    }

    /**
     * Each call adds a new filter bar to the container. The bar filters the selected photo
     * (TemplateView.setFilter); the bottom bar's FilterToolbar is the one that filters all photos.
     */
    public PhotoEditFilterBarView setTemplateView(TemplateView templateView) {
        this.templateView = templateView;
        // The panel listens to its own bar, so selections come back through onClick.
        filterBar = new FilterBarView(getContext(), this.templateView).setApplyToAll(true);
        filterBar.setListener(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        barContainer.addView(filterBar, layoutParams);
        // Each call replaces the back button listener; every version of it does the same clear.
        findViewById(R.id.ly_background_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        return this;
    }

    public PhotoEditFilterBarView setFreeView(FreeView freeView1){
        this.freeView = freeView1;
        // Only the first FreeView item is handed to the bar, so items must hold at least one entry
        // or get(0) throws.
        filterBar = new FilterBarView(getContext(), freeView.items.get(0)).setApplyToAll(true);
        filterBar.setListener(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        barContainer.addView(filterBar, layoutParams);
        // Same back behaviour as in TemplateView mode.
        findViewById(R.id.ly_background_back).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view){
                clear();
            }
        });
        return this;

    }

    /**
     * Each step is null-guarded and resets its field, so a second call does nothing further.
     */
    public void clear() {
        if (barContainer != null) {
            barContainer.removeAllViews();
        }
        if (null != filterBar) {
            filterBar = null;
        }
        if (null != parentContainer) {
            // parentContainer is nulled afterwards, so the parent is emptied once only, until
            // attachTo is called again.
            parentContainer.removeAllViews();
            parentContainer = null;
        }
    }

    /**
     * container must be non-null; it is kept so that clear can detach the panel later.
     */
    public PhotoEditFilterBarView attachTo(ViewGroup container) {
        parentContainer = container;
        parentContainer.addView(this);
        return this;
    }

    @Override
    public void onClick(ResourceItem filter) {
        if(freeView != null){
            // The cast assumes the bar reports FilterIconItem instances.
            freeView.setFilter((FilterIconItem)filter);
        }
    }
}
