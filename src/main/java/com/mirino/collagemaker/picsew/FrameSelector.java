package com.mirino.collagemaker.picsew;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirino.collagemaker.activity.PicSewActivity;

import photogrid.photoeditor.border.adapter.BorderAdapter;
import photogrid.photoeditor.libfreewidget.free.FreeBorderStyleBar;
import photogrid.photoeditor.sysresource.BorderResource;
import photogrid.photoeditor.util.ScreenUtils;
import pridatix.libfuncview.util.FileUtils;

/**
 * Frame picker of the pic-sew screen: the border list (ori, border1..9) slides in over the bars;
 * a pick frames every photo of the adapter ("ori" removes the frame); return slides it out.
 */
public class FrameSelector extends FrameLayout implements FreeBorderStyleBar.BorderStyleListener {
    private static final int BORDER_COUNT = 9;
    private final PicSewActivity activity;
    private final BorderAdapter borders;
    private ViewGroup container;
    private BitmapAdapter adapter;

    public FrameSelector(PicSewActivity activity) {
        super(activity);
        this.activity = activity;
        borders = new BorderAdapter(activity, BORDER_COUNT);
        FreeBorderStyleBar bar = new FreeBorderStyleBar(activity, BORDER_COUNT);
        bar.setOnFreedomBorderStyleListener(this);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public FrameSelector setContainer(FrameLayout container) {
        this.container = container;
        return this;
    }

    public FrameSelector setAdapter(BitmapAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public void show() {
        activity.hideBars();
        container.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FileUtils.animateTranslate(this, ScreenUtils.dip2px(activity, 150f), 0f, 200, null);
    }

    @Override
    public void onBorderStyleSelected(int position) {
        BorderResource res = (BorderResource) borders.getItem(position);
        adapter.setFrame("ori".equals(res.getName()) ? null : res);
    }

    @Override
    public void onReturn2() {
        activity.showBars();
        FileUtils.animateTranslate(this, 0f, ScreenUtils.dip2px(activity, 150f), 200, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(FrameSelector.this);
            }
        });
    }
}
