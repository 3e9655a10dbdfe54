/*
 * Applies a GPU filter to a bitmap asynchronously: each call builds its own GpuFilterTask, starts
 * its executor before setup and execute, and relays the result through a wrapping callback.
 */
package photogrid.photoeditor.instafiltergpu;

import android.graphics.Bitmap;

import photogrid.photoeditor.callback.BitmapCallback;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * GPU加速滤镜渲染工具
 */
public class BitmapFilterUtils {
    /**
     * 采用GPU处理滤镜效果 需要在回调后保存图片
     *
     * @param bitmap   需要处理的图片
     * @param filter   GPU滤镜
     * @param callback 返回结果bitmap
     */
    public static void applyFilter(final Bitmap bitmap, final GPUImageFilter filter, final BitmapCallback callback) {
        final GpuFilterTask task = new GpuFilterTask();
        task.startExecutor();
        task.setup(bitmap, filter, new BitmapCallback() {
            @Override
            public void onResult(Bitmap result) {
                // Shuts the one-off executor down before relaying, so this task cannot run again;
                // the caller's callback may be null.
                task.release();
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
        task.execute();
    }
}
