/*
 * A sub-toolbar that lists border frames from FrameBorderSource in a horizontal list backed by
 * BestBackgroundAdapter. addContent inflates the list and fills it, restoring the saved frame
 * index as the highlight. A tap moves the highlight, stores the index and a frame-on flag in
 * BlurSettings and sets the border on templateView. For the "ori" entry the border is set to null.
 * The saved layout state is then reapplied and an event is tagged with the frame name. release
 * detaches the adapter and frees its holders.
 */
package com.mirino.libbecommoncollage.widget.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mirino.libbecommoncollage.config.BlurSettings;
import com.mirino.libbecommoncollage.widget.SubToolbarBase;
import com.mirino.libbecommoncollage.widget.background.best.BestBackgroundAdapter;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.border.model.BorderItem;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.sysresource.widget.PSSHorizontalListView;

public class FrameBarView extends SubToolbarBase implements AdapterView.OnItemClickListener {

    private FrameBorderSource borderSource;
    private PSSHorizontalListView listView;
    /**
     * Replaced on each setupList; the old instance's holders are released first.
     */
    private BestBackgroundAdapter adapter;

    public FrameBarView(Context context) {
        super(context);
    }

    public FrameBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addContent(ViewGroup frame) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_collage_template,
                null, false);
        listView = (PSSHorizontalListView) view.findViewById(R.id.hrzTemplate);
        setupList();
        frame.addView(view);
    }

    private void setupList() {
        // Creating a new source rebuilds all ten border items on each call.
        borderSource = new FrameBorderSource(getContext());
        int count = borderSource.getCount();
        ResourceItem[] items = new ResourceItem[count];
        for (int j = 0; j < count; ++j) {
            items[j] = borderSource.getItem(j);
        }
        if (adapter != null) {
            adapter.releaseHolders();
        }
        adapter = new BestBackgroundAdapter(getContext(), items);
        // Restores the frame chosen earlier from the index saved in BlurSettings.
        adapter.setSelectedPosition(BlurSettings.getFrameIndex());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The highlight moves even when templateView is null, but nothing is stored or applied
        // then.
        adapter.setSelectedPosition(position);
        if (templateView != null) {
            BlurSettings.setFrameIndex(position);
            BorderItem item = (BorderItem) borderSource.getItem(position);
            // "ori" is the plain entry that FrameBorderSource places at index 0.
            if (item.getName().compareTo("ori") == 0) {
                // The flag is false only at index 0, so it is false for "ori" and true for border1
                // to border9 at indexes 1 to 9.
                BlurSettings.setFrameState(BlurSettings.getFrameIndex() != 0);
                templateView.setBorderResource(null);
                // The layout state is reapplied after the border changes, in both branches.
                templateView.applyLayoutState(BlurSettings.getLayoutState());
                templateView.setPointEventFrame("ori");
            } else {
                BlurSettings.setFrameState(BlurSettings.getFrameIndex() != 0);
                templateView.setBorderResource(item);
                templateView.applyLayoutState(BlurSettings.getLayoutState());
                templateView.setPointEventFrame(item.getName() + "");
            }
        }
    }

    @Override
    public void release() {
        // Detaching first stops the list from using holders after releaseHolders frees them;
        // listView is set by addContent.
        listView.setAdapter(null);
        if (adapter != null) {
            adapter.releaseHolders();
            adapter = null;
        }

        super.release();
    }
}
