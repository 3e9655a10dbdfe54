/*
 * A cropping panel built on uCrop's UCropView: it loads an image Uri into a gesture crop view,
 * lets the user pick an aspect ratio from a horizontal list, rotate by dragging a ruler and zoom
 * by gesture, then saves the crop as a JPEG in the cache directory and hands the decoded bitmap to
 * an OnCropBarClickListener. Only the constructor taking a Uri loads an image, because initViews
 * checks sourceUri, which must be set before init runs. The cancel and confirm controls are wired
 * in the load-complete callback, so they respond only after a successful load, while Back cancels
 * whenever the view has focus.
 */
package pridatix.snap.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;

import pridatix.libfuncview.util.FileUtils;
import pridatix.snap.adapter.CropRatioAdapter;
import pridatix.snap.resource.CropRatioResManager;
import pridatix.snap.view.MyHorizontalScrollView;
import pridatix.snap.view.RuleView;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.ResourceItem;

public class CropBar extends FrameLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private Context context;
    /**
     * Pixel size read from the source for the size label; it stays 0 if no Uri was given or
     * reading failed, so the label then reads 0x0.
     */
    private int imageWidth=0;
    private int imageHeight=0;
    private UCropView cropView;
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;
    private View cancelView;
    private View confirmView;

    private RuleView ruleView;
    private MyHorizontalScrollView scrollView;

    private TextView cropSizeText;
    /**
     * Listens for load, rotation and scale changes of the crop image and wires up the controls once the image is loaded.
     */
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {

        @Override
        public void onLoadComplete() {

            // Fades the crop view in over 300 ms once the image is ready.
            cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            Log.i("CutEditActivity", "onLoadComplete");


            // The listeners are attached only here, so taps on cancel or confirm do nothing until
            // the image has loaded.
            cancelView.setOnClickListener(CropBar.this);
            confirmView.setOnClickListener(CropBar.this);

            // Replaces the ruler listener set in initViews with the same mapping wrapped in a
            // try/catch, so errors while rotating are printed instead of thrown.
            ruleView.setOnValueChangeListener(new RuleView.OnValueChangeListener() {
                @Override
                public void onValueChange(float val) {
                    try {
                        cropImageView.cancelAllAnimations();
                        // Maps the ruler value to degrees with 9 as the zero point and 45 degrees
                        // per 9 units: 13.5 gives 22.5 and 4.5 gives -22.5; both branches reduce
                        // to (val - 9) / 9 * 45.
                        float len = val - 9.0F;
                        float angle = 0;
                        if (len >= 0) {
                            angle    = len / 9.0F * 45.0F;
                        } else {
                            angle    = (9.0F - val) / 9.0F * -45.0F;
                        }
                        // postRotate is relative, so only the difference from the current angle is
                        // applied, which lands the image on the absolute target angle.
                        float deltaAngle = angle - cropImageView.getCurrentAngle();
                        cropImageView.postRotate(deltaAngle);
                        float scale = cropImageView.getCurrentScale();
                        cropSizeText.setVisibility(View.VISIBLE);
                        // Shows the crop size in source pixels as image size divided by the
                        // current zoom, e.g. 4000x3000 at scale 2 reads 2000x1500, then fades the
                        // label out over 2 seconds.
                        cropSizeText.setText( (int)(imageWidth/(scale)) + "x" + (int)(imageHeight/(scale)));
                        ObjectAnimator   out = ObjectAnimator.ofFloat(cropSizeText, "alpha", 1.0f, 0.0f);
                        out.setDuration(2000).start();
                        // After the rotation, refits the image so that it still covers the crop
                        // frame.
                        cropImageView.setImageToWrapCropBounds();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            scrollView.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {
                @Override
                public void onScroll(int l, int t, int oldl, int oldt) {
                    // Forwards the scroll view's offsets to the ruler, which was attached to this
                    // scroll view in initViews.
                    ruleView.handleScroll(l,t,oldl,oldt);
                }
            });

            // A ruler value of 9 is the zero-rotation position under the mapping above.
            ruleView.setDefaultScaleValue(9.0f);
        }

        @Override
        public void onLoadFailure(Exception e) {
            Log.i("CutEditActivity", "onLoadFailure : " + e.getMessage());

        }

        @Override
        public void onRotate(float currentAngle) {
            Log.i("CutEditActivity", "onRotate: " + currentAngle);
        }

        @Override
        public void onScale(float currentScale) {
            Log.i("CutEditActivity", "onScale: " + currentScale);
            cropSizeText.setVisibility(View.VISIBLE);
            // The same size readout as for rotation, refreshed on every change of zoom.
            cropSizeText.setText( (int)(imageWidth/(currentScale)) + "x" + (int)(imageHeight/(currentScale)));
            ObjectAnimator   out = ObjectAnimator.ofFloat(cropSizeText, "alpha", 1.0f, 0.0f);
            out.setDuration(2000).start();

        }
    };
    private Uri sourceUri;
    private Uri outputUri;

    public CropBar(Context context, Uri sourceUri) {
        super(context);
        // Must be assigned before init, because initViews loads the image only when sourceUri is
        // non-null.
        this.sourceUri=sourceUri;
        init(context);
    }

    public CropBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater layoutInflater =
                (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_crop_bar, this, true);
        setFocusableInTouchMode(true);             //设置为可触控
        // The view needs focus for onKeyDown to receive the Back key.
        requestFocusFromTouch();
        initViews();
    }

    private void initViews() {
        cropView= (UCropView)findViewById(R.id.ucv_content);
        cancelView=findViewById(R.id.ly_cancel);
        confirmView=findViewById(R.id.ly_confirm);
        ruleView=(RuleView)findViewById(R.id.rv_rotate_angle);
        scrollView=(MyHorizontalScrollView)findViewById(R.id.hor_scrollview);
        cropSizeText=(TextView)findViewById(R.id.tv_crop_wh);

        cropImageView= cropView.getCropImageView();
        overlayView= cropView.getOverlayView();

        // Routes load, rotate and scale events to mImageListener; the wiring of the controls
        // depends on this registration.
        cropImageView.setTransformImageListener(mImageListener);

        // crop ratio list
        CropRatioResManager provider = new CropRatioResManager(context);
        CropRatioAdapter editAdapter = new CropRatioAdapter(
                context, provider.getResList());

        RecyclerView effectRecyclerView = (RecyclerView) findViewById(
                R.id.recyclerview_ratio);
        effectRecyclerView.setAdapter(editAdapter);
        effectRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false));

        editAdapter.setClickListener(new CropRatioAdapter.CropRatioClickListener() {
            @Override
            public void onClick(int position, ResourceItem item, boolean isSelected) {

                // Each ratio choice returns the ruler to zero, matching the rotation reset below.
                ruleView.setDefaultScaleValue(9.0f);

                // Freestyle dragging is turned off first and turned back on only for crop_free;
                // every other choice locks the frame to a ratio.
                overlayView.setFreestyleCropEnabled(false);
                FileUtils.logEvent(context,"editor",""+item.getName());
                if (item.getName().equals("crop_ori")) {
                    // A target ratio of 0 makes uCrop use the image's own aspect ratio.
                    cropImageView.setTargetAspectRatio(0);
                }else if (item.getName().equals("crop_free")){
                    cropImageView.setTargetAspectRatio(0);
                    overlayView.setFreestyleCropEnabled(true);
                }else if (item.getName().equals("crop_gold")){
                    cropImageView.setTargetAspectRatio(0.618f);
                }else if (item.getName().equals("crop_1to1")){
                    cropImageView.setTargetAspectRatio(1);
                }else if (item.getName().equals("crop_4to3")){
                    // Ratios are width over height, e.g. 1.3333334 for 4:3 and 0.5625 for 9:16.
                    cropImageView.setTargetAspectRatio(1.3333334f);
                }else if (item.getName().equals("crop_3to4")){
                    cropImageView.setTargetAspectRatio(0.75f);
                }else if (item.getName().equals("crop_16to9")){
                    cropImageView.setTargetAspectRatio(1.7777778f);
                }else if (item.getName().equals("crop_9to16")){
                    cropImageView.setTargetAspectRatio(0.5625f);
                }
                // An unrecognised name keeps the current ratio but still resets rotation and zoom.
                resetRotation();
                cropImageView.setImageToWrapCropBounds();
            }
        });

        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        ruleView.setHorizontalScrollView(scrollView);

        if(sourceUri!=null){
            try {
                cropImageView.setMaxBitmapSize(0);
                cropImageView.setMaxScaleMultiplier(10);
                cropImageView.setImageToWrapCropBoundsAnimDuration(500);

                // The panel starts in freestyle mode, with the ratio taken from the image through
                // the 0 set below.
                overlayView.setFreestyleCropEnabled(true);
                overlayView.setDimmedColor(getResources().getColor(R.color.color_default_dimmed));
                overlayView.setCircleDimmedLayer(false);
                overlayView.setShowCropFrame(true);
                overlayView.setCropFrameColor(getResources().getColor(R.color.color_default_crop_frame));
                overlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.default_crop_frame_stoke_width));
                overlayView.setShowCropGrid(true);
                overlayView.setCropGridRowCount(2);
                overlayView.setCropGridColumnCount(2);
                overlayView.setCropGridColor(getResources().getColor(R.color.color_default_crop_grid));
                overlayView.setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.default_crop_grid_stoke_width));

                // Apply crop view background color
                cropImageView.setBackgroundColor(context.getResources().getColor(R.color.libui_barview_mainbg_grey));

                cropImageView.setTargetAspectRatio(0);
                cropImageView.setScaleEnabled(true);
                // Gesture rotation is off, so rotation comes only from the ruler.
                cropImageView.setRotateEnabled(false);


                // The saved crop is bounded to 720 by 1280 pixels.
                cropImageView.setMaxResultImageSizeX(720);
                cropImageView.setMaxResultImageSizeY(1280);

                // The timestamped name gives each crop session its own file in the cache
                // directory, and that file is the output location passed to uCrop.
                outputUri = Uri.fromFile(new File(context.getCacheDir(), "Snappic_" + System.currentTimeMillis() + ".jpg"));
                cropImageView.setImageUri(sourceUri, outputUri);

                ruleView.setDefaultScaleValue(9.0f);

                // Takes the reported bounds only to drive the size label; uCrop decodes the image
                // it displays on its own.
                BitmapFactory.Options options= BitmapUtils.readBitmapOptions(context.getApplicationContext(),sourceUri);
                imageWidth=options.outWidth;
                imageHeight=options.outHeight;

            }catch (Exception e){
                // Any error during setup is only printed, which leaves the panel without an image.
                e.printStackTrace();
            }
        }

        // Active until onLoadComplete replaces it; unlike that version, exceptions thrown here
        // propagate.
        ruleView.setOnValueChangeListener(new RuleView.OnValueChangeListener() {
            @Override
            public void onValueChange(float val) {
                    cropImageView.cancelAllAnimations();
                    float len = val - 9.0F;
                    float angle = 0;
                    if (len >= 0) {
                        angle    = len / 9.0F * 45.0F;
                    } else {
                        angle    = (9.0F - val) / 9.0F * -45.0F;
                    }
                    float deltaAngle = angle - cropImageView.getCurrentAngle();
                    cropImageView.postRotate(deltaAngle);
                    float scale=cropImageView.getCurrentScale();
                    cropSizeText.setVisibility(View.VISIBLE);
                    cropSizeText.setText( (int)(imageWidth/(scale)) + "x" + (int)(imageHeight/(scale)));
                    ObjectAnimator   out = ObjectAnimator.ofFloat(cropSizeText, "alpha", 1.0f, 0.0f);
                    out.setDuration(2000).start();
                    cropImageView.setImageToWrapCropBounds();
            }
        });
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ly_cancel:
                if(listener!=null) {
                    listener.onCancel();
                }
                break;
            case R.id.ly_confirm:
                // Crops the image, saves it to outputUri as a JPEG at quality 90 and reports back
                // through the callback.
                cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG , 90, new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
                        if (listener != null) {
                            // Decodes the saved file at its full size; the result is null if
                            // decoding fails, and it is passed on as it is.
                            Bitmap result =BitmapFactory.decodeFile(resultUri.getPath());
                            listener.onCrop(result);
                        }
                    }

                    @Override
                    public void onCropFailure(Throwable t) {
                        t.printStackTrace();
                        // On failure the user sees a toast and the listener is told to cancel, so
                        // the caller handles both outcomes through the same interface.
                        Toast.makeText(context, "failed", Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });

                break;

        }
    }

    private void resetRotation() {
        final float currentAngle = cropImageView.getCurrentAngle();

        // Undoes all rotation by turning back by the current angle, then calls zoomOutImage with 1
        // before the caller refits the image to the crop bounds.
        cropImageView.postRotate(-currentAngle);
        cropImageView.zoomOutImage(1);
    }
    private OnCropBarClickListener listener;

    public void setOnCropBarClickListner(OnCropBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the panel's outcome: onCancel for cancel, Back or a failed crop, and onCrop with
     * the decoded result.
     */
    public interface OnCropBarClickListener {
        void onCancel();
        void onCrop(Bitmap newBitmap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is consumed here and causes a cancel; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(listener!=null) {
                listener.onCancel();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }
}
