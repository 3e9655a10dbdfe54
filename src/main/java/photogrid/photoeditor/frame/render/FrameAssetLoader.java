/*
 * Base for frame pieces that decode their images from the app's assets.
 */
package photogrid.photoeditor.frame.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import photogrid.photoeditor.sysresource.BaseElement;

public class FrameAssetLoader extends BaseElement {
    public boolean enabled = false;

    /**
     * Returns null if the asset can't be opened or BitmapFactory can't decode it;
     * try-with-resources closes the stream either way, and the caller owns the returned Bitmap.
     */
    protected Bitmap loadAssetBitmap(Context context, String filename) {
        Bitmap bmp = null;
        try (InputStream is = context.getAssets().open(filename)) {
            bmp = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }
}
