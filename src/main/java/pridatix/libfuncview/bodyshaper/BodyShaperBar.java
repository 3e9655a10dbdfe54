package pridatix.libfuncview.bodyshaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import photoeditor.photogrid.photocollage.collagemaker.R;
import pridatix.libfuncview.res.BarViewControlListener;

/**
 * Reshapes the whole figure: the slider narrows (left of the middle) or widens (right of it) the
 * picture by up to a fifth, keeping its height.
 */
public class BodyShaperBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    private final Bitmap source;
    private Bitmap result;
    private ImageView preview;
    private BarViewControlListener listener;

    public BodyShaperBar(Context context, Bitmap bitmap) {
        super(context);
        source = bitmap;
        if (bitmap == null || bitmap.isRecycled()) return;
        LayoutInflater.from(context).inflate(R.layout.view_bar_bodyshaper, this, true);
        setFocusableInTouchMode(true);
        requestFocusFromTouch();
        preview = (ImageView) findViewById(R.id.img_bodyshaper);
        preview.setImageBitmap(source);
        ((SeekBar) findViewById(R.id.seekbar_radius)).setOnSeekBarChangeListener(this);
        findViewById(R.id.ly_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancel();
            }
        });
        findViewById(R.id.ly_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onOk(result != null ? result : source);
            }
        });
    }

    public void setBarViewControlListener(BarViewControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float scale = 0.8f + progress * 0.004f;
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        Bitmap old = result;
        result = w == source.getWidth() ? null : Bitmap.createScaledBitmap(source, w, source.getHeight(), true);
        preview.setImageBitmap(result != null ? result : source);
        if (old != null) old.recycle();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
            listener.onCancel();
        }
        return true;
    }
}
