/*
 * Filter icon item that renders its preview by running a GPU filter over the source bitmap at an
 * adjustable strength. getAsyncIconBitmap reuses the cached filtered bitmap while it is still
 * usable. Otherwise it renders a new one through the static renderFilter and caches the result
 * before handing it to the callback.
 */
package pridatix.libfuncview.filterbar;

import android.content.Context;
import android.graphics.Bitmap;

import photogrid.photoeditor.callback.BitmapCallback;
import photogrid.photoeditor.filterops.GpuFilterUtils;
import photogrid.photoeditor.instafiltergpu.GPUFilterType;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;
import photogrid.photoeditor.sysresource.AsyncBitmapCallback;

public class GpuFilterItem extends FilterIconItem {

    /**
     * A percentage, 100 by default; renderFilter turns it into a 0-1 mix.
     */
    private int strength = 100;

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getStrength() {
        return strength;
    }

    @Override
    public void getAsyncIconBitmap(final AsyncBitmapCallback callback) {

        // A recycled bitmap can't be drawn, so it is treated like a missing one and rendered
        // again.
        if (getFilteredBitmap() == null || getFilteredBitmap().isRecycled()) {
            try {
                // Locks on the shared source bitmap, so items that use the same bitmap start their
                // renders one at a time.
                synchronized (getSourceBitmap()) {
                    renderFilter(context, getSourceBitmap(), getFilterType(), strength, new BitmapCallback() {
                        @Override
                        public void onResult(Bitmap bitmap) {
                            setFilteredBitmap(bitmap);
                            callback.onBitmapLoaded(getFilteredBitmap());
                        }
                    });
                }
            } catch (Exception ex) {

            } catch (Throwable t) {

            }

        } else {
            callback.onBitmapLoaded(getFilteredBitmap());
        }


    }


    public static void renderFilter(Context context,Bitmap sourceBitmap, GPUFilterType filterType, int valueStrength, BitmapCallback callback) {
        GPUImageFilter filter = GpuFilterUtils.createFilter(context,filterType);
        // Example: strength 75 becomes mix 0.75. The division is done in float, so values from 1
        // to 99 keep their fraction.
        float strength = valueStrength / 100f;
        filter.setMix(strength);
        GpuFilterUtils.applyFilterAsync(sourceBitmap, filter, callback);
    }


}
