/*
 * Inflates the top bar layout, routes clicks on its cancel, toggle and OK views through one
 * onClick that matches view ids to listener calls, and lets the caller hide OK.
 */
package pridatix.snap.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import photoeditor.photogrid.photocollage.collagemaker.R;

/**
 * The bar shown in place of the top bar while tags, texts or stickers are being placed: cancel,
 * show/hide the tool panel, and OK.
 */
public class TopBarView extends FrameLayout implements View.OnClickListener {
    private OnTopbarItemClickListener listener;
    private final View okView;

    public TopBarView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_snap_topbar, this, true);
        findViewById(R.id.ly_topbar_cancel).setOnClickListener(this);
        findViewById(R.id.ly_topbar_toggle).setOnClickListener(this);
        okView = findViewById(R.id.ly_topbar_ok);
        okView.setOnClickListener(this);
    }

    public void setTopbarItemClickListener(OnTopbarItemClickListener listener) {
        this.listener = listener;
    }

    public void setOkVisible(boolean visible) {
        // INVISIBLE keeps OK's space, so the other items do not move.
        okView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are ignored.
        if (listener == null) return;
        int id = v.getId();
        if (id == R.id.ly_topbar_cancel) {
            listener.onTopbarCancel();
        } else if (id == R.id.ly_topbar_ok) {
            listener.onTopbarOk();
        } else if (id == R.id.ly_topbar_toggle) {
            listener.onTopbarToggle();
        }
    }

    public interface OnTopbarItemClickListener {
        void onTopbarCancel();

        void onTopbarOk();

        void onTopbarToggle();

        void onTopbarHide();
    }
}
