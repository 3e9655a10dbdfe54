/*
 * Binds a grid cell to a media item. bindItem sizes the thumbnail and shows a cached bitmap at
 * once; otherwise it decodes a centred, downsampled, rotated square on a two-thread pool, stores
 * it in PhotoCache and posts it back to the main thread. When a GridView has been set, the result
 * goes to the ImageView in that grid tagged TAG_PREFIX plus the path, and PENDING blocks a second
 * load of the same path for the same grid. Without a grid, the result goes to this cell only while
 * the cell is still bound to that path. refresh clears one cell, and refreshShared clears the
 * cache and the records shared by all cells.
 */
package photogrid.photoeditor.sysview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.media.PhotoCache;
import photogrid.photoeditor.sysservice.PSSImageMediaItem;

/**
 * One cell of a photo grid: a square thumbnail, loaded off the UI thread into the shared
 * PhotoCache, with a selection mark and the photo's selection count.
 */
public class PhotoItemView extends FrameLayout {
    private static final String TAG_PREFIX = "GridViewImageView";
    /**
     * At most two thumbnails decode at once, on daemon threads named after the class.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "PhotoItemView");
            t.setDaemon(true);
            return t;
        }
    });
    /** Path -> the grid a load is under way for; its result finds the cell by tag. Main thread only. */
    private static final Map<String, GridView> PENDING = new HashMap<>();

    private final ImageView imgView;
    private final View singleMark;
    private final TextView countText;
    private GridView gridView;
    /**
     * The path bound last. A result that arrives without a grid is shown only while it still
     * matches, so a reused cell does not show the earlier photo.
     */
    private String boundPath;

    public PhotoItemView(Context context) {
        this(context, null);
    }

    public PhotoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.pss_photo_item_view, this, true);
        imgView = (ImageView) findViewById(R.id.imgView);
        singleMark = findViewById(R.id.pss_img_single_check);
        countText = (TextView) findViewById(R.id.pss_txt_select_count);
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    /** The thumbnail is width x width: callers pass a count of cells as the height. */
    public void bindItem(PSSImageMediaItem item, int width, int height) {
        final String path = item.getPath();
        boundPath = path;
        // A width of 0 or less leaves the layout alone and makes decodeThumb work at the photo's
        // own size.
        if (width > 0) {
            ViewGroup.LayoutParams lp = imgView.getLayoutParams();
            if (lp.height != width) {
                lp.height = width;
                imgView.setLayoutParams(lp);
            }
        }
        Bitmap cached = PhotoCache.getInstance().get(path);
        // Set even when it is null, so a reused cell clears its old thumbnail while the new one
        // loads.
        imgView.setImageBitmap(cached);
        if (cached != null) return;
        final GridView grid = gridView;
        if (grid != null) {
            // A load of this path for this grid is already running, and its result will find the
            // cell by tag.
            if (PENDING.get(path) == grid) return;
            PENDING.put(path, grid);
        }
        final int size = width;
        final int orientation = item.getOrientation();
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap thumb = decodeThumb(path, size, orientation);
                // A failed decode caches nothing, but the post still runs, so PENDING is cleared
                // and the view is given null.
                if (thumb != null) PhotoCache.getInstance().put(path, thumb);
                // Views and PENDING are used only on the main thread, so the result is handed over
                // to it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (grid != null) {
                            // Removes only its own record, so a record that a different grid added
                            // after a clear stays in place.
                            if (PENDING.get(path) == grid) PENDING.remove(path);
                            View v = grid.findViewWithTag(TAG_PREFIX + path);
                            if (v instanceof ImageView) ((ImageView) v).setImageBitmap(thumb);
                        } else if (path.equals(boundPath)) {
                            imgView.setImageBitmap(thumb);
                        }
                    }
                });
            }
        });
    }

    public void setSingleSelected(boolean selected, int count) {
        singleMark.setVisibility(selected ? VISIBLE : GONE);
        showCount(selected, count);
    }

    public void setMultiSelected(boolean selected, int count) {
        singleMark.setVisibility(GONE);
        showCount(selected, count);
    }

    private void showCount(boolean selected, int count) {
        // A count of 0 hides the number even when the photo is selected.
        countText.setVisibility(selected && count > 0 ? VISIBLE : GONE);
        countText.setText(String.valueOf(count));
    }

    /** Releases this cell's thumbnail. */
    public void refresh() {
        boundPath = null;
        imgView.setImageBitmap(null);
    }

    /** Releases what all cells share: the thumbnail cache and the record of loads under way. */
    public void refreshShared() {
        // Loads already running still post their results; those find no record and go to whichever
        // view carries the tag.
        PENDING.clear();
        PhotoCache.getInstance().release();
    }

    static Bitmap decodeThumb(String path, int size, int orientation) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // Reads only the dimensions first, so the sample factor can be chosen before any pixels
        // are decoded.
        BitmapFactory.decodeFile(path, o);
        int side = Math.min(o.outWidth, o.outHeight);
        // A file that cannot be read as an image reports no size.
        if (side <= 0) return null;
        if (size <= 0) size = side;
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (side / (o.inSampleSize * 2) >= size) o.inSampleSize *= 2;
        Bitmap src = BitmapFactory.decodeFile(path, o);
        if (src == null) return null;
        side = Math.min(src.getWidth(), src.getHeight());
        // Only shrinks: 300 / 375 gives 0.8 and a 300 px square; smaller photos are not enlarged.
        float scale = Math.min(1f, (float) size / side);
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postRotate(orientation);
        // Cuts the centred square of the short side, then scales it and rotates it by orientation
        // degrees.
        Bitmap out = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side, m, true);
        // createBitmap may return src itself when nothing changes, and recycling it then would
        // destroy the result.
        if (out != src) src.recycle();
        return out;
    }
}
