/*
 * Inflates the top-bar layout into itself and forwards taps on the share view to one registered
 * listener as TOP_SHARE.
 */
package photogrid.photoeditor.libfreewidget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import photoeditor.photogrid.photocollage.collagemaker.R;

/**
 * Top bar of the free collage: the back button (vTopBack, handled by the activity) and the share
 * button, reported as TOP_SHARE.
 */
public class TemplateTopBar extends FrameLayout {

    public enum TopBarItem {
        TOP_SHARE
    }

    public interface OnTemplateTopBarListener {
        void onItemClicked(TopBarItem item);
    }

    /**
     * Holds a single listener: setting a new one replaces the old, and setting null makes share
     * taps do nothing.
     */
    private OnTemplateTopBarListener listener;

    public TemplateTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's views become children of this FrameLayout, so the
        // findViewById below can reach vTopShare.
        LayoutInflater.from(context).inflate(R.layout.fcl_view_template_top_bar, this, true);
        findViewById(R.id.vTopShare).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after construction still
                // gets taps; taps made before any listener is set are dropped.
                if (listener != null) {
                    listener.onItemClicked(TopBarItem.TOP_SHARE);
                }
            }
        });
    }

    public void setOnTemplateTopBarListener(OnTemplateTopBarListener listener) {
        this.listener = listener;
    }
}
