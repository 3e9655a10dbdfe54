/*
 * Builds a full-screen overlay whose bottom strip holds one sample label per style, pairing the
 * typeface list held by PSSInstaTextView3 with a fixed set of colours. showLabels rebuilds the
 * strip on each call, then shows, raises and focuses the overlay. Each cell keeps its own colour
 * and typeface index. On a tap it hides the overlay and hands a new TextDrawer in that style to
 * the PSSInstaTextView3 given through setInstaTextView, which must be set before any cell is
 * tapped.
 */
package photogrid.photoeditor.systextlabelview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.systexttextview.PSSInstaTextView3;
import photogrid.photoeditor.text.TextDrawer;

/**
 * A strip of label styles (a typeface with a colour); tapping one starts a new label in that
 * style, tapping outside the strip closes it. It takes focus when shown, so that Back reaches
 * PSSInstaTextView3, which closes it.
 */
public class PSSListLabelView3 extends FrameLayout {
    /**
     * Opaque ARGB colours that the cells cycle through; their count is also the least number of
     * cells shown.
     */
    private static final int[] COLORS = {0xFFFFFFFF, 0xFFFFD54F, 0xFFFF5252, 0xFF40C4FF, 0xFF69F0AE, 0xFF212121};
    private final LinearLayout strip;
    private PSSInstaTextView3 instaTextView;

    public PSSListLabelView3(Context context) {
        this(context, null);
    }

    public PSSListLabelView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        // Without this, requestFocusFromTouch at the end of showLabels could not give the overlay
        // focus.
        setFocusableInTouchMode(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
            }
        });
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setBackgroundColor(0xFF333333);
        strip = new LinearLayout(context);
        scroll.addView(strip);
        // Full width, as tall as the strip and pinned to the bottom; the rest of the overlay is
        // the translucent backdrop whose taps close it.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setInstaTextView(PSSInstaTextView3 instaTextView) {
        this.instaTextView = instaTextView;
    }

    /** Fills the strip from the typeface list and shows it. */
    public void showLabels() {
        // Drops the cells of an earlier call so that showing the strip again does not stack them.
        strip.removeAllViews();
        List<Typeface> typefaces = PSSInstaTextView3.getTfList();
        // One cell per colour or per typeface, whichever is more. With 6 colours and 10 typefaces,
        // cell 7 gets colour 7 % 6 = 1 and typeface 7; with 3 typefaces there are 6 cells, using
        // typefaces 0,1,2,0,1,2.
        int count = Math.max(COLORS.length, typefaces == null ? 0 : typefaces.size());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            final int color = COLORS[i % COLORS.length];
            // -1 marks that there is no typeface list, so both the cell and the new label keep the
            // default typeface.
            final int typefaceIndex = typefaces == null || typefaces.isEmpty() ? -1 : i % typefaces.size();
            TextView label = new TextView(getContext());
            label.setText(R.string.pss_text_label_sample);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            label.setTextColor(color);
            label.setPadding(pad, pad, pad, pad);
            if (typefaceIndex >= 0) {
                label.setTypeface(typefaces.get(typefaceIndex));
            }
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibility(View.GONE);
                    TextDrawer item = new TextDrawer(getContext(), "");
                    if (typefaceIndex >= 0) {
                        // Looks the typeface up again at tap time and stores its index, so the
                        // label records which list entry it uses.
                        item.setTypeface(PSSInstaTextView3.getTfList().get(typefaceIndex));
                        item.setTypefaceIndex(typefaceIndex);
                    }
                    item.setTextColor(color);
                    // A tens digit of 3 makes TextDrawer centre each line.
                    item.setTextAlign(33);
                    instaTextView.addText(item);
                }
            });
            strip.addView(label);
        }
        setVisibility(View.VISIBLE);
        bringToFront();
        requestFocusFromTouch();
    }
}
