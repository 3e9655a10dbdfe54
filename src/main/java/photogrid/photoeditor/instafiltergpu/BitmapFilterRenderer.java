package photogrid.photoeditor.instafiltergpu;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;
import photogrid.photoeditor.instafiltergpu.father.FilterGroup;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Renders a bitmap through a filter in an off-screen GL context made on the calling thread.
 * The context dies with the call, so the filter leaves it de-initialised and can be rendered
 * again.
 */
public class BitmapFilterRenderer {

    public static Bitmap render(Bitmap bitmap, GPUImageFilter filter) {
        GPUImageRenderer renderer = new GPUImageRenderer(filter);
        renderer.setRotation(Rotation.NORMAL, false, true);
        renderer.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        PixelBuffer buffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
        if (filter.isInitialized()) {
            // Initialised in another context (a preview view): its ids mean nothing here.
            filter.destroy();
        }
        buffer.setRenderer(renderer);
        renderer.setImageBitmap(bitmap, false);
        Bitmap result = buffer.getBitmap();
        filter.destroy();
        renderer.deleteImage();
        buffer.destroy();
        return result;
    }

    /**
     * Frees what a used filter still holds in memory, the images of its layers. Immediately
     * recycled, or left to the garbage collector.
     */
    public static void releaseFilter(GPUImageFilter filter, boolean immediate) {
        if (!immediate || filter == null) {
            return;
        }
        if (filter instanceof BitmapGpuFilter) {
            ((BitmapGpuFilter) filter).recycleBitmap();
        } else if (filter instanceof FilterGroup) {
            for (GPUImageFilter step : ((FilterGroup) filter).getFilters()) {
                releaseFilter(step, true);
            }
        }
    }
}
