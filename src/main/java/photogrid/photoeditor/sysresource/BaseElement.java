package photogrid.photoeditor.sysresource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import photogrid.photoeditor.imageutils.BitmapUtils;

/** A resource with a full-size image besides its icon (backgrounds, stickers, frames, shapes). */
public class BaseElement extends ResourceItem {

    /** How the image is laid on its target: tiled (TITLE) or scaled to fill (SCALE). */
    public enum GroupStyle {
        TITLE, SCALE
    }

    public interface ImageLoadListener {
        void onLoadStart();

        void onLoadComplete(Bitmap bitmap);
    }

    protected String imageFileName;
    protected IconType imageType;
    protected GroupStyle scaleType;

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public IconType getImageType() {
        return imageType;
    }

    public void setImageType(IconType imageType) {
        this.imageType = imageType;
    }

    public GroupStyle getScaleType() {
        return scaleType;
    }

    public void setScaleType(GroupStyle scaleType) {
        this.scaleType = scaleType;
    }

    /** The image decoded by its type, on the calling thread. */
    public Bitmap getLocalImageBitmap() {
        if (imageFileName == null) return null;
        if (imageType == IconType.ONLINE || imageType == IconType.CACHE) return BitmapFactory.decodeFile(imageFileName);
        return context == null ? null : BitmapUtils.loadFromAssets(getResources(), imageFileName);
    }

    public void getImageBitmap(Context context, ImageLoadListener listener) {
        if (this.context == null) this.context = context;
        if (listener == null) return;
        listener.onLoadStart();
        listener.onLoadComplete(getLocalImageBitmap());
    }
}
