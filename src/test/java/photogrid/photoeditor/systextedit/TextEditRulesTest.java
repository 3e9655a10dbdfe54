/*
 * Drives a PSSTextFixedView3 laid out at 300 x 200 with an EditText attached, in native graphics
 * mode so its drawing can be read back. One test checks that emoji records stay with the
 * TextDrawer they were made in as the view switches labels. Another checks that FontListAdapter2
 * shows the typeface list two per row and applies a tapped font, and the last finds the cursor by
 * scanning the drawn view for white.
 */
package photogrid.photoeditor.systextedit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.asset.manager.EmojiManager;
import photogrid.photoeditor.asset.manager.EmojiSource;
import photogrid.photoeditor.systexttextview.PSSInstaTextView3;
import photogrid.photoeditor.systexttextview.TextResourceManager;
import photogrid.photoeditor.text.TextDrawer;

import static org.junit.Assert.*;

/** The editor's rules: emoji records of the label under edit, the two-per-row font list, the cursor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditRulesTest {
    private Activity activity;
    private PSSTextFixedView3 view;
    private EditText input;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // TextResourceManager.init runs before the view and adapters are built; the font test
        // calls it again later to check that it keeps the typeface list.
        TextResourceManager.init(activity);
        view = new PSSTextFixedView3(activity);
        input = new EditText(activity);
        view.setEditText(input);
        // The exact 300 x 200 measure and layout match the bitmap size that cursor() draws into.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 200);
    }

    @Test
    public void emojiRecordsBelongToTheLabelUnderEdit() {
        TextDrawer label = new TextDrawer(activity, "");
        view.setTextItem(label);
        input.setText("ab\nc");
        EmojiAdapter emoji = new EmojiAdapter(activity, new EmojiSource(activity));
        emoji.setTextView(view);
        // Emoji position 5 is appended to "ab\nc"; the record maps 3 to 5, although the emoji
        // character sits at string index 4.
        emoji.onItemClick(null, null, 5, 5);
        assertEquals("ab\nc人", label.getText());
        assertEquals(Collections.singletonMap(3, 5), label.getEmojis());
        // Typing after the emoji leaves its record as it was.
        input.append("d");
        assertEquals("ab\nc人d", label.getText());
        assertEquals(Collections.singletonMap(3, 5), label.getEmojis());

        // Switching labels loads the new label's text into the input, and typing there adds no
        // records to that label.
        TextDrawer other = new TextDrawer(activity, "x");
        view.setTextItem(other);
        assertEquals("x", input.getText().toString());
        input.append("y");
        assertTrue(other.getEmojis().isEmpty());

        // Back on the first label, its record is still there, and new text joins the end of its
        // text.
        view.setTextItem(label);
        input.append("e");
        assertEquals("ab\nc人de", label.getText());
        assertEquals(Collections.singletonMap(3, 5), label.getEmojis());
    }

    @Test
    public void theFontListHoldsTwoFontsPerRowInTheTypefaceListsOrder() {
        // Three typefaces make two rows: row 1 holds typeface 2 on the left and an empty right
        // cell that takes no clicks.
        List<Typeface> typefaces = PSSInstaTextView3.getTfList();
        assertEquals(3, typefaces.size());
        assertSame(Typeface.DEFAULT, typefaces.get(0));
        view.setTextItem(new TextDrawer(activity, "Abc"));
        FontListAdapter2 fonts = new FontListAdapter2(activity);
        fonts.setTextView(view);
        assertEquals(2, fonts.getCount());
        ListView list = new ListView(activity);
        View row1 = fonts.getView(1, null, list);
        TextView left = row1.findViewById(R.id.font_name1), right = row1.findViewById(R.id.font_name2);
        assertSame(typefaces.get(2), left.getTypeface());
        assertFalse(right.hasOnClickListeners());
        left.performClick();
        assertSame(typefaces.get(2), view.getTextDrawer().getTypeface());
        assertEquals(2, view.getTextDrawer().getTypefaceIndex());
        // The cell of the chosen typeface takes the selection colour, and the other cells don't.
        int selected = activity.getResources().getColor(R.color.fontselect_color);
        assertEquals(selected, ((TextView) fonts.getView(1, null, list).findViewById(R.id.font_name1)).getCurrentTextColor());
        assertNotEquals(selected, ((TextView) fonts.getView(0, null, list).findViewById(R.id.font_name1)).getCurrentTextColor());

        ((TextView) fonts.getView(0, null, list).findViewById(R.id.font_name2)).performClick();
        // Row 0's right cell is typeface 1, so tapping it sets both the typeface and index 1.
        assertSame(typefaces.get(1), view.getTextDrawer().getTypeface());
        assertEquals(1, view.getTextDrawer().getTypefaceIndex());

        // A second init empties the EmojiManager but hands back the same typeface list object.
        EmojiManager.getInstance().addEmoji(0, 1);
        TextResourceManager.init(activity);
        assertSame(typefaces, PSSInstaTextView3.getTfList());
        assertTrue(EmojiManager.getInstance().getEmojis().isEmpty());
    }

    /** The cursor is the only white in the view when the text is red. */
    private Rect cursor() {
        // Each white pixel widens r by one pixel; if no pixel is white, r stays empty with left 0.
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        Rect r = new Rect();
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 300; x++) {
                if (b.getPixel(x, y) == Color.WHITE) r.union(x, y, x + 1, y + 1);
            }
        }
        return r;
    }

    @Test
    public void theCursorStandsAfterTheLastCharacterOrStartsTheNewLine() {
        TextDrawer label = new TextDrawer(activity, "");
        label.setTextColor(Color.RED);
        view.setTextItem(label);
        // With no text, the cursor stands at x 150, half of the 300-pixel width.
        assertEquals(150, cursor().left);

        // After "ab", the cursor's left edge is the text's left plus the right edge of the second
        // character's rect, within one pixel, and it stays on the first line.
        input.append("ab");
        RectF text = view.getProperRect();
        Rect[] chars = label.getCharRects();
        assertEquals((int) text.left + chars[1].right, cursor().left, 1);
        assertEquals(text.top, cursor().top, 1);

        // A trailing line break moves the cursor to the text's centre x, one line below the top; a
        // line's height is the paint's font spacing plus the label's line spacing.
        input.append("\n");
        text = view.getProperRect();
        float lineHeight = label.getPaint().getFontSpacing() + label.getLineSpacing();
        assertEquals(text.centerX(), cursor().left, 1);
        assertEquals(text.top + lineHeight, cursor().top, 2);

        // With two line breaks before "ab", the cursor follows char rect 1 and sits two line
        // heights down.
        input.getText().clear();
        input.append("\n\nab");
        text = view.getProperRect();
        assertEquals((int) text.left + label.getCharRects()[1].right, cursor().left, 1);
        assertEquals(text.top + 2 * lineHeight, cursor().top, 2);
    }
}
