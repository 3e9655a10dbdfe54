/*
 * Shows collage templates as thumbnails in a RecyclerView and marks one of them as selected. A
 * click stores the clicked index in BlurSettings and then applies the template to the shared
 * TemplateView. It sets the template with the saved width and height, resets rotation, reapplies
 * the saved shadow and layout state, and tags an event. It then redraws every row so that only the
 * clicked row shows the mark.
 */
package com.mirino.libbecommoncollage.widget.collage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirino.libbecommoncollage.config.BlurSettings;
import com.mirino.libbecommoncollage.view.TemplateView;

import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.syscollagelib.template.CollageTemplate;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {

    private final List<CollageTemplate> templates;
    /**
     * -1 matches no adapter position, so no row is marked until setSelectedPosition or a click
     * changes it.
     */
    private int selectedPosition = -1;
    private final Context context;
    /**
     * Shared with the creator of the adapter; every click writes the template and its settings
     * into this view.
     */
    protected TemplateView templateView;

    public TemplateAdapter(Context context,
                           List<CollageTemplate> templates, TemplateView templateView) {
        this.templates = templates;
        this.context = context;
        this.templateView = templateView;
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemplateViewHolder(LayoutInflater.from(context).inflate(
                R.layout.cs_layout_template_bar_item,
                parent,
                false)
        );
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder, int position) {
        holder.bind(templates, position);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    class TemplateViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final View selectedMark;

        TemplateViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.img_main);
            selectedMark = itemView.findViewById(R.id.ly_selected);
            // The listener is set once per holder, and each click reads the holder's current
            // position.
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // The layout position is used directly as an index into templates, so it must line up
            // with the list the adapter was built from.
            int pos = getLayoutPosition();
            CollageTemplate template = templates.get(pos);
            // The index is stored globally so that TemplateViewBar can restore this selection and
            // scroll to it when it rebuilds the list.
            BlurSettings.setTemplateIndex(pos);

            templateView.setTemplate(template, BlurSettings.getTemplateWidth(),
                    BlurSettings.getTemplateHeight());

            // A newly chosen template always starts unrotated.
            templateView.setRotationDegree(0);

            // Shadow and layout state are read back from BlurSettings, so the new template keeps
            // the settings already chosen.
            templateView.setShadow(BlurSettings.getShadow());
            templateView.applyLayoutState(BlurSettings.getLayoutState());
            templateView.setPointEventTemplate(
                    templateView.imageList.size() + "_" + pos);
            selectedPosition = getLayoutPosition();
            // A full refresh is needed because the previously marked row must also rebind to hide
            // its mark.
            notifyDataSetChanged();
        }

        void bind(List<CollageTemplate> templates, int pos) {
            final CollageTemplate template = templates.get(pos);
            thumbnail.setImageBitmap(template.getIconBitmap());
            if (pos == selectedPosition) {
                selectedMark.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the mark's space in the layout, so thumbnails do not shift when
                // the selection moves.
                selectedMark.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Setting this before the adapter is attached makes the first bind show the saved selection.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
