/*
 * Horizontal strip of image backgrounds that reports the tapped Overlay to a listener.
 * setmImageBgList stores the source list, and getImageBackgroundManager copies it into items.
 * setupList then builds a fresh ImageBgAdapter over those items and attaches it with this view as
 * the click handler. Both constructors call setupList before any list can be set, so nothing shows
 * until the caller calls setmImageBgList and then setupList.
 */
package photogrid.photoeditor.libfreeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.overlay.Overlay;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.sysresource.widget.PSSHorizontalListView;
import photogrid.photoeditor.util.ScreenUtils;
import com.mirino.libbecommoncollage.widget.ImageBgAdapter;

public class ViewBgImageBg extends FrameLayout implements AdapterView.OnItemClickListener {


    public interface OnImageBgSelectedListener {
        void onImageBgSelected(Overlay overlay);
    }

    private List<Overlay> imageBgs;
    private OnImageBgSelectedListener listener;
    /**
     * Working copy rebuilt on each setupList; click positions index into it, so its order must
     * match the adapter's.
     */
    private List<Overlay> items = new ArrayList<>();

    ImageBgAdapter adapter;
    private int count;
    private PSSHorizontalListView imageList;

    public ViewBgImageBg(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fcl_view_free_image_bg, this, true);
        imageList = (PSSHorizontalListView) findViewById(R.id.imageBgList);
        setupList();

    }

    public void setmImageBgList(List<Overlay> imageBgs) {
        this.imageBgs = imageBgs;
    }


    public void setOnFreeImageBg_Listener(OnImageBgSelectedListener l) {
        this.listener = l;
    }

    public ViewBgImageBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fcl_view_free_image_bg, this, true);
        imageList = (PSSHorizontalListView) findViewById(R.id.imageBgList);
        setupList();
    }

    /**
     * Clears first, so repeated calls replace the contents rather than append to them; a null or
     * empty source leaves items empty.
     */
    public void getImageBackgroundManager() {
        if (items != null) {
            items.clear();
        }
        if (imageBgs != null && imageBgs.size() > 0) {
            for (int i = 0; i < imageBgs.size(); i++) {
                Overlay line = imageBgs.get(i);
                items.add(line);
            }
        }

    }

    public void setupList() {
        getImageBackgroundManager();
        // With no items, the current adapter, click listener and visibility all stay as they were.
        if (items != null && items.size() > 0) {
            count = items.size();
            ResourceItem[] resourceItems = new ResourceItem[count];
            for (int i = 0; i < count; i++) {
                // Overlay is assignable to ResourceItem, so entries go into the array as they are,
                // in the same order.
                ResourceItem item = items.get(i);
                resourceItems[i] = item;
            }

            if (adapter != null) {
                adapter.dispose();
            }
            adapter = null;
            imageList.setVisibility(VISIBLE);
            adapter = new ImageBgAdapter(getContext(), resourceItems);
            adapter.setItemSize(110, 70, 70);
            adapter.setSelectedColor(getResources().getColor(R.color.app_theme_color));
            // The border width and corner radius are given in dp and converted to pixels for the
            // screen density.
            adapter.setSelectedBorderWidth((float) ScreenUtils.dip2px(getContext(), 2.0F));
            adapter.setRoundedCorner(false, ScreenUtils.dip2px(getContext(), 5.0F));
            imageList.setAdapter(adapter);
            imageList.setOnItemClickListener(this);

        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the end of items return before any selection change or callback.
        if (items != null && position >= items.size()) {
            return;
        }
        adapter.setSelectedPosition(position);
        Overlay item = null;
        if (items != null) {
            item = items.get(position);
        }
        if (listener != null) {
            listener.onImageBgSelected(item);
        }
    }

    /**
     * This listener is attached to the ly_return child, not to the strip itself.
     */
    public void setCloseListener(OnClickListener listener) {
        findViewById(R.id.ly_return).setOnClickListener(listener);
    }
}
