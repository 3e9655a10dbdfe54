/*
 * Checks the rules the editor's edits rest on rather than pixel results: how it starts with or
 * without a photo, how bottom-bar tools open, replace and close bars, how cancel and no-op
 * confirms leave SnapPicMain2Activity.currentBitmap as the same object, and how tags and scenes
 * react to repeated taps and drags. assertSame on the shared bitmap tells a push from no push, and
 * the img_undo selected state is checked alongside it, false when nothing was pushed and true
 * after a pushed scene.
 */
package pridatix.snap.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.mirino.collagemaker.activity.SingleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.systexttextview.PSSInstaTextView3;
import pridatix.snap.view.ISShowTextStickerView;
import pridatix.snap.widget.SceneBar;
import pridatix.snap.widget.snap.BestSnapMainLayout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pridatix.snap.activity.EditorLaunch.*;

/** The rules the single editor's jobs rest on: start without a photo, bars as toggles, cancel, overlays, tags, scenes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SingleEditorRulesTest {

    @Test
    public void withoutAPhotoTheEditorSaysSoAndCloses() {
        // With the shared bitmap cleared and an intent without data, the editor has no photo: it
        // shows "data wrong", finishes, and sets none.
        SnapPicMain2Activity.currentBitmap = null;
        SingleActivity editor = Robolectric.buildActivity(SingleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SingleActivity.class)).setup().get();
        idle();
        assertEquals("data wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        assertNull(SnapPicMain2Activity.currentBitmap);
    }

    @Test
    public void doneBeforeThePhotoHasLoadedSavesNothing() {
        SnapPicMain2Activity.currentBitmap = null;
        // The URI names a file that does not exist, so the photo never loads and Done must start
        // no activity.
        SingleActivity editor = Robolectric.buildActivity(SingleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SingleActivity.class).setData(android.net.Uri.parse("file:///nowhere/a.jpg"))).setup().get();
        editor.findViewById(R.id.ly_done).performClick();
        idle();
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void aToolTappedAgainClosesAndCancelOrNoFrameKeepThePicture() throws Exception {
        SingleActivity editor = open(-1, false);
        Bitmap photo = SnapPicMain2Activity.currentBitmap;
        tool(editor, "splash");
        // A second tap on the same tool closes its bar.
        tool(editor, "splash");
        assertNull(bar(editor));
        tool(editor, "mosaic");
        // Choosing another tool replaces the open bar instead of stacking a second one.
        tool(editor, "scene");
        assertTrue(bar(editor) instanceof SceneBar);
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.layout_editor_container)).getChildCount());
        tool(editor, "splash");
        // Cancel closes the bar without pushing a picture.
        click(bar(editor), R.id.ly_cancel);
        assertNull(bar(editor));

        tool(editor, "crop");
        ImageView preview = bar(editor).findViewById(R.id.img_crop_layout);
        ViewGroup frames = bar(editor).findViewById(R.id.ly_frames);
        frames.getChildAt(1).performClick();
        // Frame 1 swaps the preview for a framed copy; frame 0 then brings back the very same
        // photo object.
        await(() -> ((BitmapDrawable) preview.getDrawable()).getBitmap() != photo);
        frames.getChildAt(0).performClick();
        await(() -> ((BitmapDrawable) preview.getDrawable()).getBitmap() == photo);
        // Confirming with no frame pushes nothing: the shared bitmap stays the same object and
        // undo stays unselected.
        click(bar(editor), R.id.ly_confirm);
        assertSame(photo, SnapPicMain2Activity.currentBitmap);
        assertFalse(editor.findViewById(R.id.img_undo).isSelected());
    }

    @Test
    public void overlayOkWithNothingAddedPushesNothingAndCancelDiscardsStickers() throws Exception {
        SingleActivity editor = open(-1, false);
        Bitmap photo = SnapPicMain2Activity.currentBitmap;
        tool(editor, "snap");
        // Done with no text typed adds no tag, and the top OK that follows leaves the picture as
        // it was.
        click(((ViewGroup) editor.findViewById(R.id.vw_tool)).getChildAt(0), R.id.ly_tag_done);
        assertEquals(0, ((ViewGroup) editor.findViewById(R.id.drag_snap_view)).getChildCount());
        click(editor, R.id.ly_topbar_ok);
        assertSame(photo, SnapPicMain2Activity.currentBitmap);

        tool(editor, "sticker");
        RecyclerView stickers = bar(editor).findViewById(R.id.recycleView);
        await(() -> stickers.getChildCount() > 0);
        // Eleven taps, one more than the cap of 10, so the last is refused with a toast naming 10.
        for (int i = 0; i < 11; i++) {
            stickers.getChildAt(0).performClick();
        }
        assertEquals(editor.getString(R.string.max_selected_sticker_cnt, 10), ShadowToast.getTextOfLatestToast());
        ISShowTextStickerView layer = ((PSSInstaTextView3) editor.findViewById(R.id.instaTextView)).getShowTextView();
        assertEquals(10, layer.getStickerCount());
        // The top-bar cancel drops every sticker from the layer and pushes nothing.
        click(editor, R.id.ly_topbar_cancel);
        assertEquals(0, layer.getStickerCount());
        assertSame(photo, SnapPicMain2Activity.currentBitmap);
        assertFalse(editor.findViewById(R.id.img_undo).isSelected());
    }

    @Test
    public void aTappedTagIsEditedInPlaceAndOneDraggedOffTheEdgeIsRemoved() throws Exception {
        SingleActivity editor = open(-1, false);
        ViewGroup tags = editor.findViewById(R.id.drag_snap_view);
        EditText text = editor.findViewById(R.id.edit_tag_text);
        tool(editor, "snap");
        View tagBar = ((ViewGroup) editor.findViewById(R.id.vw_tool)).getChildAt(0);
        ViewGroup styles = tagBar.findViewById(R.id.ly_tag_styles);
        // Switching styles away and back must not recycle the style bitmap the tag editor still
        // shows.
        styles.getChildAt(1).performClick();
        styles.getChildAt(0).performClick();
        styles.getChildAt(1).performClick();
        Bitmap style = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.edit_tag_imageView)).getDrawable()).getBitmap();
        assertFalse(style.isRecycled());
        text.setText("hello");
        click(tagBar, R.id.ly_tag_done);
        BestSnapMainLayout tag = (BestSnapMainLayout) tags.getChildAt(0);
        assertTrue(tag.hasImage);

        // The tag's centre in the layer's coordinates is its top plus its translation plus half
        // its height; x is the layer's middle.
        float x = tags.getWidth() / 2f, y = tag.getTop() + tag.getTranslationY() + tag.getHeight() / 2f;
        float placed = tag.getTranslationY() + 100;
        // Dragging the tag down 100 pixels moves its translationY by 100, within half a pixel.
        drag(tags, x, y, x, y + 100);
        assertEquals(placed, tag.getTranslationY(), 0.5f);
        // A tap without movement on the moved tag reopens editing with its text.
        touch(tags, MotionEvent.ACTION_DOWN, x, y + 100);
        touch(tags, MotionEvent.ACTION_UP, x, y + 100);
        assertEquals("hello", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        text.setText("bye");
        // Done while editing replaces the tag instead of adding one, and keeps its place.
        click(((ViewGroup) editor.findViewById(R.id.vw_tool)).getChildAt(0), R.id.ly_tag_done);
        assertEquals(1, tags.getChildCount());
        BestSnapMainLayout edited = (BestSnapMainLayout) tags.getChildAt(0);
        assertEquals("bye", edited.textView.getText().toString());
        assertEquals(placed, edited.getTranslationY(), 0.5f);

        // Dragging past the layer's bottom edge by more than the tag's height removes the tag.
        drag(tags, x, y + 100, x, tags.getHeight() + edited.getHeight() + 200);
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void aSecondTapOnTheChosenSceneAppliesIt() throws Exception {
        SingleActivity editor = open(-1, false);
        Bitmap photo = SnapPicMain2Activity.currentBitmap;
        tool(editor, "scene");
        RecyclerView scenes = bar(editor).findViewById(R.id.recyclerview_scene);
        // The first tap only chooses scene 2; the second tap on it applies the scene and closes
        // the bar.
        tapItem(scenes, 2);
        tapItem(scenes, 2);
        assertNull(bar(editor));
        Bitmap applied = awaitPush(photo);
        // The pushed picture carries scene 2's border colour at x = 15, and undo becomes selected.
        assertEquals(Color.rgb(63, 81, 181), applied.getPixel(15, H / 2));
        assertTrue(editor.findViewById(R.id.img_undo).isSelected());
    }
}
