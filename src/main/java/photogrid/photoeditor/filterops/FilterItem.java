/*
 * A resource item whose icon comes from filtering a source bitmap. The first async load filters it
 * and caches the result for later requests.
 */
package photogrid.photoeditor.filterops;

import android.graphics.Bitmap;

import photogrid.photoeditor.filterengine.FilterType;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.callback.BitmapCallback;
import photogrid.photoeditor.sysresource.AsyncBitmapCallback;
import photogrid.photoeditor.sysresource.ResourceItem;

public class FilterItem extends ResourceItem {
	private FilterType filterType = FilterType.NOFILTER;
	private Bitmap filteredBitmap = null;
	private Bitmap cachedBitmap = null;
	
	public FilterType getFilterType() {
		return filterType;
	}

	@Override
	public Bitmap getIconBitmap() {
		if(getIconType() == IconType.FILTERED) {
			// Returns the unfiltered source bitmap and flags the icon as asynchronous.
			asyncIcon = true;
			return filteredBitmap;
		} else {
			return BitmapUtils.loadFromAssets(getResources(), getIconFileName());
		}
	}

	@Override
	public void getAsyncIconBitmap(final AsyncBitmapCallback callback) {
		// A recycled cache entry counts as missing and triggers a fresh filter run.
		if ( cachedBitmap != null && !cachedBitmap.isRecycled()) {
			callback.onBitmapLoaded(cachedBitmap); 
		} else {
			FilterApplier.applyFilterAsync(context, filteredBitmap, filterType, new BitmapCallback() {
			
				@Override
				public void onResult(Bitmap bitmap) {
					// If filtering failed, applyFilterSafely returned the source, so the source
					// itself is cached. Calls that arrive before the first result each start their
					// own filter run.
					cachedBitmap = bitmap;
					callback.onBitmapLoaded(cachedBitmap); 
				}
			});
			
		}
	}
	
}
