package pridatix.snap.widget.snap;

import android.content.Context;
import android.graphics.Bitmap;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * A tag style: an asset image behind the tag text, with the text's top offset given in the
 * image's own pixels. "framenone" has no image.
 */
public class StickerItem extends ResourceItem {
    private final Context appContext;
    private final String imagePath;
    private final int textTop;
    private final int imageWidth;
    private final int imageHeight;
    private Bitmap image;

    public StickerItem(Context context, String name, String iconPath, String imagePath, int textTop, int imageWidth, int imageHeight) {
        this.appContext = context.getApplicationContext();
        setName(name);
        setIconFileName(iconPath);
        setIconType(IconType.ASSERT);
        this.imagePath = imagePath;
        this.textTop = textTop;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * Decoded again after a caller recycled it.
     */
    public Bitmap getLocalImageBitmap() {
        if ((image == null || image.isRecycled()) && imagePath != null) {
            image = BitmapUtils.loadFromAssets(appContext.getResources(), imagePath);
        }
        return image;
    }

    public int getTextTop() {
        return textTop;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
