/*
 * Inflates the tag bar's layout into itself and fills its style row with one icon per style, in
 * the style manager's order. Taps on the edit button, the done button or a style icon are
 * forwarded to one listener. The owner moves the panel with the keyboard through
 * onKeyboardSizeChanged and hides everything with close.
 */
package pridatix.snap.widget.snap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * The tag tool bar: a row of tag styles, a button that opens the text editor and a done button.
 * It rides above the soft keyboard while the keyboard is up.
 */
public class TagInputBar extends FrameLayout {
    private final EditText editText;
    private final InputMethodManager inputMethodManager;
    private final View panel;
    /**
     * May be unset: every tap handler checks it, so taps before setOnTagNewListenerListener do
     * nothing.
     */
    private OnTagNewListener listener;

    public TagInputBar(Context context, EditText editText, InputMethodManager inputMethodManager) {
        super(context);
        this.editText = editText;
        this.inputMethodManager = inputMethodManager;
        // Inflated with attach set to true, so the lookups below find the layout's views inside
        // this bar.
        LayoutInflater.from(context).inflate(R.layout.view_tag_input_bar, this, true);
        panel = findViewById(R.id.ly_tag_panel);
        findViewById(R.id.ly_tag_edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onEditText();
            }
        });
        findViewById(R.id.ly_tag_done).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDone();
            }
        });
        LinearLayout styles = (LinearLayout) findViewById(R.id.ly_tag_styles);
        SnapStickerManager manager = SnapStickerManager.getInstance(context);
        // The icon side is 48 dp; at density 2 that is 96 px, with 12 px of padding on each side.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < manager.getCount(); i++) {
            // The item is final so that each icon's click handler reports its own style.
            final StickerItem item = manager.getItem(i);
            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            icon.setPadding(size / 8, size / 8, size / 8, size / 8);
            // Icons come from the item's icon asset path, not from the style image, so framenone
            // gets an icon even though it has no image.
            icon.setImageBitmap(BitmapUtils.loadFromAssets(getResources(), item.getIconFileName()));
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the StickerItem itself, typed as a ResourceItem.
                    if (listener != null) listener.onStyleSelected(item);
                }
            });
            styles.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
    }

    public void setOnTagNewListenerListener(OnTagNewListener listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Hides the keyboard and the bar.
     */
    public void close() {
        if (inputMethodManager != null) {
            // The keyboard is closed through the edit text's window token before the bar
            // disappears.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        setVisibility(GONE);
    }

    /**
     * Lifts the panel by the keyboard height so it stays visible above it.
     */
    public void onKeyboardSizeChanged(int w, int h, int keyboardHeight) {
        // A keyboard height of 600 moves the panel up by 600 px. A negative height is clamped to
        // 0, so the panel never moves below its laid-out place.
        panel.setTranslationY(-Math.max(0, keyboardHeight));
    }

    public interface OnTagNewListener {
        void onEditText();

        void onDone();

        void onStyleSelected(ResourceItem item);
    }
}
