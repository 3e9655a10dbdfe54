/*
 * Shows the photo, runs the picked filter at the slider's strength, puts the result in the preview
 * and keeps it for OK. Tapping a filter makes it current and renders it at the slider's present
 * value. Releasing the slider re-renders the current filter at the new value, and does nothing
 * before a filter is picked. A group tap only scrolls the filter row so that group's first filter
 * sits at the row's start. Renders are asynchronous, and each result is kept only if its filter is
 * still current when it arrives.
 */
package pridatix.libfuncview.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.List;

import photogrid.photoeditor.callback.BitmapCallback;
import photogrid.photoeditor.sysresource.ResourceItem;
import photoeditor.photogrid.photocollage.collagemaker.R;
import pridatix.libfuncview.res.OkCancelBar;

/**
 * Filter bar of the single-photo editor: a preview of the photo with the picked filter, the
 * strength slider (0 to 100, mixing the filter with the photo), the group and filter rows, and
 * cancel / OK. OK hands back the filtered photo, or the photo itself when nothing was picked.
 */
public class FilterBar extends OkCancelBar {

    private final Context context;
    private final Bitmap bitmap;
    /**
     * Last filtered bitmap accepted from a render; null until one arrives, so OK falls back to the
     * untouched photo.
     */
    private Bitmap result;
    /**
     * Filter whose type and strength the next render uses; null until the first tap in the filter
     * row.
     */
    private GpuFilterItem current;
    private final ImageView preview;
    private final SeekBar strengthBar;

    public FilterBar(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;
        inflateBar(R.layout.view_bar_filter);
        preview = (ImageView) findViewById(R.id.img_filter_preview);
        preview.setImageBitmap(bitmap);
        strengthBar = (SeekBar) findViewById(R.id.seekbar_filter_strength);
        strengthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Renders on release rather than on every progress step, so a drag starts one render
            // instead of one per value.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (current != null) {
                    current.setStrength(seekBar.getProgress());
                    render();
                }
            }
        });

        // The filter row shows the provider's flat filter list, and each group's start position
        // indexes into that same list, which the group click relies on.
        FilterGroupProvider provider = new FilterGroupProvider(context, bitmap, true);
        final List<ResourceItem> groups = provider.getGroupItems();
        final GroupAdapter groupAdapter = new GroupAdapter(context, groups);
        FilterAdapter filterAdapter = new FilterAdapter(context, provider.getFilterItems(), bitmap);
        RecyclerView groupRecycler = (RecyclerView) findViewById(R.id.recyclerview_2);
        final RecyclerView filterRecycler = (RecyclerView) findViewById(R.id.recyclerview_1);
        groupRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        groupRecycler.setAdapter(groupAdapter);
        final CenterLayoutManager filterLayout = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(filterLayout);
        filterRecycler.setAdapter(filterAdapter);
        groupAdapter.setOnGroupClickListener(new GroupAdapter.OnGroupClickListener() {
            @Override
            public void onClick(int position) {
                // Offset 0 puts the group's first filter at the row's leading edge; e.g. with one
                // filter in the first group and thirteen in the second, tapping the third group
                // scrolls to position 14.
                filterLayout.scrollToPositionWithOffset(((FilterGroup) groups.get(position)).getStartPosition(), 0);
            }
        });
        filterAdapter.setOnFilterItemClickListener(new FilterAdapter.OnFilterItemClickListener() {
            @Override
            public void onClick(int position, ResourceItem item) {
                current = (GpuFilterItem) item;
                // The new filter takes the slider's present value, so the strength carries over
                // when switching filters.
                current.setStrength(strengthBar.getProgress());
                render();
            }
        });
    }

    @Override
    protected Bitmap getOkBitmap() {
        return result != null ? result : bitmap;
    }

    private void render() {
        // Captured so the callback can tell whether a newer tap has replaced this filter.
        final GpuFilterItem item = current;
        GpuFilterItem.renderFilter(context, bitmap, item.getFilterType(), item.getStrength(), new BitmapCallback() {
            @Override
            public void onResult(Bitmap filtered) {
                // A late result from an earlier filter is dropped, so it cannot overwrite the
                // preview or the OK result of a later pick.
                if (item != current) {
                    return;
                }
                result = filtered;
                preview.setImageBitmap(filtered);
            }
        });
    }
}
