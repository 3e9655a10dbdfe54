/*
 * Holds picker layout settings as static fields, plus setters that store a listener, an app name
 * and a store activity class.
 */
package pridatix.libfuncview.background;

import android.widget.FrameLayout;

public class BackgroundView extends FrameLayout {
    public static int spanCount = 2;
    /**
     * Items per page. BackgroundResManager divides each group's size by this value and rounds up
     * to fill pagesPerGroup.
     */
    public static int itemsPerPage = 10;

    private Class onlineStoreActivity;
    private String requestAppName;

    private ItemClickListener itemClickListener;

    public void setRequestAppName(String requestAppName) {
        this.requestAppName = requestAppName;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnlineStoreActivity(Class onlineStoreActivity) {
        this.onlineStoreActivity = onlineStoreActivity;
    }

    protected BackgroundView() {
        super(null);
    }

    public interface ItemClickListener {
    }
}
