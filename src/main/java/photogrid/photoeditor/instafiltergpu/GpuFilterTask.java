/*
 * Renders a bitmap through a GPU filter on a single worker thread and posts the result back to the
 * thread that built the task. Calls must go startExecutor, setup, execute; execute copies the
 * inputs, so a later setup leaves a queued render unchanged.
 */
package photogrid.photoeditor.instafiltergpu;

import android.graphics.Bitmap;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import photogrid.photoeditor.callback.BitmapCallback;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * GPU加速滤镜渲染任务
 */
public class GpuFilterTask {

    private final Handler handler;
    private ExecutorService executor;
    private BitmapCallback callback;
    private Bitmap bitmap;
    private GPUImageFilter filter;
    public GpuFilterTask() {
        // The no-argument Handler needs the constructing thread's Looper; results are delivered on
        // that thread.
        handler = new Handler();
    }

    public void release() {
        shutdownExecutor();
    }

    public void startExecutor() {
        if (executor != null) {
            //先关闭之前的线程池
            shutdownExecutor();
        }
        // One thread, so renders submitted to this task run one at a time, in order.
        executor = Executors.newFixedThreadPool(1);
    }

    public void shutdownExecutor() {
        if (executor != null) {
            // shutdown lets queued renders finish but refuses new submissions.
            executor.shutdown();
        }
    }

    public void setup(final Bitmap bitmap, final GPUImageFilter filter, final BitmapCallback callback) {
        this.bitmap = bitmap;
        this.filter = filter;
        this.callback = callback;
    }

    public void execute() {
        final Bitmap srcBitmap = bitmap;
        final GPUImageFilter srcFilter = filter;
        final BitmapCallback srcCallback = callback;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap result = BitmapFilterRenderer.render(srcBitmap, srcFilter);
                //切换到Handler所在线程给出GPU执行结果
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (srcCallback != null) {
                            // Clears the field only if setup has not since replaced it, so a newer
                            // bitmap is kept.
                            if (bitmap == srcBitmap) {
                                bitmap = null;
                            }
                            srcCallback.onResult(result);
                        }
                    }
                });
            }
        });
    }
}
