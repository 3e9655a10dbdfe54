/*
 * Shows the collage layout sliders and a shadow switch, and writes each change both to the layout
 * state from BlurSettings and to the bound TemplateView. The bars are looked up when the panel is
 * built, so setTemplateView, which reads them, only works after that build, which bindTemplate
 * performs first. A stored value below zero counts as unset, and the slider then starts from the
 * first cell's path.
 */
package com.mirino.libbecommoncollage.widget.adjust;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.mirino.libbecommoncollage.config.BlurSettings;
import com.mirino.libbecommoncollage.view.TemplateView;
import com.mirino.libbecommoncollage.widget.SubToolbarBase;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.syscollagelib.template.shape.TemplatePath;

/**
 * Margins, corner and shadow of the collage. The sliders (0..100) set the inner margin and the
 * outer margin (0..200 template units) and the corner radius (0..400 units) for every cell.
 */
public class ViewTemplateAdjust extends SubToolbarBase implements SeekBar.OnSeekBarChangeListener {
    /**
     * Template units per slider step: a progress is multiplied by these to get units, and units
     * are divided by them, with truncation, to get a progress.
     */
    static final int MARGIN_UNITS_PER_STEP = 2;
    static final int CORNER_UNITS_PER_STEP = 4;

    private SeekBar innerBar;
    private SeekBar outerBar;
    private SeekBar cornerBar;
    private CheckBox shadowBox;

    public ViewTemplateAdjust(Context context) {
        super(context);
    }

    @Override
    protected void addContent(ViewGroup frame) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.collage_view_template_adjust, frame, false);
        frame.addView(view);
        innerBar = (SeekBar) view.findViewById(R.id.seek_inner_margin);
        outerBar = (SeekBar) view.findViewById(R.id.seek_outer_margin);
        cornerBar = (SeekBar) view.findViewById(R.id.seek_corner);
        shadowBox = (CheckBox) view.findViewById(R.id.check_shadow);
    }

    @Override
    public SubToolbarBase setTemplateView(TemplateView templateView) {
        super.setTemplateView(templateView);
        BlurSettings.LayoutState state = BlurSettings.getLayoutState();
        // With no collage or no cells, margin and corner both fall back to 0.
        TemplatePath first = templateView != null && templateView.imageList.size() > 0 ? templateView.imageList.get(0).path : null;
        int margin = first != null ? first.getMargin() : 0;
        int corner = first != null ? first.getCorner() : 0;
        // Inner and outer both fall back to the same first-cell margin; e.g. a stored inner margin
        // of 37 units shows as step 18, and moving the slider writes back 36.
        innerBar.setProgress((state.innerMargin >= 0 ? state.innerMargin : margin) / MARGIN_UNITS_PER_STEP);
        outerBar.setProgress((state.outerMargin >= 0 ? state.outerMargin : margin) / MARGIN_UNITS_PER_STEP);
        cornerBar.setProgress((state.cornerRadius >= 0 ? state.cornerRadius : corner) / CORNER_UNITS_PER_STEP);
        shadowBox.setChecked(BlurSettings.getShadow());
        // Listeners are attached only after the starting progresses are set.
        innerBar.setOnSeekBarChangeListener(this);
        outerBar.setOnSeekBarChangeListener(this);
        cornerBar.setOnSeekBarChangeListener(this);
        shadowBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BlurSettings.setShadow(isChecked);
                // The field is read at the time of the change, so after release() only the stored
                // setting changes.
                if (ViewTemplateAdjust.this.templateView != null) ViewTemplateAdjust.this.templateView.setShadow(isChecked);
            }
        });
        return this;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made in code are ignored, so only a drag writes the state.
        if (!fromUser || templateView == null) return;
        BlurSettings.LayoutState state = BlurSettings.getLayoutState();
        if (seekBar == innerBar) state.innerMargin = progress * MARGIN_UNITS_PER_STEP;
        else if (seekBar == outerBar) state.outerMargin = progress * MARGIN_UNITS_PER_STEP;
        else state.cornerRadius = progress * CORNER_UNITS_PER_STEP;
        // The whole state object, with the changed field, is applied at once.
        templateView.applyLayoutState(state);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
