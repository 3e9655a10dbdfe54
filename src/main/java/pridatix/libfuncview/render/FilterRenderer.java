/*
 * Runs a GPU filter over a fixed source bitmap on a single worker thread and copies each result
 * into the caller's target bitmap on the main looper. Views showing the target therefore keep the
 * same Bitmap object across renders. Each render snapshots the current filter, tells the listener
 * at once that it started, queues the work, and posts the copy back through the handler. release
 * sets a flag that both render and every posted copy check.
 */
package pridatix.libfuncview.render;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import photogrid.photoeditor.instafiltergpu.BitmapFilterRenderer;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Renders the source bitmap through the current filter on its own thread and writes the result
 * into the target bitmap on the main thread, then reports the target. Renders run one after
 * another. After release nothing more is written or reported; the bitmaps stay the caller's.
 */
public class FilterRenderer {

    public interface RenderListener {
        void onBitmapRendered(Bitmap bitmap);

        void onRenderStarted();
    }

    private final Bitmap source;
    private final Bitmap target;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GPUImageFilter filter = new GPUImageFilter();
    private RenderListener listener;
    /**
     * Written by release and read by render and by each posted copy; volatile makes the write
     * visible to those reads at once.
     */
    private volatile boolean released;

    public FilterRenderer(Bitmap source, Bitmap target) {
        this.source = source;
        this.target = target;
    }

    public void setRenderListener(RenderListener listener) {
        this.listener = listener;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void render() {
        if (released) {
            return;
        }
        if (listener != null) {
            listener.onRenderStarted();
        }
        // Captured now, so a setFilter made while this render waits in the queue only affects
        // later renders.
        final GPUImageFilter renderFilter = filter;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // One worker thread runs renders in call order, so their copies are posted, and
                // reach target, in that same order.
                final Bitmap result = BitmapFilterRenderer.render(source, renderFilter);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A render that finishes after release frees its result and leaves target
                        // untouched; its onRenderStarted was already sent, so no onBitmapRendered
                        // follows it.
                        if (released) {
                            result.recycle();
                            return;
                        }
                        // The copy uses an int array the size of target, for example 1000 x 800 =
                        // 800,000 ints (3.2 MB); result must be at least that size or getPixels
                        // throws.
                        int width = target.getWidth();
                        int height = target.getHeight();
                        int[] pixels = new int[width * height];
                        result.getPixels(pixels, 0, width, 0, 0, width, height);
                        target.setPixels(pixels, 0, width, 0, 0, width, height);
                        // Each result is a new bitmap used only here, so it is recycled after the
                        // copy; target is never recycled here.
                        result.recycle();
                        if (listener != null) {
                            listener.onBitmapRendered(target);
                        }
                    }
                });
            }
        });
    }

    public void release() {
        released = true;
        // shutdown still lets a queued render finish, which is why the posted copy checks the
        // flag; render itself returns early after release, so it never hands work to the stopped
        // executor.
        executor.shutdown();
    }
}
