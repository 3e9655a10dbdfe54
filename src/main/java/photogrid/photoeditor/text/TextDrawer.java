/*
 * Keeps a label's style in one Paint and turns its text into geometry and pixels. The text is
 * split on newlines. getContentRect, getCharRects and draw share the same line height and per-line
 * x from the alignment, so the rectangles match what is drawn. draw writes whole lines when there
 * are no emoji; otherwise it goes character by character and puts an emoji bitmap in place of each
 * placeholder character that has a slot. Emoji bitmaps and their source are static, shared by
 * every instance.
 */
package photogrid.photoeditor.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import photogrid.photoeditor.asset.manager.EmojiSource;

/**
 * One text label: its text, typeface, fill (colour or bitmap shader), alignment and emoji slots,
 * laid out as lines from the origin (0,0) and drawn onto any canvas.
 * The align value keeps the horizontal alignment in its tens digit: 1 left, 2 right, 3 centre.
 */
public class TextDrawer {
    /**
     * The placeholder character in the text; where its offset has an entry in emojis, draw puts
     * that emoji's bitmap in its place.
     */
    public static final String EMOJI_SLOT = "人";
    /**
     * Bitmaps by emoji index, shared by all labels; nothing here removes entries.
     */
    private static final SparseArray<Bitmap> emojiBitmaps = new SparseArray<>();
    private static final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Created on the first emoji lookup.
     */
    private static EmojiSource emojiSource;

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Integer, Integer> emojis = new HashMap<>();
    private String text;
    /**
     * -1 is 0xFFFFFFFF, opaque white.
     */
    private int textColor = -1;
    private Bitmap shaderBitmap;
    /**
     * Tens digit 3, so lines are centred.
     */
    private int textAlign = 33;
    private int typefaceIndex;
    private float lineSpacing;

    public TextDrawer(Context context, String text) {
        this.context = context;
        this.text = text == null ? "" : text;
        // 32 dp in pixels: at density 2 the text is 64 px and the line spacing 6.4 px.
        paint.setTextSize(32 * context.getResources().getDisplayMetrics().density);
        paint.setColor(textColor);
        lineSpacing = paint.getTextSize() * 0.1f;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public int getTypefaceIndex() {
        return typefaceIndex;
    }

    public void setTypefaceIndex(int typefaceIndex) {
        this.typefaceIndex = typefaceIndex;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
        // A colour replaces any bitmap fill.
        shaderBitmap = null;
        paint.setShader(null);
        paint.setColor(color);
    }

    public void setShaderBitmap(Bitmap bitmap) {
        shaderBitmap = bitmap;
        // An opaque paint colour, because the paint's alpha still applies to a shader fill.
        paint.setColor(-1);
        paint.setShader(bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int align) {
        textAlign = align;
    }

    public Paint.Align getPaintAlign() {
        // 33 / 10 = 3 gives centre, and 12 gives left; any tens digit other than 1 or 2, including
        // values below 10, gives centre.
        switch (textAlign / 10) {
            case 1:
                return Paint.Align.LEFT;
            case 2:
                return Paint.Align.RIGHT;
            default:
                return Paint.Align.CENTER;
        }
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public Paint getPaint() {
        return paint;
    }

    /** Emoji slots: offset in the text without newlines -> emoji index. */
    public Map<Integer, Integer> getEmojis() {
        return emojis;
    }

    public String[] getTextLines() {
        // A limit of -1 keeps trailing empty lines: "a\n" gives two lines, so a new line adds
        // height as soon as it is typed.
        return text.split("\n", -1);
    }

    private float lineHeight() {
        return paint.getFontSpacing() + lineSpacing;
    }

    private float lineX(String line, float contentWidth) {
        switch (getPaintAlign()) {
            case LEFT:
                return 0;
            case RIGHT:
                return contentWidth - paint.measureText(line);
            default:
                return (contentWidth - paint.measureText(line)) / 2;
        }
    }

    /** Bounds of the laid-out text, from (0,0). */
    public Rect getContentRect() {
        String[] lines = getTextLines();
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        // The last line gets no spacing under it: with font spacing 75 and spacing 6.4, two lines
        // give 2 * 81.4 - 6.4 = 156.4, rounded up to 157.
        float height = lines.length * lineHeight() - lineSpacing;
        return new Rect(0, 0, (int) Math.ceil(width), (int) Math.ceil(height));
    }

    /** One rect per character (newlines have none), from (0,0), one font spacing tall. */
    public Rect[] getCharRects() {
        String[] lines = getTextLines();
        int count = 0;
        for (String line : lines) {
            count += line.length();
        }
        Rect[] rects = new Rect[count];
        // Alignment is measured against the widest line.
        float contentWidth = getContentRect().width();
        int k = 0;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            float x = lineX(line, contentWidth);
            int top = (int) (i * lineHeight());
            for (int j = 0; j < line.length(); j++) {
                // Widths are measured as prefixes of the line, so character boundaries follow the
                // same measurement that drawing the line uses.
                float left = x + paint.measureText(line, 0, j);
                float right = x + paint.measureText(line, 0, j + 1);
                rects[k++] = new Rect((int) left, top, (int) right, top + (int) paint.getFontSpacing());
            }
        }
        return rects;
    }

    /** Draws the text with its top-left corner at (0,0) of the canvas. */
    public void draw(Canvas canvas) {
        String[] lines = getTextLines();
        float contentWidth = getContentRect().width();
        float ascent = paint.getFontMetrics().ascent;
        // A running count of characters across lines without newlines, which matches the keys of
        // emojis: in "ab\n人" the placeholder is at offset 2.
        int offset = 0;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            float x = lineX(line, contentWidth);
            float top = i * lineHeight();
            if (emojis.isEmpty()) {
                // Baseline is the line top minus the ascent, which is negative, so the glyphs hang
                // below top.
                canvas.drawText(line, x, top - ascent, paint);
            } else {
                for (int j = 0; j < line.length(); j++) {
                    String ch = line.substring(j, j + 1);
                    float left = x + paint.measureText(line, 0, j);
                    Integer emoji = EMOJI_SLOT.equals(ch) ? emojis.get(offset + j) : null;
                    Bitmap bitmap = emoji == null ? null : emojiBitmap(emoji);
                    if (bitmap != null) {
                        float size = paint.measureText(ch);
                        // A square as wide as the placeholder character, centred vertically in the
                        // font spacing.
                        float y = top + (paint.getFontSpacing() - size) / 2;
                        canvas.drawBitmap(bitmap, null, new RectF(left, y, left + size, y + size), bitmapPaint);
                    } else {
                        // A placeholder without a slot, or without a bitmap, is drawn as an
                        // ordinary character.
                        canvas.drawText(ch, left, top - ascent, paint);
                    }
                }
            }
            offset += line.length();
        }
    }

    private Bitmap emojiBitmap(int index) {
        Bitmap bitmap = emojiBitmaps.get(index);
        if (bitmap == null) {
            if (emojiSource == null) {
                emojiSource = new EmojiSource(context.getApplicationContext());
            }
            if (index < 0 || index >= emojiSource.getCount()) {
                // An index outside the source returns null without caching, so the character
                // itself is drawn.
                return null;
            }
            bitmap = emojiSource.getRes(index).getLocalImageBitmap();
            // A missing bitmap is not cached, so it is fetched again on the next draw.
            if (bitmap != null) {
                emojiBitmaps.put(index, bitmap);
            }
        }
        return bitmap;
    }
}
