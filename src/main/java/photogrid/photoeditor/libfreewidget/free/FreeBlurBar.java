/*
 * Blur control panel that inflates its layout into itself and forwards the return button, blur
 * thumbnail taps and seek bar changes to one registered BlurStyleListener. Seek bar progress is
 * divided by 100 before it reaches the listener, so the listener gets a fraction. A full update is
 * sent when the user lets go of the thumb, while during dragging only a drop to zero is sent at
 * once. The listener should be registered before the seek bar or thumbnail is touched, since those
 * paths call it without checking for null, whereas the return button does check.
 */
package photogrid.photoeditor.libfreewidget.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.sysview.image.PSSIgnoreRecycleImageView;

public class FreeBlurBar extends RelativeLayout {
    
    private FrameLayout returnButton;
    private View addImage;
    private PSSIgnoreRecycleImageView blurImage;
    private SeekBar seekBar;
    /**
     * Last committed progress, updated only when tracking stops; it holds 20 until the first
     * release of the thumb.
     */
    int blurValue = 20;
    
    private BlurStyleListener blurStyleListener;
    private Context context;

    public interface BlurStyleListener {
        void onBlurChanged(float progress);

        void onBlurImageClicked();

        void onReturn3();
    }
    
    public FreeBlurBar(Context context) {
        super(context);

        this.context = context;

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.fcl_view_free_blur, this, true);
        returnButton = (FrameLayout) findViewById(R.id.ly_return);
        returnButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View view) {
                if (blurStyleListener != null) {
                    blurStyleListener.onReturn3();
                }
            }
        });

        seekBar = (SeekBar) findViewById(R.id.blur_seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The field is read rather than the callback parameter, which shadows it here;
                // both refer to the same bar.
                blurValue = FreeBlurBar.this.seekBar.getProgress();
                // For example, progress 35 reaches the listener as 0.35.
                float progress = (float)FreeBlurBar.this.seekBar.getProgress() / 100;
                blurStyleListener.onBlurChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float value = FreeBlurBar.this.seekBar.getProgress();
                float progressTmp = value / 100;

                // Only a move to zero is pushed while dragging, so clearing the blur takes effect
                // at once; other values wait for onStopTrackingTouch. This also fires when
                // setBlurSeekBarRatio sets 0, because setProgress triggers onProgressChanged.
                if (progressTmp == 0) {
                    blurStyleListener.onBlurChanged(progressTmp);
                }
            }
        });
        
        blurImage = (PSSIgnoreRecycleImageView) findViewById(R.id.img_blur);
        blurImage.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View view) {
                blurStyleListener.onBlurImageClicked();
            }
        });
        addImage = findViewById(R.id.img_add);
    }

    public void setOnFreedomBlurStyleListener(BlurStyleListener blurStyleListener) {
        this.blurStyleListener = blurStyleListener;
    }

    public void setBlurImage(Bitmap bitmap) {
        blurImage.setImageBitmap(bitmap);
    }
    
    /**
     * Takes the raw progress, not the fraction; a value of 0 also reaches the listener through
     * onProgressChanged.
     */
    public void setBlurSeekBarRatio(int progress) {
        seekBar.setProgress(progress);
    }

    /**
     * INVISIBLE keeps the add icon's space in the layout, so hiding it does not shift the
     * neighbouring views.
     */
    public void setImgAddVisible(boolean isVisibility) {
        if (isVisibility) {
            addImage.setVisibility(View.VISIBLE);
        } else {
            addImage.setVisibility(View.INVISIBLE);
        }
    }

    public void reset() {
    }
}
