/*
 * Sticker panel with a tab strip and a pager holding one StickerGroupView per group. Callers set
 * the group list, the click listener and the selected position, then call setupTabs, which builds
 * every page and tab at once. A message on the default bus refreshes the page whose group name
 * matches. A message on the named StickerStoreDetailActivityBack bus selects that group's tab.
 * Both subscriptions follow attachment to the window, and because bus calls arrive off the main
 * thread, each reaction is posted back to the view.
 */
package com.mirino.libstickercollage.statplus;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mirino.libstickercollage.statplus.base.StickerGroup;
import com.mirino.libstickercollage.statplus.store.StickerStoreActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pridatix.snap.activity.SnapPicMain2Activity;

import photoeditor.photogrid.photocollage.collagemaker.R;

public class StickerPanelView extends FrameLayout implements MessageBus.OnMessageListener {
    TabLayout tabLayout;
    ViewPager viewPager;
    private StickerAdapter.OnStickerClickListener barItemClickListener;
    private CloseListener closeListener;
    private MessageBus.OnMessageListener busListener;
    private int selectedPos;
    private List<StickerGroup> groups;
    private ArrayList<View> pageViews;

    public StickerPanelView(Context context) {
        super(context);
        initView();
        // Registration happens here first. onDetachedFromWindow undoes it, and onAttachedToWindow
        // registers again on reattach.
        register();
    }

    protected void register() {
        // The panel itself listens on the named bus, while a separate lambda in busListener
        // listens on the default bus; a non-null busListener marks the registered state.
        MessageBus.forName("StickerStoreDetailActivityBack").register(this);
        busListener = event -> refreshGroup(event);
        MessageBus.getDefault().register(busListener);
    }

    private void refreshGroup(Object event) {
        if (event instanceof StickerGroup) {
            StickerGroup changedGroup = (StickerGroup) event;
            // Matching is by group name, and every matching group has its page refreshed. groups
            // and pageViews share indexes, so setupTabs must have run before such an event
            // arrives.
            for (int i = 0; i < groups.size(); i++) {
                StickerGroup oldGroup = groups.get(i);
                if (changedGroup.getName().equals(oldGroup.getName())) {
                    StickerGroupView stickerGroupView = (StickerGroupView) pageViews.get(i);
                    // refresh touches views, so it is posted to the UI thread instead of running
                    // on the bus thread.
                    post(stickerGroupView::refresh);
                }
            }
        }
    }

    protected void initView() {
        inflate(getContext(), R.layout.bep_collage_sticker_view, this);
        tabLayout = findViewById(R.id.stickerGroup);
        viewPager = findViewById(R.id.stickerIcon);

        findViewById(R.id.stickerStore).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                openStore();
            }
        });

        findViewById(R.id.stickerClose).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                close();
            }
        });
    }

    void openStore() {
        Intent intent = new Intent(getContext(), StickerStoreActivity.class);
        if (SnapPicMain2Activity.bodySelect) {
            intent.putExtra("ACTION_NAME", "Body");
        }
        getContext().startActivity(intent);
    }

    void close() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void setAdapterData(List<StickerGroup> data) {
        // The list is copied, so later changes to the caller's list are not seen until this is
        // called again.
        this.groups = new CopyOnWriteArrayList<>(data);
    }

    public void setOnBarViewItemClickListener(StickerAdapter.OnStickerClickListener l) {
        this.barItemClickListener = l;
    }

    public void setSelectedPos(int pos) {
        selectedPos = pos;
    }

    public void setCloseListener(CloseListener l) {
        closeListener = l;
    }

    public void setupTabs() {
        // Nothing is built until the views are inflated and setAdapterData has run. Set the
        // listener and selected position first, because both are read here.
        if (tabLayout != null && groups != null) {
            pageViews = new ArrayList<>();
            for (StickerGroup group : groups) {
                StickerGroupView view = new StickerGroupView(getContext(), group);
                view.setListener(barItemClickListener);
                // This second updateView runs after the listener is set; the constructor's earlier
                // load is posted, and loadAdapter reads the listener only when it runs.
                view.updateView();
                pageViews.add(view);
            }
            viewPager.setAdapter(new StickerPagerAdapter(pageViews));
            tabLayout.setupWithViewPager(viewPager);
            // setupWithViewPager creates one tab per page, so tab i belongs to groups.get(i); a
            // null tab is skipped by setupTab.
            for (int i = 0; i < pageViews.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                StickerGroup group = groups.get(i);
                setupTab(i, group, tab);
            }
        }
    }

    private void setupTab(int position, StickerGroup group, TabLayout.Tab tab) {
        if (tab != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_stickergroup_item, null);
            ImageView imageView = view.findViewById(R.id.stickergroup_icon);
            tab.setCustomView(view);
            // Online groups load their icon from a URL with a placeholder; local groups use their
            // local icon.
            if (group.isOnline()) {
                Glide.with(getContext()).load(group.getIconUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.img_sticker_group_placeholder))
                        .into(imageView);
            } else {
                Glide.with(getContext()).load(group.getLocalIcon()).into(imageView);
            }
            // For example, with selectedPos 2 the third tab is selected once its custom view is
            // set; an out-of-range value selects nothing and leaves the default tab.
            if (selectedPos == position) {
                tab.select();
            }
        }
    }

    @Override
    public void onMessageEvent(Object event) {
        // Runs on the bus's io thread; only tab.select is posted to the UI thread, and groups must
        // already be set.
        Log.d("xlbtest", "onNext: 2");
        if (event instanceof StickerGroup) {
            StickerGroup notifyGroup = (StickerGroup) event;
            Log.d("xlbtest", "onNext: 3"+ notifyGroup.getName());
            for (int i = 0; i < groups.size(); i++) {
                StickerGroup oldGroup = groups.get(i);
                if (notifyGroup.getName().equals(oldGroup.getName())) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    post(() -> selectTab(tab));
                }
            }
        }
    }

    private static void selectTab(TabLayout.Tab tab) {
        if (tab != null) {
            Log.d("xlbtest", "onNext: 4");
            tab.select();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // busListener is null only after a detach, so reattaching registers again, while the first
        // attach skips this because the constructor already registered.
        if (busListener == null) {
            register();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both subscriptions are dropped together, and clearing busListener tells
        // onAttachedToWindow to register again.
        MessageBus.forName("StickerStoreDetailActivityBack").unregister(this);
        MessageBus.getDefault().unregister(busListener);
        busListener = null;
    }

    public interface CloseListener {
        void onClose();
    }
}
