package photogrid.photoeditor.sysview.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that skips drawing when the bitmap it shows has been recycled elsewhere, instead of
 * failing with "trying to use a recycled bitmap".
 */
public class PSSIgnoreRecycleImageView extends ImageView {
    public PSSIgnoreRecycleImageView(Context context) {
        super(context);
    }

    public PSSIgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PSSIgnoreRecycleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            if (b != null && b.isRecycled()) return;
        }
        super.onDraw(canvas);
    }
}
