/*
 * Slide-in panel of four sliders that edit the colour settings of the sticker held by the
 * StickerBar callback. Each slider starts at its field's value times 100. On every progress change
 * it writes progress × 0.01 back to that field and asks the sticker view to reapply its colour
 * filter. When built, the panel slides from panelHeight above its resting place down into view.
 * The cancel area slides it down by the same height and then calls togglePopup on the callback.
 */
package pridatix.libfuncview.sticker;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.util.ScreenUtils;

public class StickerAdjustView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    private StickerBar callback;
    private View cancelButton;
    private TextView alphaText;
    private TextView saturationText;
    private TextView toneText;
    private TextView lightText;

    private View rootLayout;
    /**
     * Length in milliseconds of both the entry and the exit slide.
     */
    private int animDuration = 300;
    /**
     * Set in initViews to 160 dp converted to pixels; used as the slide distance in both
     * directions.
     */
    private int panelHeight;
    private Context context;
    public StickerAdjustView(Context context, StickerBar callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        initViews();
    }
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view is what lets the findViewById calls below find the inflated
        // children.
        inflater.inflate(R.layout.view_stickerplus_adjust_view, this, true);
        rootLayout = findViewById(R.id.ly_effect_adjust_root);
        panelHeight = ScreenUtils.dip2px(context, 160);
        SeekBar sbAlpha = (SeekBar) findViewById(R.id.seekbar_alpha);
        SeekBar sbSaturation = (SeekBar) findViewById(R.id.seekbar_saturation);
        SeekBar sbTone = (SeekBar) findViewById(R.id.seekbar_tone);
        SeekBar sbLight = (SeekBar) findViewById(R.id.seekbar_light);

        alphaText = (TextView) findViewById(R.id.text_alpha);
        saturationText = (TextView) findViewById(R.id.text_saturation);
        toneText = (TextView) findViewById(R.id.text_tone);
        lightText = (TextView) findViewById(R.id.text_light);

        cancelButton = findViewById(R.id.ly_cancel);

        bindSlider(callback.stickerView.saturation, sbAlpha, alphaText);
        bindSlider(callback.stickerView.contrast, sbSaturation, saturationText);
        bindSlider(callback.stickerView.brightness, sbTone, toneText);
        bindSlider(callback.stickerView.hue, sbLight, lightText);

        sbAlpha.setOnSeekBarChangeListener(this);
        sbSaturation.setOnSeekBarChangeListener(this);
        sbTone.setOnSeekBarChangeListener(this);
        sbLight.setOnSeekBarChangeListener(this);

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides from the resting place to panelHeight below it, and togglePopup runs only
                // once the animation ends, so the panel stays visible while it leaves.
                slideTranslationY(rootLayout, 0, panelHeight, animDuration,
                        new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                callback.togglePopup();
                            }
                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }
                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                });
            }
        });
        slideTranslationY(rootLayout, -panelHeight, 0, animDuration, null);
    }


    /**
     * The parameter receives whichever field is passed, whatever its name. The cast truncates:
     * 0.567 gives progress 56, shown as "56%".
     */
    private void bindSlider(float saturation, SeekBar seekBar, TextView text) {
        int y = (int) (saturation * 100);
        seekBar.setProgress(y);
        text.setText(y + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * fromUser is ignored, so a setProgress made after the listeners are attached also writes to
     * the sticker. An id matching no case changes nothing.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekbar_alpha:
                setAlpha(progress);
                break;
            case R.id.seekbar_saturation:
                setSaturation(progress);
                break;
            case R.id.seekbar_tone:
                setTone(progress);
                break;
            case R.id.seekbar_light:
                setLight(progress);
                break;
        }
    }

    private void setLight(int progress) {
        lightText.setText(progress + "%");
        // Inverse of bindSlider's scaling: progress 75 stores 0.75.
        callback.stickerView.hue = 0.01f * progress;
        callback.stickerView.applyColorFilter();
    }

    private void setTone(int progress) {
        toneText.setText(progress + "%");
        callback.stickerView.brightness = 0.01f * progress;
        callback.stickerView.applyColorFilter();
    }

    private void setSaturation(int progress) {
        saturationText.setText(progress + "%");
        callback.stickerView.contrast = 0.01f * progress;
        callback.stickerView.applyColorFilter();
    }

    private void setAlpha(int progress) {
        alphaText.setText(progress + "%");
        callback.stickerView.saturation = 0.01f * progress;
        callback.stickerView.applyColorFilter();
    }

    /**
     * Animates the view's translationY property by name. The listener is optional, and start
     * returns at once, so callers do not wait for the slide to finish.
     */
    protected void slideTranslationY(View view, float from, float to,
                                     int duration, Animator.AnimatorListener listener) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", from, to);
        anim.setDuration(duration);
        if (listener != null)
            anim.addListener(listener);
        anim.start();
    }
}
