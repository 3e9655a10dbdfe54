/*
 * A thin facade over AsyncFilterTask: the sync call delegates directly, and the async call wraps
 * the caller's callback.
 */
package photogrid.photoeditor.filterops;

import android.content.Context;
import android.graphics.Bitmap;

import photogrid.photoeditor.filterengine.AsyncFilterTask;
import photogrid.photoeditor.filterengine.FilterType;
import photogrid.photoeditor.callback.BitmapCallback;

public class FilterApplier {
	
	public static Bitmap applyFilter(Context context, Bitmap bitmap, FilterType filterType) {
		return AsyncFilterTask.applyFilterSafely(context, bitmap, filterType);
	}

	public static void applyFilterAsync(final Context context,
			final Bitmap bitmap, final FilterType filterType, final BitmapCallback callback) {
		
		AsyncFilterTask.applyFilterAsync(context, bitmap, filterType, new BitmapCallback() {
			
			@Override
			public void onResult(Bitmap result) {
				// The wrapper itself is never null, so the caller's callback must be non-null or
				// delivery throws here.
				callback.onResult(result);
			}
		});
		
	}
}
