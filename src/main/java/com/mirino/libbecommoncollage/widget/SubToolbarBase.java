package com.mirino.libbecommoncollage.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirino.libbecommoncollage.view.TemplateView;
import com.mirino.libbecommoncollage.widget.collage.BestViewTemplateBottomBar;

import photoeditor.photogrid.photocollage.collagemaker.R;

/**
 * A tool panel of the collage screen: it covers the bottom bar (its height is the offset given to
 * setContainer) with the tool's content above a close strip. Subclasses fill the content through
 * the hooks, which run in this order: initView, initLayout, addContent (when the panel is built,
 * before setTemplateView), then initContent (when it is shown).
 */
public class SubToolbarBase extends FrameLayout {
    protected TemplateView templateView;
    private ViewGroup container;
    private int offset;
    private BestViewTemplateBottomBar bottomBar;
    private FrameLayout content;
    private boolean built;
    private boolean contentShown;

    public SubToolbarBase(Context context) {
        super(context);
    }

    public SubToolbarBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void build() {
        if (built) return;
        built = true;
        LinearLayout shell = new LinearLayout(getContext());
        shell.setOrientation(LinearLayout.VERTICAL);
        shell.setBackgroundColor(getResources().getColor(R.color.white));
        shell.setClickable(true);
        content = new FrameLayout(getContext());
        shell.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        ImageView close = new ImageView(getContext());
        close.setId(R.id.ly_toolbar_close);
        close.setImageResource(R.drawable.common_collage_toolbar_close);
        close.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        shell.addView(close, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.toolbar_bottom_close_layout_height)));
        addView(shell, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initView(content);
        initLayout(content);
        addContent(content);
    }

    protected void initView(ViewGroup parent) {
    }

    protected void initLayout(ViewGroup parent) {
    }

    protected void addContent(ViewGroup frame) {
    }

    protected void initContent(ViewGroup frame) {
    }

    /** Builds the panel and binds it to the collage. */
    public SubToolbarBase bindTemplate(TemplateView templateView) {
        build();
        return setTemplateView(templateView);
    }

    public SubToolbarBase setTemplateView(TemplateView templateView) {
        this.templateView = templateView;
        return this;
    }

    public SubToolbarBase setContainer(ViewGroup container, int offset) {
        this.container = container;
        this.offset = offset;
        return this;
    }

    public SubToolbarBase setBottomBar(BestViewTemplateBottomBar bottomBar) {
        this.bottomBar = bottomBar;
        return this;
    }

    /** Adds the panel to the bottom of its container. */
    public SubToolbarBase show() {
        build();
        if (!contentShown) {
            contentShown = true;
            initContent(content);
        }
        if (container != null && getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    offset > 0 ? offset : LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            container.addView(this, lp);
        }
        setVisibility(VISIBLE);
        return this;
    }

    /** Takes the panel away and frees what it holds. */
    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        release();
    }

    /** The close strip: the panel goes and the bottom bar returns to its plain state. */
    public void close() {
        dismiss();
        if (bottomBar != null) {
            bottomBar.closeActivePanel();
        }
    }

    public void release() {
        templateView = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public SubToolbarBase getToolbar() {
        return this;
    }
}
