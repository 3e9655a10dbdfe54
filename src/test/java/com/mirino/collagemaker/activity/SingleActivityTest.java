/*
 * Drives the single-photo editor through the shared launch helpers, which open it, pick tools,
 * confirm edits and click views, then checks results on the static current picture in
 * SnapPicMain2Activity rather than on the views. The undo and redo icons report availability
 * through their selected state, so each step of the edit history is checked that way. Done is
 * followed through the saved file to the share screen, and Back through bars, the text tool and
 * the leave dialog in that order.
 */
package com.mirino.collagemaker.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirino.libstickercollage.statplus.StickerPanelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.systextlabelview.PSSListLabelView3;
import pridatix.libfuncview.effect.EffectBar;
import pridatix.libfuncview.filterbar.FilterBar;
import pridatix.snap.activity.SnapPicMain2Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pridatix.snap.activity.EditorLaunch.*;

/** The single editor opened by a photo tap in the selector: loading, start functions, undo/redo, Done and Back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SingleActivityTest {

    /**
     * The editor keeps its working picture in this static field, so every test reads it after an
     * action instead of asking a view.
     */
    private static Bitmap picture() {
        return SnapPicMain2Activity.currentBitmap;
    }

    @Test
    public void tappedPhotoIsLoadedAndHeldCompareShowsTheOriginal() throws Exception {
        SingleActivity editor = open(-1, false);
        assertEquals(editor.getString(R.string.act_single_title), ((TextView) editor.findViewById(R.id.text_title)).getText().toString());
        assertEquals(W, picture().getWidth());
        assertEquals(H, picture().getHeight());
        assertPhotoSides(picture(), H / 2);
        // Neither icon is selected on a fresh photo because there is nothing to undo or redo yet.
        assertFalse(editor.findViewById(R.id.img_undo).isSelected());
        assertFalse(editor.findViewById(R.id.img_redo).isSelected());

        View compare = editor.findViewById(R.id.ly_img_ori), original = editor.findViewById(R.id.img_ori);
        assertEquals(View.GONE, original.getVisibility());
        // The original is shown only while the compare area is held: down reveals it and up hides
        // it again, at the same point inside the view.
        touch(compare, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, original.getVisibility());
        touch(compare, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.GONE, original.getVisibility());
    }

    @Test
    public void homeBannersOpenTheirToolOnceThePhotoIsLoaded() throws Exception {
        // Banner index 0 lands on the effect bar with its second tab coloured as selected and
        // three items listed, and the shared pendingFunction reads 0 once the bar is up.
        SingleActivity editor = open(0, false);
        EffectBar effects = (EffectBar) bar(editor);
        TextView secondTab = (TextView) ((ViewGroup) effects.findViewById(R.id.ly_effect_tabs)).getChildAt(1);
        assertEquals(editor.getResources().getColor(R.color.libui_main_color_red), secondTab.getCurrentTextColor());
        assertEquals(3, ((ViewGroup) effects.findViewById(R.id.ly_effect_items)).getChildCount());
        assertEquals(0, SnapPicMain2Activity.pendingFunction);

        // Index 1 opens the filter bar.
        assertTrue(bar(open(1, false)) instanceof FilterBar);

        // Index 2 opens the sticker panel, which replaces the normal top bar with its own OK bar.
        editor = open(2, false);
        assertTrue(bar(editor) instanceof StickerPanelView);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ly_topbar_ok).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.topbar).getVisibility());
    }

    @Test
    public void undoAndRedoStepThroughTheEdits() throws Exception {
        SingleActivity editor = open(-1, false);
        View undo = editor.findViewById(R.id.img_undo), redo = editor.findViewById(R.id.img_redo);
        tool(editor, "splash");
        // The splash edit greys the top-left corner, so pixel (2, 2) of the confirmed result tells
        // it apart from the untouched photo, and the first edit makes undo available.
        assertTrue(isGrey(confirm(editor, R.id.ly_confirm).getPixel(2, 2)));
        assertTrue(undo.isSelected());

        // Undo restores the photo's sides and moves the edit onto the redo side; redo then brings
        // the grey back and flips the two icons again.
        click(editor, R.id.view_undo);
        assertPhotoSides(picture(), 2);
        assertFalse(undo.isSelected());
        assertTrue(redo.isSelected());
        click(editor, R.id.view_redo);
        assertTrue(isGrey(picture().getPixel(2, 2)));
        assertTrue(undo.isSelected());
        assertFalse(redo.isSelected());

        // Editing after an undo drops the redo step: after the square edit redo is unavailable,
        // pressing it leaves the square result as the current picture, and one undo returns to the
        // photo.
        click(editor, R.id.view_undo);
        tool(editor, "square");
        Bitmap square = confirm(editor, R.id.ly_confirm);
        assertFalse(redo.isSelected());
        click(editor, R.id.view_redo);
        assertSame(square, picture());
        click(editor, R.id.view_undo);
        assertPhotoSides(picture(), 2);
    }

    @Test
    public void doneSavesTheEditedPictureAsJpegAndOpensShare() throws Exception {
        // The photo is W by H; the square edit makes it W by W, which is what the decoded file
        // must measure.
        SingleActivity editor = open(-1, false);
        tool(editor, "square");
        confirm(editor, R.id.ly_confirm);
        click(editor, R.id.ly_done);
        Intent[] share = new Intent[1];
        // The condition both stores and tests the next started activity, so share[0] holds the
        // share intent once the wait returns.
        await(() -> (share[0] = shadowOf(editor).getNextStartedActivity()) != null);
        assertEquals(ShareActivity.class.getName(), share[0].getComponent().getClassName());

        // The share_uri extra carries a file path, and the file must sit directly in the app-named
        // folder of the public Pictures directory.
        File saved = new File(share[0].getStringExtra("share_uri"));
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), editor.getString(R.string.app_name));
        assertEquals(album, saved.getParentFile());
        try (FileInputStream in = new FileInputStream(saved)) {
            // Reading the first two bytes high byte first gives 0xFFD8, the JPEG start-of-image
            // marker, so the file is a JPEG whatever its name.
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(W, jpeg.getWidth());
        assertEquals(W, jpeg.getHeight());
        assertPhotoSides(jpeg, W / 2);
    }

    /** Back as the phone sends it: through the activity's dispatchKeyEvent, down then up. */
    private static void back(SingleActivity editor) {
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void backClosesAnOpenBarOrOverlayFirstThenAsksBeforeLeaving() throws Exception {
        SingleActivity editor = open(-1, false);
        // Each bar-based tool is opened, shown to ignore an unrelated key, then closed by a single
        // Back that brings the top bar back.
        for (String name : new String[]{"filter", "scene", "sticker"}) {
            tool(editor, name);
            assertNotNull(name, bar(editor));
            // Volume up returns false from dispatchKeyEvent, meaning the editor does not consume
            // it and the bar stays open.
            assertFalse(name, editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
            assertNotNull(name, bar(editor));
            back(editor);
            assertNull(name, bar(editor));
            assertEquals(name, View.VISIBLE, editor.findViewById(R.id.topbar).getVisibility());
        }
        tool(editor, "text");
        ViewGroup textTool = editor.findViewById(R.id.instaTextView3);
        View labels = null;
        // The label list is found by type among the text tool's children; the last match wins, and
        // if none matched the visibility check below fails with a null pointer.
        for (int i = 0; i < textTool.getChildCount(); i++) {
            if (textTool.getChildAt(i) instanceof PSSListLabelView3) {
                labels = textTool.getChildAt(i);
            }
        }
        assertEquals(View.VISIBLE, labels.getVisibility());
        // The text tool takes two Backs: the first hides its label list, the second closes the
        // tool, and neither raises the leave dialog.
        back(editor);
        assertEquals(View.GONE, labels.getVisibility());
        back(editor);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.topbar).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // Only with nothing open does Back ask before leaving; the negative button closes the
        // question and keeps the editor running.
        back(editor);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.com_back_message), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());

        // The on-screen back button goes through the same question, and the positive button
        // finishes the editor.
        click(editor, R.id.ly_back);
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }
}
