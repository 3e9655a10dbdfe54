package pridatix.snap.widget.border;

import android.content.Context;
import android.graphics.Bitmap;

import photogrid.photoeditor.imageutils.BitmapUtils;

public class BorderFactory {
    /**
     * The frame image at w x h, with the photo inset on every side by the frame's share of the
     * shorter side.
     */
    public static BorderInfo createBorder(Context context, int w, int h, BorderRes res) {
        Bitmap frame = BitmapUtils.loadFromAssets(context.getResources(), res.getFrameImagePath());
        Bitmap scaled = Bitmap.createScaledBitmap(frame, w, h, true);
        if (scaled != frame) frame.recycle();
        int inset = (int) (Math.min(w, h) * res.getInsetRatio());
        return new BorderInfo(scaled, inset, inset, inset, inset);
    }
}
