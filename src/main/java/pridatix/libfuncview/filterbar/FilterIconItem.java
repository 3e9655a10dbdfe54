/*
 * Supplies a filter-bar icon whose image can be a drawable resource, an asset file, or a filtered
 * copy of a source bitmap. For the filtered case, getIconBitmap returns the unfiltered source
 * right away and sets asyncIcon, and getAsyncIconBitmap later delivers the filtered result. The
 * filtered bitmap is produced once by a GPU filter and cached for reuse until it is recycled.
 */
package pridatix.libfuncview.filterbar;

import android.graphics.Bitmap;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.callback.BitmapCallback;
import photogrid.photoeditor.filterops.GpuFilterUtils;
import photogrid.photoeditor.instafiltergpu.GPUFilterType;
import photogrid.photoeditor.sysresource.AsyncBitmapCallback;
import photogrid.photoeditor.sysresource.BaseElement;
import photogrid.photoeditor.sysresource.ResourceItem.IconType;

public class FilterIconItem extends BaseElement {

    /**
     * Defaults to NOFILTER until setFilterType is called.
     */
    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    private Bitmap sourceBitmap = null;
    private Bitmap filteredBitmap = null;

    public void setFilterType(final GPUFilterType filterType) {
        this.filterType = filterType;
    }

    public GPUFilterType getFilterType() {
        return filterType;
    }

    /**
     * Must be set before getAsyncIconBitmap; a null source makes the synchronized block throw, and
     * the method then returns without calling the callback.
     */
    public void setSourceBitmap(final Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    @Override
    public Bitmap getIconBitmap() {
        // A FILTERED icon returns the unfiltered source for now, and asyncIcon marks that the real
        // image must be fetched through getAsyncIconBitmap.
        if (getIconType() == IconType.FILTERED) {
            asyncIcon = true;
            return sourceBitmap;
        } else if (getIconType() == IconType.RES) {
            return BitmapUtils.decodeResource(context.getResources(), getIconID());
        } else {
            return BitmapUtils.loadFromAssets(getResources(), getIconFileName());
        }
    }

    @Override
    public void getAsyncIconBitmap(final AsyncBitmapCallback callback) {
        // A cached result is reused only while it has not been recycled; otherwise the filter runs
        // again on the source.
        if (getFilteredBitmap() != null && !getFilteredBitmap().isRecycled()) {
            callback.onBitmapLoaded(getFilteredBitmap());
        } else {
            try {
                Bitmap bitmap = sourceBitmap;
                // Locks on the source bitmap while the asynchronous filter is started.
                synchronized (sourceBitmap) {
                    GpuFilterUtils.applyGpuFilterAsync(
                            context, sourceBitmap, filterType, new BitmapCallback() {
                                @Override
                                public void onResult(Bitmap bitmap) {
                                    // Caches the result before handing it on, so later calls skip
                                    // the filter.
                                    setFilteredBitmap(bitmap);
                                    callback.onBitmapLoaded(getFilteredBitmap());
                                }
                            });
                }
            } catch (Exception e) {
                // On any failure the callback is never invoked.
                return;
            } catch (Throwable throwable) {
                return;
            }
        }
    }

    public Bitmap getFilteredBitmap() {
        return filteredBitmap;
    }

    public void setFilteredBitmap(final Bitmap filteredBitmap) {
        this.filteredBitmap = filteredBitmap;
    }
}
