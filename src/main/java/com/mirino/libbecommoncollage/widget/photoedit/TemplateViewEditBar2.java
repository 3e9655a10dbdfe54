/*
 * Routes each button of the photo bar to an operation on the collage's selected cell, ignoring
 * taps while no collage is bound. Replacing starts the system image picker. Its result only
 * arrives if the host forwards onActivityResult to this bar, which then loads the chosen image and
 * puts it into the selected cell. The filter button builds a new filter bar inside this panel on
 * each tap.
 */
package com.mirino.libbecommoncollage.widget.photoedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirino.libbecommoncollage.config.AnimationConfig;
import com.mirino.libbecommoncollage.loader.TemplateIndex;
import com.mirino.libbecommoncollage.widget.SubToolbarBase;
import com.mirino.libbecommoncollage.widget.filter.PhotoEditFilterBarView;

import photoeditor.photogrid.photocollage.collagemaker.R;

/**
 * The bar for the selected cell's photo: swap with another cell, replace from the gallery, rotate,
 * flip, zoom, and a filter for this photo only.
 */
public class TemplateViewEditBar2 extends SubToolbarBase implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    public static final int REQUEST_REPLACE = 258;

    private FrameLayout filterHost;

    public TemplateViewEditBar2(Context context) {
        super(context);
    }

    @Override
    protected void addContent(ViewGroup frame) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.collage_view_photo_edit_bar, frame, false);
        frame.addView(view);
        int[] ids = {R.id.edit_swap, R.id.edit_replace, R.id.edit_rotate, R.id.edit_flip_h, R.id.edit_flip_v,
                R.id.edit_filter, R.id.edit_zoom_in, R.id.edit_zoom_out};
        for (int id : ids) view.findViewById(id).setOnClickListener(this);
        filterHost = (FrameLayout) view.findViewById(R.id.edit_filter_host);
    }

    @Override
    public void onClick(View v) {
        if (templateView == null) return;
        int id = v.getId();
        if (id == R.id.edit_swap) {
            templateView.startSwap();
        } else if (id == R.id.edit_replace) {
            // The panel's context must be an Activity, because the pick is started from it with
            // REQUEST_REPLACE.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            ((Activity) getContext()).startActivityForResult(intent, REQUEST_REPLACE);
        } else if (id == R.id.edit_rotate) {
            templateView.rotateSelected(90);
        } else if (id == R.id.edit_flip_h) {
            templateView.flipSelected(true);
        } else if (id == R.id.edit_flip_v) {
            templateView.flipSelected(false);
        } else if (id == R.id.edit_zoom_in) {
            templateView.zoomSelected(1.2f);
        } else if (id == R.id.edit_zoom_out) {
            // The factor is the reciprocal of zoom in's 1.2, about 0.833.
            templateView.zoomSelected(1 / 1.2f);
        } else if (id == R.id.edit_filter) {
            // Cleared first, so repeated taps do not stack filter bars.
            filterHost.removeAllViews();
            new PhotoEditFilterBarView(getContext()).setTemplateView(templateView).attachTo(filterHost);
        }
    }

    /** Closing the bar also ends the cell selection. */
    @Override
    public void close() {
        // Must run before super.close(), which ends in release() and clears templateView.
        if (templateView != null) templateView.clearSelection();
        super.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, other request codes, missing data and an unbound collage are all
        // ignored.
        if (requestCode != REQUEST_REPLACE || resultCode != Activity.RESULT_OK || data == null || templateView == null) return;
        Uri uri = data.getData();
        if (uri == null) return;
        // One size, derived from the number of photos in the collage, is used for both width and
        // height.
        int size = TemplateIndex.forCount(templateView.bitmaps.size());
        Bitmap bitmap = AnimationConfig.loadBitmap(getContext(), uri, size, size);
        templateView.replaceSelectedPhoto(bitmap);
    }
}
