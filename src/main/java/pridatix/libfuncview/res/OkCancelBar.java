package pridatix.libfuncview.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import photoeditor.photogrid.photocollage.collagemaker.R;

/**
 * A bar whose layout includes view_single_ok_cancel. It takes focus so that the back key reaches
 * it; cancel and back report onCancel, OK reports onOk with the bar's result.
 */
public abstract class OkCancelBar extends FrameLayout {
    private BarViewControlListener listener;

    public OkCancelBar(Context context) {
        super(context);
    }

    public void setBarViewControlListener(BarViewControlListener listener) {
        this.listener = listener;
    }

    /** Inflates the bar's layout into it, takes focus and binds ly_cancel and ly_confirm. */
    protected void inflateBar(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        setFocusableInTouchMode(true);
        requestFocusFromTouch();
        findViewById(R.id.ly_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.ly_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onOk(getOkBitmap());
            }
        });
    }

    /** What OK hands to the listener. */
    protected abstract Bitmap getOkBitmap();

    private void cancel() {
        if (listener != null) listener.onCancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
