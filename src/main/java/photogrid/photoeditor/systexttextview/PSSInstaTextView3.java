/*
 * Carries a label from choice to commit. addDefaultText shows the style list, and a pick there
 * calls addText(item), which inflates the editor on first use, marks the item as new and opens the
 * editor. editLabel instead loads an existing label and records its centre on the layer.
 * finishEditText then adds, removes or re-places the label on showTextView, depending on the add
 * flag, whether the text is blank and editCenter; it also hides the keyboard and notifies the
 * FinishEditTextCall. The static typeface list is filled by TextResourceManager.init and read by
 * the style list.
 */
package photogrid.photoeditor.systexttextview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.asset.manager.EmojiSource;
import photogrid.photoeditor.systextedit.ColorItemAdapter;
import photogrid.photoeditor.systextedit.EmojiAdapter;
import photogrid.photoeditor.systextedit.FontListAdapter2;
import photogrid.photoeditor.systextedit.PSSTextFixedView3;
import photogrid.photoeditor.systextlabelview.PSSListLabelView3;
import photogrid.photoeditor.text.TextDrawer;
import pridatix.snap.view.ISShowTextStickerView;

/**
 * The text tool over a picture: a list of label styles to start from, the editor (text with a
 * cursor, keyboard, font list, colours and textures, emoji), and the layer of finished labels and
 * stickers (getShowTextView) that lies over the host's sticker canvas.
 */
public class PSSInstaTextView3 extends FrameLayout {
    /**
     * Static, so every instance and the style list share one list; it is null until setTfList is
     * called.
     */
    private static List<Typeface> tfList;

    protected PSSListLabelView3 listLabelView;
    protected View editLayout;
    protected PSSTextFixedView3 editTextView;
    /**
     * Created here but never added as a child of this view; the host places it through
     * getShowTextView.
     */
    private final ISShowTextStickerView showTextView;
    private FinishEditTextCall finishEditTextCall;
    private EditText editInput;
    /**
     * Font list, colour grid and emoji grid, in the same order as the buttons in initEditViews, so
     * panels[i] belongs to buttons[i].
     */
    private View[] panels;
    /**
     * Centre on the layer of the label being re-edited. It is null for a new label, so
     * finishEditText calls updateText only for labels opened through editLabel.
     */
    private float[] editCenter;

    public interface FinishEditTextCall {
        void onEditStart();

        void onEditFinish();
    }

