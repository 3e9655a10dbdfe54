/*
 * Lists fixed width:height ratios as labels in a horizontal strip and, on a tap, computes the
 * largest size of that ratio that fits the canvas. Nothing happens on a tap until setCanvasSize
 * has been given a positive size. The label matching the stored template size is marked when a
 * collage is bound, and the mark moves to the tapped label once the collage is resized.
 */
package com.mirino.libbecommoncollage.widget.scale;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirino.libbecommoncollage.config.AnimationConfig;
import com.mirino.libbecommoncollage.config.BlurSettings;
import com.mirino.libbecommoncollage.view.TemplateView;
import com.mirino.libbecommoncollage.widget.SubToolbarBase;

import photoeditor.photogrid.photocollage.collagemaker.R;

/**
 * Aspect ratios of the collage: a pick fits the ratio into the canvas (the space between the bars),
 * resizes the collage and keeps the size in BlurSettings as the template size.
 */
public class ScaleBarView extends SubToolbarBase {
    /**
     * Width, height pairs; the index is shared with items and with applyRatio.
     */
    static final int[][] RATIOS = {{1, 1}, {4, 5}, {5, 4}, {3, 4}, {4, 3}, {2, 3}, {3, 2}, {9, 16}, {16, 9}};

    private int canvasWidth;
    private int canvasHeight;
    /**
     * One label per ratio, at the same index as in RATIOS.
     */
    private final TextView[] items = new TextView[RATIOS.length];

    public ScaleBarView(Context context) {
        super(context);
    }

    public ScaleBarView setCanvasSize(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;
        return this;
    }

    @Override
    protected void addContent(ViewGroup frame) {
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        int w = (int) getResources().getDimension(R.dimen.adapter_item_container_size);
        for (int i = 0; i < RATIOS.length; i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(RATIOS[i][0] + ":" + RATIOS[i][1]);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyRatio(index);
                }
            });
            items[i] = tv;
            row.addView(tv, new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        scroll.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
    }

    @Override
    public SubToolbarBase setTemplateView(TemplateView templateView) {
        super.setTemplateView(templateView);
        int tw = BlurSettings.getTemplateWidth(), th = BlurSettings.getTemplateHeight();
        for (int i = 0; i < RATIOS.length; i++) {
            // A label is marked when the stored ratio is within 0.02 of its own; e.g. 1080 x 1350
            // gives 0.8 and marks 4:5. A zero stored height marks none.
            AnimationConfig.setTextSelected(items[i], th > 0 && Math.abs(tw / (float) th - RATIOS[i][0] / (float) RATIOS[i][1]) < 0.02f);
        }
        return this;
    }

    /** Fits ratio index into the canvas and resizes the collage to it. */
    void applyRatio(int index) {
        if (templateView == null || canvasWidth <= 0 || canvasHeight <= 0) return;
        float r = RATIOS[index][0] / (float) RATIOS[index][1];
        int w, h;
        // A canvas wider than the ratio keeps its height, otherwise it keeps its width; e.g. a
        // 1080 x 1500 canvas with 9:16 (0.5625) gives 1500 high and round(843.75) = 844 wide,
        // while 1:1 gives 1080 x 1080.
        if (canvasWidth / (float) canvasHeight > r) {
            h = canvasHeight;
            w = Math.round(canvasHeight * r);
        } else {
            w = canvasWidth;
            h = Math.round(canvasWidth / r);
        }
        // The size is stored before the collage is resized, so a later bind of this bar marks the
        // same ratio.
        BlurSettings.setTemplateSize(w, h);
        templateView.setTemplate(templateView.currentTemplate, w, h);
        for (int i = 0; i < RATIOS.length; i++) AnimationConfig.setTextSelected(items[i], i == index);
    }
}
