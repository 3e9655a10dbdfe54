/*
 * A sub-toolbar that shows a horizontal list of collage templates. addContent inflates the bar
 * layout into the frame, gives the function area a white background and sets its fixed height.
 * setTemplateSource then builds the RecyclerView and its TemplateAdapter. It must run after
 * addContent, because setupRecycler finds recycler_view through findViewById. The selection and
 * scroll position are restored from the template index saved in BlurSettings.
 */
package com.mirino.libbecommoncollage.widget.collage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mirino.libbecommoncollage.config.BlurSettings;
import com.mirino.libbecommoncollage.widget.SubToolbarBase;

import photoeditor.photogrid.photocollage.collagemaker.R;

public class TemplateViewBar extends SubToolbarBase {

    /**
     * Null until setTemplateSource receives a non-null source; release drops it.
     */
    private CollageTemplates templateSource;

    public TemplateViewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addContent(ViewGroup frame) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a root, so the XML root's layout params are dropped and frame.addView
        // applies its own defaults.
        View view = layoutInflater.inflate(
                R.layout.common_collage_template_recycle,null,false);
        frame.addView(view);

        RelativeLayout functionArea = (RelativeLayout)view.findViewById(R.id.function_area);
        functionArea.setBackgroundColor(getResources().getColor(R.color.white));
        ViewGroup.LayoutParams layoutParams = functionArea.getLayoutParams();
        // The cast requires function_area to sit inside a RelativeLayout in the inflated layout.
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
        // getDimension returns pixels as a float, and the cast truncates it, so 48.7 becomes 48.
        relativeLayoutParams.height = (int) getContext().getResources().getDimension(R.dimen.collage_common_bar_height);
    }

    public TemplateViewBar setTemplateSource(CollageTemplates source) {
        // A null source is ignored, so any list already built stays in place.
        if (source != null) {
            this.templateSource = source;
            setupRecycler();
        }
        return this;
    }

    private void setupRecycler() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,true);
        recyclerView.setLayoutManager(linearLayoutManager);
        TemplateAdapter templateAdapter = new TemplateAdapter(
                getContext(),templateSource.getTemplates(),templateView);
        int currTemplateIndex = BlurSettings.getTemplateIndex();
        templateAdapter.setSelectedPosition(currTemplateIndex);
        recyclerView.setAdapter(templateAdapter);
        // Brings the saved template into view, which matters when the list is longer than the bar.
        recyclerView.scrollToPosition(currTemplateIndex);
    }

    @Override
    public void release() {
        if (templateSource != null) {
            templateSource = null;
        }
        super.release();
    }
}
