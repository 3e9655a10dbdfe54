/*
 * Toolbar for editing one image. It inflates its layout and turns the hide-filter, updown and
 * reversal buttons into calls on a PhotoEditorBarListener, each skipped while no listener is set.
 * The filter button instead builds a PhotoEditFilterBarView bound to the FreeView given through
 * setFreeView and attaches it to the filter-bar container inside this layout. For that reason
 * setFreeView should be called before the filter button is pressed.
 */
package photogrid.photoeditor.libfreewidget.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mirino.libbecommoncollage.widget.filter.PhotoEditFilterBarView;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.libfreeview.FreeView;

public class FreePhotoEditorBar extends RelativeLayout {

    private View hideFilterButton;
    private PhotoEditorBarListener listener;
    private View filterButton;
    private View updownButton;
    private View reversalButton;

    Uri imageUri;
    private FreeView freeView;
    protected Bitmap bitmap;

    public interface PhotoEditorBarListener {
        void onUpDown();

        void onReversal();

        void onHideFilter();
    }

    public FreePhotoEditorBar(Context context, Bitmap bmp) {
        super(context);
        // The bitmap is stored before initView runs, so it is already set while the layout is
        // built.
        this.bitmap = bmp;
        initView(context);
    }

    public void setOnViewFreePhotoEditorBarListener(PhotoEditorBarListener listener) {
        this.listener = listener;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.fcl_view_free_photoeditor, this, true);

        hideFilterButton = findViewById(R.id.hide_filter);
        // Hide-filter is forwarded to the owner rather than handled here.
        hideFilterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onHideFilter();
                }
            }
        });

        filterButton = findViewById(R.id.item_filter);
        filterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handled locally rather than forwarded to the listener.
                showFilterBar();
            }
        });

        updownButton = findViewById(R.id.item_updown);
        // The updown and reversal buttons only notify the listener; the image transform itself
        // happens in the listener.
        updownButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onUpDown();
                }
            }
        });

        reversalButton = findViewById(R.id.item_reversal);
        reversalButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onReversal();
                }
            }
        });

    }

    /**
     * Each press creates and attaches a new filter bar view. freeView is read at press time, so
     * whatever is set then, including null, is handed to the new view.
     */
    private void showFilterBar() {
        new PhotoEditFilterBarView(getContext())
                .setFreeView(freeView)
                .attachTo((FrameLayout) findViewById(R.id.ly_filterbar_root));
    }

    /**
     * Needs to be set before the filter button is used, so the filter bar has a view to act on.
     */
    public void setFreeView(FreeView freeView) {
        this.freeView = freeView;
    }

    public void reset() {
    }
}
