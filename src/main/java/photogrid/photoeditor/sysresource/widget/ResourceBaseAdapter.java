package photogrid.photoeditor.sysresource.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;

import photogrid.photoeditor.sysresource.ResourceItem;

/** Base of the list adapters that show an array of resources; subclasses bind the rows. */
public abstract class ResourceBaseAdapter extends BaseAdapter {
    protected final Context context;
    protected final ResourceItem[] resources;
    protected int selectedPosition = -1;
    protected int itemWidth, itemHeight, iconSize;
    protected boolean showSelectBackground;
    protected Drawable selectBackground;

    public ResourceBaseAdapter(Context context, ResourceItem[] resources) {
        this.context = context;
        this.resources = resources;
    }

    /** Sizes in dp: the row's width and height and the icon's side. */
    public void setItemSize(int width, int height, int iconSize) {
        this.itemWidth = width;
        this.itemHeight = height;
        this.iconSize = iconSize;
        notifyDataSetChanged();
    }

    public void setSelectBackground(boolean show, Drawable background) {
        this.showSelectBackground = show;
        this.selectBackground = background;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Frees what the rows hold; subclasses recycle their bitmaps. */
    public void releaseResources() {
        selectBackground = null;
    }
}