    public static List<Typeface> getTfList() {
        return tfList;
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

    public PSSInstaTextView3(Context context) {
        this(context, null);
    }

    public PSSInstaTextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        showTextView = new ISShowTextStickerView(context);
        showTextView.setInstaTextView(this);
        // A public factory called from the constructor, so a subclass can supply its own style
        // list.
        listLabelView = createListLabelView();
        listLabelView.setInstaTextView(this);
        listLabelView.setVisibility(View.GONE);
        // The style list is added first; the editor is added later and raised with bringToFront so
        // that it lies above the list.
        addView(listLabelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PSSListLabelView3 createListLabelView() {
        return new PSSListLabelView3(getContext());
    }

    public ISShowTextStickerView getShowTextView() {
        return showTextView;
    }

    public void setFinishEditTextCall(FinishEditTextCall call) {
        finishEditTextCall = call;
    }

    public void setPhotoFreeSufaceSize(RectF rect) {
        showTextView.setSurfaceSize(rect);
    }

    public boolean isEditing() {
        // False until initEditViews has run, since editLayout is still null.
        return editLayout != null && editLayout.getVisibility() == View.VISIBLE;
    }

    public void addText() {
        addDefaultText();
    }

    /** Offers the label styles; picking one starts editing it. */
    public void addDefaultText() {
        listLabelView.showLabels();
    }

    /** Starts editing a new label, which joins the layer when editing finishes. */
    public void addText(TextDrawer item) {
        // The editor is inflated lazily, on the first label to be added or edited.
        if (editLayout == null || editTextView == null) {
            initEditViews();
        }
        // Clears a centre left by an earlier re-edit, so that a new label is only added and never
        // moved.
        editCenter = null;
        editTextView.setTextItem(item);
        editTextView.setAddFlag(true);
        openEditor();
    }

    /**
     * Loads the item and clears the add flag, but neither opens the editor nor touches editCenter;
     * editLabel follows it with both.
     */
    public void editText(TextDrawer item) {
        if (editLayout == null || editTextView == null) {
            initEditViews();
        }
        editTextView.setTextItem(item);
        editTextView.setAddFlag(false);
    }

    /** A label on the layer was tapped again. */
    public void editLabel(TextDrawer item) {
        editText(item);
        // Taken from the layer before editing, so finishEditText can put the changed label back at
        // the same centre.
        editCenter = showTextView.getTextCenter(item);
        openEditor();
    }

    public void initEditViews() {
        // Inflating against this view without attaching gives the root layout params from this
        // FrameLayout; addView then attaches it.
        editLayout = LayoutInflater.from(getContext()).inflate(R.layout.pss_text_edit_layout3, this, false);
        editLayout.setVisibility(View.GONE);
        addView(editLayout);
        editTextView = (PSSTextFixedView3) editLayout.findViewById(R.id.text_fixed_view);
        editInput = (EditText) editLayout.findViewById(R.id.text_edit_input);
        editTextView.setEditText(editInput);

        ListView fontList = (ListView) editLayout.findViewById(R.id.text_font_list);
        FontListAdapter2 fontAdapter = new FontListAdapter2(getContext());
        fontAdapter.setTextView(editTextView);
        fontList.setAdapter(fontAdapter);

        GridView colorGrid = (GridView) editLayout.findViewById(R.id.text_color_grid);
        ColorItemAdapter colorAdapter = new ColorItemAdapter(getContext(), editTextView);
        colorGrid.setAdapter(colorAdapter);
        colorGrid.setOnItemClickListener(colorAdapter);

        GridView emojiGrid = (GridView) editLayout.findViewById(R.id.text_emoji_grid);
        EmojiAdapter emojiAdapter = new EmojiAdapter(getContext(), new EmojiSource(getContext()));
        emojiAdapter.setTextView(editTextView);
        emojiGrid.setAdapter(emojiAdapter);
        emojiGrid.setOnItemClickListener(emojiAdapter);

        panels = new View[]{fontList, colorGrid, emojiGrid};
        int[] buttons = {R.id.text_edit_font, R.id.text_edit_color, R.id.text_edit_emoji};
        for (int i = 0; i < buttons.length; i++) {
            // A final copy per loop pass, so each listener opens its own panel.
            final View panel = panels[i];
            editLayout.findViewById(buttons[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPanel(panel);
                }
            });
        }
        editLayout.findViewById(R.id.text_edit_keyboard).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(null);
            }
        });
        editLayout.findViewById(R.id.text_edit_done).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishEditText();
            }
        });
    }

    /** null shows the keyboard instead of a panel. */
    private void showPanel(View panel) {
        // showPanel(colourGrid) shows the colour grid, hides the font list and the emoji grid, and
        // hides the keyboard. showPanel(null) hides all three panels and shows the keyboard.
        for (View p : panels) {
            p.setVisibility(p == panel ? View.VISIBLE : View.GONE);
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (panel == null) {
            // The input must hold focus before showSoftInput, because the keyboard opens for the
            // focused view.
            editInput.requestFocus();
            imm.showSoftInput(editInput, 0);
        } else {
            imm.hideSoftInputFromWindow(editInput.getWindowToken(), 0);
        }
    }

    private void openEditor() {
        listLabelView.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);
        // Raised above the style list, which is hidden just before.
        editLayout.bringToFront();
        showPanel(null);
        editTextView.startBlink();
        if (finishEditTextCall != null) {
            finishEditTextCall.onEditStart();
        }
    }

    /** An empty text adds nothing, or removes the label it was. */
    public void finishEditText() {
        TextDrawer item = editTextView.getTextDrawer();
        // Newlines are removed before trimming, so text made only of spaces and line breaks counts
        // as empty.
        boolean empty = item.getText().replace("\n", "").trim().length() == 0;
        // New and non-empty: added. New and empty: dropped. Existing and empty: removed. Existing
        // and non-empty with a centre: updated at that centre. Existing and non-empty without a
        // centre: the layer is not called.
        if (editTextView.isAddFlag()) {
            if (!empty) {
                showTextView.addText(item);
            }
        } else if (empty) {
            showTextView.removeText(item);
        } else if (editCenter != null) {
            showTextView.updateText(item, editCenter[0], editCenter[1]);
        }
        editTextView.stopBlink();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editInput.getWindowToken(), 0);
        editLayout.setVisibility(View.GONE);
        if (finishEditTextCall != null) {
            finishEditTextCall.onEditFinish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the editor or the style list is visible, Back is consumed on both DOWN and UP so
        // the host never sees it, and the code acts only on UP; the editor takes priority over the
        // list.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && (isEditing() || listLabelView.getVisibility() == View.VISIBLE)) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (isEditing()) {
                    finishEditText();
                } else {
                    listLabelView.setVisibility(View.GONE);
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
