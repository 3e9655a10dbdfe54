/*
 * Previews a horizontally rescaled copy of the bitmap as the slider moves and hands it back on OK.
 * Each slider change rebuilds result from the untouched source and recycles the previous result,
 * so scaling never compounds. With no change, or back at the source width, OK returns the source
 * itself. A null or recycled bitmap leaves the bar empty with no listener set.
 */
package pridatix.libfuncview.bodyshaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.SeekBar;

import photoeditor.photogrid.photocollage.collagemaker.R;
import pridatix.libfuncview.res.OkCancelBar;

/**
 * Reshapes the whole figure: the slider narrows (left of the middle) or widens (right of it) the
 * picture by up to a fifth, keeping its height.
 */
public class BodyShaperBar extends OkCancelBar implements SeekBar.OnSeekBarChangeListener {
    private final Bitmap source;
    private Bitmap result;
    private ImageView preview;

    public BodyShaperBar(Context context, Bitmap bitmap) {
        super(context);
        source = bitmap;
        if (bitmap == null || bitmap.isRecycled()) return;
        inflateBar(R.layout.view_bar_bodyshaper);
        preview = (ImageView) findViewById(R.id.img_bodyshaper);
        preview.setImageBitmap(source);
        ((SeekBar) findViewById(R.id.seekbar_radius)).setOnSeekBarChangeListener(this);
    }

    @Override
    protected Bitmap getOkBitmap() {
        return result != null ? result : source;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 gives 0.8, 50 gives 1.0 and 100 gives 1.2 of the source width; the height is
        // kept.
        float scale = 0.8f + progress * 0.004f;
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        Bitmap old = result;
        result = w == source.getWidth() ? null : Bitmap.createScaledBitmap(source, w, source.getHeight(), true);
        preview.setImageBitmap(result != null ? result : source);
        // The old copy is recycled only after the preview has been switched to the new one.
        if (old != null) old.recycle();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
