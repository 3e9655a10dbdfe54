/*
 * Applies a filter to a bitmap, either on the caller's thread with every throw swallowed, or on a
 * new thread with the result posted back through a Handler. The async path creates a task, calls
 * setup to fill its fields, then start2. The worker reads those fields, so setup must come before
 * start2.
 */
package photogrid.photoeditor.filterengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import photogrid.photoeditor.callback.BitmapCallback;

public class AsyncFilterTask  {

	private Context context;
	private Bitmap bitmap;
	private FilterType filterType;
	private BitmapCallback callback;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the task. So async
	 * calls must come from a Looper thread, and the callback runs there.
	 */
	private final Handler handler = new Handler();

    public static Bitmap applyFilterSafely(Context context, Bitmap bitmap, FilterType filterType) {
        // Null or recycled input is returned as is, without filtering.
        if (bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        try {
            return FilterProcessor.process(context, bitmap, filterType);
        } catch (Exception e) {
            return bitmap;
        } catch (Throwable e) {
            return bitmap;
        }
    }

    public static void applyFilterAsync(Context context, Bitmap bitmap,
                                        FilterType filterType, BitmapCallback callback) {
        AsyncFilterTask filterTask = new AsyncFilterTask();
        filterTask.setup(context, bitmap, filterType, callback);
        filterTask.start2();
    }

	public void setup(Context context, Bitmap bitmap, FilterType filterType, BitmapCallback callback) {
		this.context = context;
		this.bitmap = bitmap;
		this.filterType = filterType;
		this.callback = callback;
	}

	// Filters on a worker thread and delivers the result on the handler's thread.
	public void start2() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// applyFilterSafely catches any throw and returns the source bitmap, so the
				// callback is still called.
				final Bitmap result = applyFilterSafely(context, bitmap, filterType);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// With a null callback the result is simply dropped.
						if (callback != null) {
							callback.onResult(result);
						}
					}
				});
			}

		}).start();

	}
	
}
