/*
 * Applies up to three optional edits to a bitmap on a worker thread, in a fixed order: a GPU
 * filter, then an adjustment filter on that result, then a border that the image is drawn into.
 * apply constructs the task, stores the inputs through setup and then starts process, which relies
 * on setup having run first. Each stage recycles the intermediate bitmap it replaces unless that
 * bitmap is the caller's source. The final bitmap reaches the callback through a Handler on the
 * thread that created the task.
 */
package pridatix.snap.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;

import pridatix.snap.widget.border.BorderFactory;
import pridatix.snap.widget.border.BorderInfo;
import pridatix.snap.widget.border.BorderRes;

import photogrid.photoeditor.callback.BitmapCallback;
import pridatix.libfuncview.filterbar.FilterIconItem;
import photogrid.photoeditor.filterops.FilterApplier;
import photogrid.photoeditor.filterops.FilterItem;
import photogrid.photoeditor.filterops.GpuFilterUtils;
import photogrid.photoeditor.sysresource.ResourceItem;

public class ImageEffectTask {
    private Paint paint;
    private Context context;
    private Bitmap sourceBitmap;
    private ResourceItem filter;
    private ResourceItem adjustment;
    private ResourceItem cropEffect;

    private BitmapCallback callback;
    /**
     * Starts as the source, so with no edits the callback gets the original; the worker thread
     * writes it and the posted Runnable reads it.
     */
    Bitmap resultBitmap=null;


    public static void apply(Context context, Bitmap bitmap, ResourceItem filter,
                             ResourceItem adjust, ResourceItem cropEffect, BitmapCallback callback) {
        ImageEffectTask task = new ImageEffectTask();
        task.setup(context, bitmap, filter, adjust, cropEffect, callback);
        task.process();
    }


    public void setup(Context context, Bitmap bitmap, ResourceItem filter,
                      ResourceItem adjust, ResourceItem cropEffect, BitmapCallback callback) {
        this.context = context;
        this.sourceBitmap = bitmap;
        this.filter = filter;
        this.adjustment = adjust;
        this.cropEffect= cropEffect;
        this.callback = callback;

        paint = new Paint();
        paint.setAntiAlias(true);
        // DST_ATOP keeps the border's pixels where the border is opaque and shows the drawn image
        // through its transparent areas, with output alpha taken from the image, so everything
        // outside the drawn rectangle ends up transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
    }

    public void process() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    resultBitmap = sourceBitmap;
                    if (sourceBitmap != null) {
                        // filter
                        if (filter != null) {
                            // Each stage casts its item to a concrete type; a mismatched type
                            // throws and lands in the catch below, which returns the untouched
                            // source.
                            FilterIconItem item = (FilterIconItem) filter;
                            resultBitmap = GpuFilterUtils.applyGpuFilter(context, sourceBitmap,
                                    item.getFilterType());
                        }
                        // adjust
                        if (adjustment != null) {
                            FilterItem item = (FilterItem) adjustment;
                            Bitmap bitmap = FilterApplier.applyFilter(context, resultBitmap, item.getFilterType());
                            // Frees the filter output only when it is a separate intermediate:
                            // never the caller's source, and not when the adjustment returned that
                            // same object.
                            if (resultBitmap != sourceBitmap && resultBitmap != bitmap) {
                                resultBitmap.recycle();
                            }
                            resultBitmap = bitmap;
                        }
                        // cropEffect
                        if (cropEffect != null ) {
                            BorderRes item = (BorderRes) cropEffect;
                            if(!"b00".equals(item.getName())) {
                                // Border geometry is sized from the source dimensions, not from
                                // the filtered result, which is stretched to fit later.
                                BorderInfo info = BorderFactory.createBorder(context, sourceBitmap.getWidth(), sourceBitmap.getHeight(), (BorderRes) cropEffect);
                                int l = info.getLeft();
                                int r = info.getRight();
                                int t = info.getTop();
                                int b = info.getBottom();

                                // Insets the border margins from each edge; for example, a
                                // 1000x800 source with left and right 20 and top and bottom 30
                                // gives the rect (20, 30, 980, 770).
                                Rect rect = new Rect(l, t, sourceBitmap.getWidth() - r, sourceBitmap.getHeight() - b);

                                Bitmap bitmap = info.getBitmap();
                                Bitmap dstBitmap = Bitmap.createScaledBitmap(bitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);
                                bitmap.recycle();
                                bitmap = dstBitmap;
                                Canvas canvas = new Canvas(bitmap);

                                canvas.drawBitmap(resultBitmap, null, rect, paint);

                                if (resultBitmap != sourceBitmap) {
                                    resultBitmap.recycle();
                                }
                                resultBitmap = bitmap;
                            }
                        }
                    }

                    handler.post(new Runnable() {  //主线程
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResult(resultBitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // On any exception the untouched source is delivered, directly on the worker
                    // thread.
                    if (callback != null) {
                        callback.onResult(sourceBitmap);
                    }
                }
            }
        }).start();
    }

    /**
     * Created when the task is constructed, so it binds to that thread's Looper; constructing the
     * task on a thread without a Looper throws, and results are delivered on the constructing
     * thread.
     */
    private final Handler handler = new Handler();
}
