/*
 * Previews GPU effects on the bitmap and returns the last rendered result on OK. Groups come from
 * a fresh EffectResManager each time loadGroups runs. selectTab rebuilds the tab colours and the
 * icon row, each icon filtered from a small thumbnail, and selectEffect sets the slider to the
 * effect's default strength before render filters the full source. The slider re-renders only when
 * a drag ends, and each new result replaces and recycles the previous one. A null or recycled
 * bitmap skips all setup, so the views stay null.
 */
package pridatix.libfuncview.effect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.callback.BitmapCallback;
import photogrid.photoeditor.sysresource.AsyncBitmapCallback;
import photogrid.photoeditor.sysresource.ResourceItem;
import pridatix.libfuncview.effect.res.EffectRes;
import pridatix.libfuncview.filterbar.GpuFilterItem;
import pridatix.libfuncview.res.GroupRes;
import pridatix.libfuncview.res.OkCancelBar;

/**
 * Effects by group: a tab per group, the group's effects as filtered thumbnails, and a strength
 * slider. The store button opens the online effect store; an effect applied there comes back
 * through handleActivityResult.
 */
public class EffectBar extends OkCancelBar {
    /**
     * Request code the host activity must hand, with the result, to handleActivityResult.
     */
    public static final int REQUEST_CODE_STORE = 0x3A;
    private static final int RESULT_STORE_APPLY = 64;
    private final Bitmap source;
    private Bitmap thumb;
    /**
     * Last rendered effect, recycled by this bar when replaced; null until an effect is picked.
     */
    private Bitmap result;
    private ImageView preview;
    private SeekBar strengthBar;
    private LinearLayout tabs;
    private LinearLayout itemRow;
    private List<GroupRes> groups;
    private EffectRes selected;
    private Class onlineStoreActivity;

    public EffectBar(Context context, Bitmap bitmap) {
        super(context);
        source = bitmap;
        if (bitmap == null || bitmap.isRecycled()) return;
        inflateBar(R.layout.view_bar_effect);
        // Scales the longer side to 120 px: a 1200 × 800 picture gives s = 0.1 and a 120 × 80
        // thumbnail; Math.max keeps very thin pictures at least 1 px wide.
        float s = 120f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * s)), Math.max(1, (int) (bitmap.getHeight() * s)), true);
        preview = (ImageView) findViewById(R.id.img_effect);
        preview.setImageBitmap(source);
        tabs = (LinearLayout) findViewById(R.id.ly_effect_tabs);
        itemRow = (LinearLayout) findViewById(R.id.ly_effect_items);
        strengthBar = (SeekBar) findViewById(R.id.seekbar_effect_strength);
        strengthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Rendering waits for the end of a drag, so one GPU pass runs per drag instead of
                // one per progress step.
                render();
            }
        });
        findViewById(R.id.btn_effect_store).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store opens only after setOnlineStoreActivity and only from an Activity
                // context, since startActivityForResult needs one.
                if (onlineStoreActivity != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).startActivityForResult(new Intent(getContext(), onlineStoreActivity), REQUEST_CODE_STORE);
                }
            }
        });
        loadGroups();
        selectTab(0);
    }

    private void loadGroups() {
        // A new manager reads the folders again, so packs installed since the last call appear.
        groups = new EffectResManager(getContext()).getResGroupList();
        tabs.removeAllViews();
        for (int i = 0; i < groups.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(groups.get(i).getShowText());
            tab.setGravity(android.view.Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Shows the effects of group index; an index past the last group does nothing.
     */
    public void selectTab(int index) {
        // The null check covers a bar built without a bitmap, where loadGroups never ran.
        if (groups == null || index < 0 || index >= groups.size()) return;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.libui_main_color_red : R.color.bottom_bar_text_color));
        }
        itemRow.removeAllViews();
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        for (ResourceItem item : groups.get(index).getList_res()) {
            if (!(item instanceof EffectRes)) continue;
            final EffectRes effect = (EffectRes) item;
            final ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            icon.setPadding(size / 12, size / 12, size / 12, size / 12);
            // Each effect is pointed at the thumbnail, so icons are filtered from a 120 px image
            // rather than the full picture.
            effect.setSourceBitmap(thumb);
            effect.getAsyncIconBitmap(new AsyncBitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    icon.setImageBitmap(bitmap);
                }
            });
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectEffect(effect);
                }
            });
            itemRow.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
    }

    private void selectEffect(EffectRes effect) {
        selected = effect;
        // The slider is set first because render reads the strength from it.
        strengthBar.setProgress(effect.getStrength());
        render();
    }

    private void render() {
        if (selected == null) return;
        // The full-size source is filtered, not the thumbnail, so the result is what OK returns.
        GpuFilterItem.renderFilter(getContext(), source, selected.getFilterType(), strengthBar.getProgress(), new BitmapCallback() {
            @Override
            public void onResult(Bitmap bitmap) {
                Bitmap old = result;
                result = bitmap;
                preview.setImageBitmap(bitmap);
                // The previous result is recycled unless it is the new bitmap or the source, which
                // the bar keeps using.
                if (old != null && old != bitmap && old != source) old.recycle();
            }
        });
    }

    public void setOnlineStoreActivity(Class onlineStoreActivity) {
        this.onlineStoreActivity = onlineStoreActivity;
    }

    @Override
    protected Bitmap getOkBitmap() {
        // Without any render, OK hands back the unchanged source.
        return result != null ? result : source;
    }

    /**
     * Back from the store: the groups are read again, and an effect the store applied (result 64,
     * extra "item_res" = the installed effect's folder) opens its group and is applied.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, as is a bar built without a bitmap, whose views were
        // never set up.
        if (requestCode != REQUEST_CODE_STORE || source == null) return;
        loadGroups();
        String path = resultCode == RESULT_STORE_APPLY && data != null ? data.getStringExtra("item_res") : null;
        if (path != null) {
            // Both paths go through File.getPath so doubled or trailing separators do not prevent
            // a match.
            path = new java.io.File(path).getPath();
            for (int i = 0; i < groups.size(); i++) {
                for (ResourceItem item : groups.get(i).getList_res()) {
                    if (item instanceof EffectRes && path.equals(new java.io.File(((EffectRes) item).getOlFilePath()).getPath())) {
                        selectTab(i);
                        selectEffect((EffectRes) item);
                        return;
                    }
                }
            }
        }
        // With no applied effect, or none found, the first tab is shown, since loadGroups rebuilt
        // the tabs.
        selectTab(0);
    }
}
