/*
 * Loads sticker bitmaps from the source the element's type names: a cache file path, app assets,
 * or a drawable resource id. Full images follow imageType and icons follow the icon type; cache
 * files are read straight from the file system with sample size 1. Types not handled here fall
 * back to the base element or yield null. getScaledIcon rescales an asset icon against the screen
 * width and frees the unscaled source.
 */
package photogrid.photoeditor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.BaseElement;
import photogrid.photoeditor.sysresource.ResourceItem.IconType;

public class StickerImage extends BaseElement{
    private BitmapFactory.Options decodeOptions;
    @Override
    public Bitmap getLocalImageBitmap() {
        if (imageType == null) {
            return null;
        }
        // CACHE names are file system paths decoded without downsampling; other types use the base
        // element's loader.
        if (imageType == IconType.CACHE) {
            return decodeFile(context, getImageFileName(), 1);
        }
        return super.getLocalImageBitmap();
    }

    @Override
    public void getImageBitmap(Context context, ImageLoadListener listener) {
        if (imageType == null) {
            if (listener != null) {
                listener.onLoadStart();
            }
        }
        // RES and ASSERT take the same path: both read imageFileName through loadFromAssets, not
        // as a resource id.
        if (imageType == IconType.RES) {
            if (listener != null) {
                listener.onLoadComplete(BitmapUtils.loadFromAssets(getResources(), imageFileName));
            }
        } else if (imageType == IconType.ASSERT) {
            if (listener != null) {
                listener.onLoadComplete(BitmapUtils.loadFromAssets(getResources(), imageFileName));
            }
        } else if (imageType == IconType.CACHE) {
            Bitmap bitmap = decodeFile(context, getImageFileName(), 1);
            if (listener != null) {
                listener.onLoadComplete(bitmap);
            }
        }
    }
    @Override
    public Bitmap getIconBitmap() {
        if (getIconFileName() == null) {
            return null;
        }
        if (getIconType() == IconType.CACHE) {
            return decodeFile(context, getIconFileName(), 1);
        } else if (getIconFileName() == null) {
            return null;
        } else if (getIconType() == IconType.RES) {
            // Unlike the image path, RES icons are decoded by resource id rather than by file
            // name.
            return BitmapUtils.decodeResource(getResources(), getIconID());
        } else if (getIconType() == IconType.ASSERT) {
            // With no preset decode options, the asset is loaded with the factor 2 passed to
            // loadFromAssets.
            if (decodeOptions == null) {
                return BitmapUtils.loadFromAssets(getResources(), getIconFileName(), 2);
            } else {
                return BitmapUtils.loadFromAssets(getResources(), getIconFileName(), decodeOptions);
            }
        } else {
            return null;
        }
    }

    /**
     * Scales so the longer side becomes screenWidth: a 400x200 icon with width 1080 scales by 2.7
     * to 1080x540; a 200x500 icon scales by 2.16 to 432x1080.
     */
    public Bitmap getScaledIcon(int screenWidth, int screenHeight) {

        Bitmap image = BitmapUtils.loadFromAssets(context.getResources(), getIconFileName(), 2);
        if (image != null && !image.isRecycled()) {
            float scaleValue = 1.0f;

            if (image.getWidth() > image.getHeight()) {
                scaleValue = (float) screenWidth / image.getWidth();
            } else {
                scaleValue = (float) screenWidth / image.getHeight();
            }

            Matrix matrix = new Matrix();
            matrix.postScale(scaleValue, scaleValue);

            // createBitmap can return the source itself when nothing changes, so the source is
            // recycled only when a new bitmap was produced.
            Bitmap bmIcon = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
            if (image != null && image != bmIcon && !image.isRecycled()) {
                image.recycle();
            }
            return bmIcon;
        } else {
            return null;
        }
    }

    /**
     * Returns null if the file cannot be opened or read (the IOException is printed) or cannot be
     * decoded; try-with-resources closes the stream either way.
     */
    private Bitmap decodeFile(Context context, String f, int sample) {
        Bitmap bitmap = null;
        try (InputStream iconInputStream = new FileInputStream(f)) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inSampleSize = sample;
            bitmapOptions.inPurgeable = true;
            bitmapOptions.inInputShareable = true;
            // ARGB_8888 keeps full colour with alpha, at four bytes per pixel.
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeStream(iconInputStream, null, bitmapOptions);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
