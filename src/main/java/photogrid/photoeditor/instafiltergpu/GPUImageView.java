/*
 * Extends GPUImage's preview view so that the bitmap last passed to setImage can be read back
 * later, while the inherited view still draws it.
 */
package photogrid.photoeditor.instafiltergpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * GPUImage's preview view that also hands back the image it shows.
 */
public class GPUImageView extends jp.co.cyberagent.android.gpuimage.GPUImageView {

    /**
     * The last bitmap given to setImage, before any filter runs; null until the first call.
     */
    private Bitmap image;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImage(Bitmap bitmap) {
        image = bitmap;
        super.setImage(bitmap);
    }

    /**
     * Returns the source bitmap as it was given, not the filtered output.
     */
    public Bitmap getImage() {
        return image;
    }
}
