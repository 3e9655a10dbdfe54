/*
 * Runs GPU filters on bitmaps and manages each filter's lifetime. Filters come from FilterFactory,
 * and rendering goes through BitmapFilterRenderer for sync calls or BitmapFilterUtils for async
 * ones. Every path except applyFilterAsyncKeep releases the filter after it is used, so callers
 * must not reuse a filter they passed to those paths.
 */
package photogrid.photoeditor.filterops;

import android.content.Context;
import android.graphics.Bitmap;

import photogrid.photoeditor.instafiltergpu.BitmapFilterRenderer;
import photogrid.photoeditor.instafiltergpu.BitmapFilterUtils;
import photogrid.photoeditor.instafiltergpu.FilterFactory;
import photogrid.photoeditor.instafiltergpu.GPUFilterType;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;
import photogrid.photoeditor.callback.BitmapCallback;

public class GpuFilterUtils {

    public static Bitmap applyGpuFilter(Context context, Bitmap bitmap, GPUFilterType filterType) {
        GPUImageFilter freeFilter = createFilter(context, filterType);
        Bitmap result = applyFilter(bitmap, freeFilter);
        releaseFilter(freeFilter);
        return result;
    }

    public static void applyGpuFilterAsync(final Context context, Bitmap bitmap,
            final GPUFilterType filterType, BitmapCallback bitmapCallback) {
        // The filter made here is owned by applyFilterAsync, which releases it when the result
        // arrives.
        applyFilterAsync(bitmap, createFilter(context, filterType), bitmapCallback);
    }

    public static Bitmap applyFilter(Bitmap bitmap, GPUImageFilter filter) {
        return applyFilterAndRelease(bitmap, filter, true);
    }

    /**
     * The release flag is forwarded as the renderer's immediate argument, right after rendering.
     */
    public static Bitmap applyFilterAndRelease(Bitmap bitmap, GPUImageFilter filter, boolean release) {
        Bitmap filterBitmap = BitmapFilterRenderer.render(bitmap, filter);
        releaseFilterOptionally(filter, release);
        return filterBitmap;
    }

    public static void applyFilterAsync(final Bitmap bitmap, final GPUImageFilter filter,
            final BitmapCallback bitmapCallback) {
        BitmapFilterUtils.applyFilter(bitmap, filter, new BitmapCallback() {
            @Override
            public void onResult(Bitmap resultBitmap) {
                // Releasing before notifying means the caller's callback must not touch the
                // filter.
                releaseFilter(filter);
                bitmapCallback.onResult(resultBitmap);
            }
        });
    }

    /**
     * Leaves the filter alive for reuse, so releasing it becomes the caller's job.
     */
    public static void applyFilterAsyncKeep(final Bitmap bitmap, final GPUImageFilter filter,
            final BitmapCallback bitmapCallback) {
        BitmapFilterUtils.applyFilter(bitmap, filter, new BitmapCallback() {
            @Override
            public void onResult(Bitmap resultBitmap) {
                bitmapCallback.onResult(resultBitmap);
            }
        });
    }


    public static GPUImageFilter createFilter(Context context, GPUFilterType filterType) {
        return FilterFactory.createFilter(context, filterType);
    }

    public static GPUImageFilter createFilterWithBitmap(Context context, GPUFilterType filterType, Bitmap blendBitmap) {
        // The cast runs before the null check. A null passes through, but a non-BitmapGpuFilter
        // type throws ClassCastException.
        BitmapGpuFilter filter = (BitmapGpuFilter) FilterFactory.createFilter(context, filterType);
        if (filter == null || blendBitmap == null || blendBitmap.isRecycled()) {
            // A plain GPUImageFilter is the fallback when the filter or blend bitmap is missing or
            // recycled.
            return new GPUImageFilter();
        }
        filter.setBitmap(blendBitmap);
        return filter;
    }

    public static void releaseFilter(GPUImageFilter filter) {
        releaseFilterOptionally(filter, true);
    }

    public static void releaseFilterOptionally(GPUImageFilter filter, boolean immediate) {
        BitmapFilterRenderer.releaseFilter(filter, immediate);
    }

}
