/*
 * A FrameLayout subclass that keeps a click listener, the requesting app's name and an online
 * store activity class, each stored by its setter; its static maxStickers is the per-page count
 * StickerManager divides each group's size by.
 */
package pridatix.libfuncview.xlbsticker.stickerbar;

import android.widget.FrameLayout;

public class StickerBar extends FrameLayout {

    public static int maxStickers = 8;
    public static int spanCount = 2;



    private ItemClickListener itemClickListener;
    private String requestAppName;
    private Class onlineStoreActivity;



    public  interface ItemClickListener{
    }


    public void setRequestAppName(String requestAppName) {
        this.requestAppName = requestAppName;
    }
    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    public void setOnlineStoreActivity(Class onlineStoreActivity){
        this.onlineStoreActivity=onlineStoreActivity;
    }


    protected StickerBar() {
        super(null);
    }
}
