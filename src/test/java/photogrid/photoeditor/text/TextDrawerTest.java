/*
 * Tests how a text label splits its lines, sizes its box, aligns shorter lines and draws emoji
 * over character slots. Layout is read through the label's content and character rects. draw
 * renders into a bitmap exactly the content size, so those rects address the same pixels, and ink
 * finds where matching pixels landed.
 */
package photogrid.photoeditor.text;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

/** How a label lays out its lines and places its emoji. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextDrawerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Bitmap.createBitmap rejects a zero width or height, so only labels with visible text can be
     * drawn here.
     */
    private static Bitmap draw(TextDrawer label) {
        Rect content = label.getContentRect();
        Bitmap b = Bitmap.createBitmap(content.width(), content.height(), Bitmap.Config.ARGB_8888);
        label.draw(new Canvas(b));
        return b;
    }

    /** Bounds of the pixels inside an area that match: colour (exact) or, with colour 0, any ink. */
    private static Rect ink(Bitmap b, Rect area, int colour) {
        // When nothing matches, the Rect stays empty. Union with an empty rect sets it to the
        // first matching pixel.
        Rect r = new Rect();
        for (int y = Math.max(0, area.top); y < Math.min(b.getHeight(), area.bottom); y++) {
            for (int x = Math.max(0, area.left); x < Math.min(b.getWidth(), area.right); x++) {
                int p = b.getPixel(x, y);
                // An exact match needs the full ARGB value, so anti-aliased edge pixels are
                // skipped. With colour 0, any pixel over half opaque counts.
                if (colour == 0 ? Color.alpha(p) > 128 : p == colour) r.union(x, y, x + 1, y + 1);
            }
        }
        return r;
    }

    @Test
    public void linesSplitAtNewlinesOnlyAndTheBoxFitsTheWidestLine() {
        // The trailing newline yields an empty third line, while the space in "World wide" does
        // not split it.
        TextDrawer label = new TextDrawer(app, "Hello\nWorld wide\n");
        Paint paint = label.getPaint();
        float lineHeight = paint.getFontSpacing() + label.getLineSpacing();
        assertArrayEquals(new String[]{"Hello", "World wide", ""}, label.getTextLines());
        Rect box = label.getContentRect();
        assertEquals(Math.ceil(paint.measureText("World wide")), box.width(), 0);
        // Three lines with spacing only between them: 3 × lineHeight − spacing, that is three font
        // spacings plus two extra gaps.
        assertEquals(Math.ceil(3 * lineHeight - label.getLineSpacing()), box.height(), 0);

        Rect[] chars = label.getCharRects();
        // 5 characters plus 10. Newlines and the empty line add no rects, so index 5 is the W that
        // starts line two.
        assertEquals(15, chars.length);
        assertEquals((int) lineHeight, chars[5].top);
        assertEquals(0, chars[5].left);
        assertTrue(chars[14].right <= box.width());

        TextDrawer empty = new TextDrawer(app, "");
        assertEquals(1, empty.getTextLines().length);
        assertEquals(0, empty.getContentRect().width());
        assertEquals(0, empty.getCharRects().length);
    }

    @Test
    public void theTensDigitOfTheAlignPlacesShorterLines() {
        // Judging by the expected centres below, tens digit 1 puts the short line at the left, 2
        // at the right and 3 in the centre.
        int[] aligns = {13, 23, 33};
        for (int k = 0; k < aligns.length; k++) {
            TextDrawer label = new TextDrawer(app, "WWWWWW\nI");
            label.setTextAlign(aligns[k]);
            label.setTextColor(Color.RED);
            int width = label.getContentRect().width();
            // The single "I" is index 6, after the six W's of the widest line, which sets the
            // width.
            Rect i = label.getCharRects()[6];
            float expected = k == 0 ? i.width() / 2f : k == 1 ? width - i.width() / 2f : width / 2f;
            assertEquals(expected, i.exactCenterX(), 1.5f);
            Rect drawn = ink(draw(label), i, 0);
            assertFalse(drawn.isEmpty());
            // The drawn ink must sit within 3 px of the rect's centre, so drawing and layout
            // agree.
            assertEquals(i.exactCenterX(), drawn.exactCenterX(), 3);
        }
    }

    @Test
    public void emojiSlotsCountCharactersWithoutNewlines() {
        int emoji2 = Color.rgb(233, 30, 99);
        // Slots count from 0 and skip the newline: a is 0, b is 1, and the three 人 are 2, 3 and 4.
        TextDrawer label = new TextDrawer(app, "ab\n人人人");
        label.setTextColor(Color.BLUE);
        // Keys are character slots and values the emoji for them. Slot 2 gets emoji 2, whose
        // drawing is expected to contain colour emoji2.
        label.getEmojis().put(2, 2);
        label.getEmojis().put(4, 99);
        Rect[] chars = label.getCharRects();
        Bitmap b = draw(label);
        assertFalse(ink(b, chars[2], emoji2).isEmpty());
        // Slot 3 has no emoji, and slot 4's value 99 must not draw emoji 2's colour either.
        assertTrue(ink(b, chars[3], emoji2).isEmpty());
        assertTrue(ink(b, chars[4], emoji2).isEmpty());
        // Plain characters keep the label's own text colour.
        assertFalse(ink(b, chars[0], Color.BLUE).isEmpty());
    }
}
