/*
 * Pages a ViewPager through albums: each page is a list of media items and is shown by a
 * PhotoSelectorFragment. getItem only creates a blank fragment, and instantiateItem then supplies
 * its context, selection mode, photos and a click callback. Those callbacks go to the single
 * SelectionListener set on the adapter. setPages must supply data before any page is instantiated.
 */
package photogrid.photoeditor.sysphotoselector;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import photogrid.photoeditor.sysservice.PSSImageMediaItem;

public class PhotoPagerAdapter extends FragmentPagerAdapter {
    /**
     * Receives the events forwarded from every page fragment.
     */
    public interface SelectionListener {
        void onItemClicked(PSSImageMediaItem item, View label);
        void onSelectionCleared();
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
    private SelectionListener listener;
    private List<List<PSSImageMediaItem>> pages;
    /**
     * Passed to each fragment's setSelectMode. It defaults to 1.
     */
    private int viewMode = 1;
    private Context context;
    public PhotoPagerAdapter(FragmentManager fm, Context c) {
        super(fm);
        context=c;
    }

    public void setPages(List<List<PSSImageMediaItem>> pages)
    {
        this.pages=pages;
        this.notifyDataSetChanged();
    }

    /**
     * Does not notify, so it only affects pages instantiated after the call.
     */
    public void setViewMode(int mode)
    {
        viewMode=mode;
    }

    // Creates the fragment for a page; its content is filled in instantiateItem.
    @Override
    public Fragment getItem(int position) {
        return PhotoSelectorFragment.newInstance("");
    }

    public void onNothingSelected() {

    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always rebuilt on notifyDataSetChanged
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Either returns a fragment the FragmentManager already holds or creates one through
        // getItem. Because of that, the setup below is applied again each time, replacing the
        // fragment's earlier listener.
        PhotoSelectorFragment fragment = (PhotoSelectorFragment) super.instantiateItem(container, position);
        List<PSSImageMediaItem> pageLabels = pages.get(position);
        fragment.setContext(this.context);
        fragment.setSelectMode(viewMode);
        fragment.setPhotos(pageLabels,false);
        fragment.setSelectListener(new PhotoSelectorFragment.PhotoSelectListener() {
            @Override
            public void onPhotoSelected(PSSImageMediaItem item,View v) {
                // The listener field is read when the event fires, so a listener set after this
                // page was built still receives it.
                if(listener!=null)
                    listener.onItemClicked(item,v);
            }
            @Override
            public void onSelectionLimitReached() {
                // A limit-reached event from the fragment is passed on as onSelectionCleared.
                if(listener!=null)
                    listener.onSelectionCleared();
            }
        });
        return fragment;
    }

    @Override
    public int getCount() {
        if(pages!=null)
            return pages.size();
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the first item's album name in upper case; for example, "Camera" gives "CAMERA". An
        // out-of-range position or a null anywhere in the chain gives an empty title.
        if(pages!=null && pages.size()>position && pages.get(position)!=null && pages.get(position).get(0)!=null &&pages.get(position).get(0).getAlbumName()!=null)
            return pages.get(position).get(0).getAlbumName().toUpperCase();
        return "";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
