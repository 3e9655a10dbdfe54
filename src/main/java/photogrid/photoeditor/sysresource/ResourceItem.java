package photogrid.photoeditor.sysresource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import photogrid.photoeditor.imageutils.BitmapUtils;

/** A named entry of a resource list (bars, settings, stores) with an icon. */
public class ResourceItem {

    /** Where a file name points: assets, a downloaded file, a drawable id, a cache file, or a filtered source bitmap. */
    public enum IconType {
        ASSERT, ONLINE, RES, CACHE, FILTERED
    }

    protected Context context;
    protected String name;
    protected String showText;
    protected boolean isShowText;
    protected String iconFileName;
    protected int iconID;
    protected IconType iconType;
    /** Set by items whose real icon comes from getAsyncIconBitmap. */
    protected boolean asyncIcon;

    public void setContext(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
        this.isShowText = showText != null;
    }

    public boolean getIsShowText() {
        return isShowText;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public int getIconID() {
        return iconID;
    }

    public IconType getIconType() {
        return iconType;
    }

    public void setIconType(IconType iconType) {
        this.iconType = iconType;
    }

    /** The icon decoded by its type: a drawable id, an asset path or a file path. */
    public Bitmap getIconBitmap() {
        if (iconType == IconType.RES) return BitmapUtils.decodeResource(getResources(), iconID);
        if (iconFileName == null) return null;
        if (iconType == IconType.ONLINE || iconType == IconType.CACHE) return BitmapFactory.decodeFile(iconFileName);
        return context == null ? null : BitmapUtils.loadFromAssets(getResources(), iconFileName);
    }

    /** Hands the icon to the callback; items that render their icon later override this. */
    public void getAsyncIconBitmap(AsyncBitmapCallback callback) {
        callback.onBitmapLoaded(getIconBitmap());
    }
}
