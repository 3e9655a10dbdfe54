/*
 * Sub-toolbar panel that lets the user blur the collage background using one of the template's
 * images or a picture picked from the gallery. bindTemplate must run before any interaction,
 * because it sets the seek bar from BlurSettings and builds the option list from the bound
 * template's images. List taps and seek-bar releases go through applyBlur. applyBlur scales the
 * source image, blurs it by the stored level and installs it as the template background through
 * the bitmap cache. BlurSettings holds the chosen source index and level, so both persist between
 * calls.
 */
package com.mirino.libbecommoncollage.widget.blur;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;

import com.mirino.libbecommoncollage.config.AnimationConfig;
import com.mirino.libbecommoncollage.config.BlurSettings;
import com.mirino.libbecommoncollage.view.TemplateView;
import com.mirino.libbecommoncollage.widget.SubToolbarBase;
import com.mirino.libbecommoncollage.widget.background.common.background.BackgroundImageItem;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.cache.BitmapCache;
import photogrid.photoeditor.util.IntentUtils;
import photogrid.photoeditor.filter.blur.FastBlur;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.widget.PSSHorizontalListView;

public class BlurBarView extends SubToolbarBase implements AdapterView.OnItemClickListener,
        SeekBar.OnSeekBarChangeListener {
    /**options to change background blur*/
    private PSSHorizontalListView functionList;
    /**set the blur level*/
    private SeekBar seekBar;
    private BlurOptionAdapter adapter;
    private Fragment fragment;
    public BlurBarView(Context context) {
        super(context);
    }

    public BlurBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the panel into the given parent; the list gets its adapter later, in setupAdapter.
     */
    @Override
    protected void initView(ViewGroup parent) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.collage_view_template_blur, null, false);
        parent.addView(view);

        seekBar = (SeekBar) view.findViewById(R.id.seek_bar_blur);
        seekBar.setOnSeekBarChangeListener(this);
        functionList = (PSSHorizontalListView) view.findViewById(R.id.function_area);
    }

    /**
     * Builds one 100x100 thumbnail item per template image. The adapter adds a "none" tile before
     * them and an "add" tile after them, so image i appears at list position i + 1. That is why
     * the stored blur index is shifted by one when it becomes the selected position.
     */
    private void setupAdapter(){
        int count = templateView.imageBitmaps.size();
        BlurBitmapItem[] items = new BlurBitmapItem[count];
        for (int i=0; i<count; i++){
            items[i] = new BlurBitmapItem();
            items[i].setContext(getContext());
            items[i].setBitmap(BitmapUtils.scaleBitmap(templateView.imageBitmaps.get(i),100,100));
        }

        adapter = new BlurOptionAdapter(this.getContext(),items);
        adapter.setSelectedPosition(BlurSettings.getBlurIndex() + 1);
        functionList.setAdapter(adapter);

        functionList.setOnItemClickListener(this);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //save blur level
        BlurSettings.setBlurLevel(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The blur is recomputed only when the drag ends, using the level saved by onProgressChanged.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        applyBlur(templateView,BlurSettings.getBlurIndex(),BlurSettings.getBlurLevel());
    }

    /**
     * An in-range index uses template image i, and a negative index uses the picked image cached
     * as "backgroundSrc". Any other index yields no bitmap and leaves the background unchanged.
     */
    public static void applyBlur(TemplateView rootCollage,int index,int blurValue){
        Bitmap bitmap = null;
        //use the template image at index, or the picked source image for index -1
        if (rootCollage.imageBitmaps != null && rootCollage.imageBitmaps.size() >0){
            if (index < rootCollage.imageBitmaps.size() && index >= 0){
                bitmap = BitmapUtils.scaleBitmap(rootCollage.imageBitmaps.get(index),200,200);
            }else if (index <=-1){
                bitmap = BitmapUtils.scaleBitmap(BitmapCache.get("backgroundSrc"),200,200);
            }
        }else {
            if (index <= -1){
                bitmap = BitmapUtils.scaleBitmap(BitmapCache.get("backgroundSrc"),200,200);
            }
        }

        float perc = (float) blurValue / 100;
        //skip blurring when the level is 0
        if (perc != 0  && bitmap != null && !bitmap.isRecycled()) {
            // The level is divided by 100 and scaled to a radius of up to 55 at level 100; a level
            // of 50 gives 0.5 * 55 = 27.5, truncated to 27.
            int v = (int)(perc * 55);
            bitmap = FastBlur.blur(bitmap, v, true);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            //change background
            BitmapCache.put("backgroundBitmap",bitmap);
            // The background is handed over as a resource item that looks up the blurred bitmap by
            // its cache key.
            BackgroundImageItem item1 = new BackgroundImageItem();
            item1.setCacheKey("backgroundBitmap");
            rootCollage.setBackgroundResource(item1);
            rootCollage.refreshBackground();
            //recycle
            bitmap.recycle();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0){
            //none blur; an index past the images keeps the seek bar from blurring again
            templateView.resetBackground();
            BlurSettings.setBlurIndex(templateView.imageBitmaps.size());
        }else if (position == adapter.getCount() -1){
            //pick an image from the gallery
            if (templateView != null) {
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                // Request code 257 is the one onActivityResult checks for, so the two values must
                // stay the same.
                fragment.startActivityForResult(intent, 257);
            }
        }else {
            //apply blur
            applyBlur(templateView,position - 1,BlurSettings.getBlurLevel());
            // Stored after the blur is applied, so later seek-bar releases re-blur this same
            // image.
            BlurSettings.setBlurIndex(position - 1);
        }
        adapter.setSelectedPosition(position);
    }

    public BlurBarView setFragment(Fragment fragment){
        this.fragment = fragment;
        return this;
    }

    /**
     * Must run before any tap or drag, since setupAdapter and applyBlur read the template set
     * here.
     */
    @Override
    public SubToolbarBase bindTemplate(TemplateView rootCollage) {
        super.bindTemplate(rootCollage);
        seekBar.setProgress(BlurSettings.getBlurLevel());
        setupAdapter();
        return this;
    }

    /**
     * Recycles the bitmaps still shown by the adapter's item holders and drops the fragment
     * reference before the base class releases the rest.
     */
    @Override
    public void release() {
        fragment = null;
        if (adapter != null){
            adapter.releaseHolders();
            adapter = null;
        }
        super.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // other requests' results (e.g. the edit bar's) may reach this panel after it was closed
        if (requestCode == 257 && resultCode == Activity.RESULT_OK){
            Uri uri = data.getData();
            Bitmap bitmap = null;
            // With no URI, the thumbnail in the "data" extra is used, but only when
            // IntentUtils.getPickedImage(data) is null.
            if (uri == null && data.getExtras() != null){
                if (IntentUtils.getPickedImage(data) == null){
                    //capture success
                    bitmap = (Bitmap) data.getExtras().get("data");
                }
            }else if (uri != null ){
                //select success
                bitmap = AnimationConfig.loadBitmap(this.getContext(), uri,templateView.getWidth(),templateView.getHeight());
            }

            // Index -1 is stored before applyBlur runs, so later seek-bar releases keep blurring
            // the picked image instead of a template image.
            if (bitmap != null && !bitmap.isRecycled() && requestCode == 257){
                BlurSettings.setBlurIndex(-1);
                BitmapCache.put("backgroundSrc", Bitmap.createBitmap(bitmap));
                applyBlur(templateView,-1,BlurSettings.getBlurLevel());
            }

        }
    }
}
