/*
 * Shows one TextDrawer centred in the view, with a TextCursor over it, and keeps it in step with
 * an optional EditText. setTextItem loads the item's emoji records into the shared EmojiManager
 * and puts its text into the field. Typing then flows back through the watcher into
 * setContentText, which copies those emoji records back into the drawer. refresh recentres the
 * text block and moves the cursor after every text, font or size change, while colour and shader
 * changes only redraw.
 */
package photogrid.photoeditor.systextedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import photogrid.photoeditor.asset.manager.EmojiManager;
import photogrid.photoeditor.text.TextDrawer;

/**
 * The text being edited, drawn centred in the view with a blinking cursor. Typing goes into a
 * bound EditText whose text is mirrored here; font, colour and emoji panels change the TextDrawer.
 */
public class PSSTextFixedView3 extends View {
    private TextDrawer textDrawer;
    private TextCursor cursor;
    private EditText editText;
    private boolean addFlag;
    /**
     * Reused for every layout: refresh recomputes it, and onDraw draws the text from its top-left
     * corner.
     */
    private final RectF properRect = new RectF();

    public PSSTextFixedView3(Context context) {
        this(context, null);
    }

    public PSSTextFixedView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the input field: its text becomes the content text. */
    public void setEditText(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The equality check skips echoes, such as setTextItem putting the item's own text
                // into the field. textDrawer is null until an item is set.
                if (textDrawer != null && !s.toString().equals(textDrawer.getText())) {
                    setContentText(s.toString());
                }
            }
        });
    }

    /** Starts editing the item: the emoji records and the input field take its state. */
    public void setTextItem(TextDrawer item) {
        textDrawer = item;
        // The shared emoji records are replaced by this item's before the field gets its text, so
        // later edits carry them back through setContentText.
        EmojiManager.getInstance().getEmojis().clear();
        EmojiManager.getInstance().getEmojis().putAll(item.getEmojis());
        if (cursor != null) {
            // The old cursor is stopped before it is replaced so it does not keep blinking; the
            // new cursor is not started here.
            cursor.stopBlink();
        }
        cursor = new TextCursor(this);
        if (editText != null) {
            editText.setText(item.getText());
            // The selection moves to the end before refresh, which places the cursor at the
            // selection end.
            editText.setSelection(item.getText().length());
        }
        refresh();
    }

    public void startBlink() {
        // getHandler() is null while the view is detached, so blinking starts only once the view
        // is attached.
        if (cursor != null && getHandler() != null) {
            cursor.startBlink();
        }
    }

    public void stopBlink() {
        if (cursor != null) {
            cursor.stopBlink();
        }
    }

    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }

    public boolean isAddFlag() {
        return addFlag;
    }

    public String[] getTextLines() {
        return textDrawer.getTextLines();
    }

    /** Where the text block sits in the view; null before an item is set. */
    public RectF getProperRect() {
        return textDrawer == null ? null : properRect;
    }

    public Rect[] getDrawTextRects() {
        return textDrawer.getCharRects();
    }

    public Rect getContentRects() {
        return textDrawer.getContentRect();
    }

    public Paint getTextPaint() {
        return textDrawer == null ? null : textDrawer.getPaint();
    }

    public Paint.Align getTextAlign() {
        return textDrawer.getPaintAlign();
    }

    public void setTextTypeface(Typeface typeface) {
        textDrawer.setTypeface(typeface);
        refresh();
    }

    public String getContentText() {
        return textDrawer.getText();
    }

    public void setContentText(String text) {
        textDrawer.setText(text);
        // The drawer's emoji records are replaced wholesale by the shared ones.
        textDrawer.getEmojis().clear();
        textDrawer.getEmojis().putAll(EmojiManager.getInstance().getEmojis());
        refresh();
    }

    /** Sets the input field's text (which mirrors it here), the cursor at its end. */
    public void setText(String text) {
        if (editText == null) {
            setContentText(text);
            return;
        }
        // When the text differs, the watcher calls setContentText. The refresh below runs after
        // setSelection, so the cursor lands at the end.
        editText.setText(text);
        editText.setSelection(text.length());
        refresh();
    }

    public void setTextColor(int color) {
        textDrawer.setTextColor(color);
        invalidate();
    }

    public void setShaderBitmap(Bitmap bitmap) {
        textDrawer.setShaderBitmap(bitmap);
        invalidate();
    }

    private void refresh() {
        if (textDrawer == null) {
            return;
        }
        Rect content = textDrawer.getContentRect();
        // Centres the block. Example: a 400 by 200 view and a 100 by 40 block give left 150 and
        // top 80.
        float left = (getWidth() - content.width()) / 2f;
        float top = (getHeight() - content.height()) / 2f;
        properRect.set(left, top, left + content.width(), top + content.height());
        if (cursor != null) {
            // Empty text puts the cursor in the middle of the view. Otherwise the cursor follows
            // the field's selection end, or the text end when there is no field.
            if (textDrawer.getText().length() == 0) {
                cursor.centerCursor(getWidth(), getHeight());
            } else {
                cursor.updateCursorPosition(editText != null ? editText.getSelectionEnd() : textDrawer.getText().length());
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width and height are zero before the first layout, so the block is centred again once
        // the real size is known.
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopBlink();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textDrawer == null) {
            return;
        }
        canvas.save();
        // The drawer draws from its own origin, moved to the block's corner; the cursor is drawn
        // after restore, without that shift.
        canvas.translate(properRect.left, properRect.top);
        textDrawer.draw(canvas);
        canvas.restore();
        if (cursor != null) {
            cursor.draw(canvas);
        }
    }
}
