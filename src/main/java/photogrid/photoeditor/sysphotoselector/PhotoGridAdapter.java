/*
 * Supplies a grid with one PhotoItemView per media item, reusing recycled views and marking each
 * as selected or not from the SelectionManager singleton. setItems must be called before the grid
 * asks for views, because getView reads the list without a null check. setImageSize and
 * setGridView should also come first, since every bind uses their values. Every distinct view
 * handed out is remembered in activeViews so that refreshViews can redraw all of them later.
 */
package photogrid.photoeditor.sysphotoselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.HashMap;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.sysservice.PSSImageMediaItem;
import photogrid.photoeditor.sysview.PhotoItemView;

public class PhotoGridAdapter extends BaseAdapter{
    private final Context context;
    private LayoutInflater inflater;
    private AbsListView.LayoutParams layoutParams;
    private GridView gridView = null;
    private int imageWidth = 0;
    private int imageHeight = 0;
    // 1 = single selection, anything else = multiple selection
    private int mode = 0;
    /**
     * Used as a set, with each view as its own key. Recycled views map to the entry they already
     * have, so its size follows the number of view instances, not positions.
     */
    HashMap<PhotoItemView,PhotoItemView>  activeViews =new HashMap<PhotoItemView,PhotoItemView>();
    public PhotoGridAdapter(Context context, int mode)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        this.mode = mode;
    }

    public void setImageSize(int width, int height)
    {
        this.imageWidth = width;
        this.imageHeight = height;
    }
    public void setGridView(GridView v)
    {
        this.gridView =v;
    }
    /**
     * Keeps the list by reference and does not notify the grid. Changes show only when the grid
     * next asks for views.
     */
    public void setItems(List<PSSImageMediaItem> items)
    {
        this.items = items;
    }
    List<PSSImageMediaItem> items;
    @Override
    public int getCount() {
        // A null list reports zero cells, so getView is never reached before items are set.
        if(items == null)
            return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Calls refresh on every tracked view, but calls refreshShared only once, on whichever view
     * the HashMap iteration yields first. With no tracked views it does nothing.
     */
    public void refreshViews()
    {
        boolean start = false;
        for(PhotoItemView view : activeViews.keySet())
        {
            view.refresh();
            if(start == false)
            {
                start = true;
                view.refreshShared();
            }
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoItemView photoView;
        PSSImageMediaItem item= items.get(position);
        if (convertView == null) {

            photoView = new PhotoItemView(context);


        }
        else{
            // The cast assumes the grid only recycles views that this adapter created.
            photoView= (PhotoItemView) convertView;
        }
        // Registers each view instance only once, however many times it is rebound.
        if(activeViews.get(photoView) == null)
            activeViews.put(photoView,photoView);
        // The per-path tag and the grid link are applied only if setGridView was called earlier.
        if(this.gridView != null) {
            photoView.findViewById(R.id.imgView).setTag("GridViewImageView"+item.getPath());
            photoView.setGridView(this.gridView);
        }
        // Uses the size from setImageSize, which is 0 by 0 until that is called.
        photoView.bindItem(item, this.imageWidth, this.imageHeight);
        // Both branches pass SelectionManager's count for a selected uri and 0 for an unselected
        // one. Only the single or multi marker differs.
        if(this.mode == 1) {
            if (SelectionManager.getInstance().isSelected(item.getUri())) {
                int ord = SelectionManager.getInstance().getCount(item.getUri());
                photoView.setSingleSelected(true, ord);
            } else {
                photoView.setSingleSelected(false, 0);
            }
        }
        else {
            if (SelectionManager.getInstance().isSelected(item.getUri())) {
                int ord = SelectionManager.getInstance().getCount(item.getUri());
                photoView.setMultiSelected(true, ord);
            } else {
                photoView.setMultiSelected(false, 0);
            }
        }
        return photoView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
