/*
 * Drives each CPU tool of the single editor along one path: open the editor on the generated
 * red|blue photo, tap the tool in the bottom bar, set its bar, then press an OK and wait for the
 * picture the editor pushes into SnapPicMain2Activity.currentBitmap. Assertions read pixels of
 * that pushed bitmap and rely on the photo's layout: red left half, blue right half, green equal
 * to the row index. Bar tools confirm with the bar's own OK, while the tag and sticker overlays
 * confirm with the top bar's OK. Tests that try several variants undo between them, so later
 * assertions again see the 200x150 photo's sizes.
 */
package pridatix.snap.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mirino.collagemaker.activity.SingleActivity;
import com.mirino.collagemaker.activity.SinglePhotoSelectorActivity;
import com.mirino.libbecommoncollage.widget.background.common.background.BackgroundColorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.sysresource.BackgroundItem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pridatix.snap.activity.EditorLaunch.*;

/** The single editor's CPU tools, opened from the bottom bar and judged by the pushed picture's pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SingleCpuToolsTest {
    /**
     * ly_confirm sits inside the open bar, so confirm() looks it up there, while ly_topbar_ok is
     * searched from the window's decor view.
     */
    private static final int OK = R.id.ly_confirm, TOP_OK = R.id.ly_topbar_ok;

    /**
     * Sets the seek bar inside whichever bar is open, so with no bar open it fails on a null bar;
     * the tests pass only 0 or 100.
     */
    private static void slider(SnapPicMain2Activity editor, int progress) {
        ((SeekBar) bar(editor).findViewById(R.id.seekbar_radius)).setProgress(progress);
    }

    @Test
    public void cropToOneToOneTurnedByTheRulerKeepsTheMiddleOfThePicture() throws Exception {
        // -1 opens through Home's Single button, and false leaves the selector's intent without
        // function 5, so the editor starts in its ordinary mode.
        SingleActivity editor = open(-1, false);
        tool(editor, "crop");
        click(bar(editor), R.id.ly_crop);
        View crop = bar(editor);
        // The OK gets its click listener later; a click before that would push nothing and
        // confirm() would time out.
        await(() -> crop.findViewById(OK).hasOnClickListeners());
        tapItem(crop.findViewById(R.id.recyclerview_ratio), 3);
        // Scrolling far past the end leaves the ruler at its last position, which the assertions
        // below read as a 45-degree clockwise turn.
        crop.findViewById(R.id.hor_scrollview).scrollTo(100000, 0);
        idle();
        Bitmap cropped = confirm(editor, OK);
        int side = cropped.getWidth(), c = side / 2;
        assertEquals(side, cropped.getHeight());
        // With the corners of the square on the turned picture's short sides, its side is H /
        // sqrt(2) = 150 / 1.414 ≈ 106, allowed 2 pixels either way.
        assertEquals(H / Math.sqrt(2), side, 2);
        // the red|blue seam through the middle, turned 45 degrees clockwise
        assertTrue(isRed(cropped.getPixel(c - 10, c)));
        assertTrue(isBlue(cropped.getPixel(c + 10, c)));
        // The turned seam runs from top right to bottom left, so the top middle lies on the red
        // side and the bottom middle on the blue side.
        assertTrue(isRed(cropped.getPixel(c, 10)));
        assertTrue(isBlue(cropped.getPixel(c, side - 10)));
        // Confirming also closes the crop bar, leaving the editor container empty.
        assertNull(bar(editor));
    }

    @Test
    public void aFrameChosenInTheCropBarIsDrawnOverTheEdge() throws Exception {
        SingleActivity editor = open(-1, false);
        tool(editor, "crop");
        ImageView preview = bar(editor).findViewById(R.id.img_crop_layout);
        ((ViewGroup) bar(editor).findViewById(R.id.ly_frames)).getChildAt(1).performClick();
        // The framed preview appears later; waiting until it no longer shows the current picture
        // makes sure OK pushes the framed one.
        await(() -> ((BitmapDrawable) preview.getDrawable()).getBitmap() != SnapPicMain2Activity.currentBitmap);
        Bitmap framed = confirm(editor, OK);
        assertEquals(W, framed.getWidth());
        // 15 pixels in from the left lies under the frame's white edge and 50 pixels in is still
        // the photo's red half; the width staying 200 shows the frame is drawn over the picture,
        // not around it.
        assertEquals(Color.WHITE, framed.getPixel(15, 75));
        assertTrue(isRed(framed.getPixel(50, 75)));
    }

    @Test
    public void squarePutsThePictureOnAColourABlurOrAPickedPhoto() throws Exception {
        SingleActivity editor = open(-1, false);
        tool(editor, "square");
        click(bar(editor), R.id.img_background_color);
        ((AdapterView) bar(editor).findViewById(R.id.hrzBackgroundColor)).performItemClick(null, 3, 3);
        // The colour is read from the same manager as item 3 of the list, so the test does not
        // hard-code it.
        int colour = ((BackgroundItem) BackgroundColorManager.getInstance(editor).getRes(3)).getColor();
        Bitmap square = confirm(editor, OK);
        // The square's side is the longer side, 200, so the 150-high photo leaves 25-pixel bands
        // above and below; (2, 2) and (197, 197) fall in those bands and row 100 crosses the
        // photo.
        assertEquals(W, square.getHeight());
        assertEquals(colour, square.getPixel(2, 2));
        assertEquals(colour, square.getPixel(W - 3, W - 3));
        assertPhotoSides(square, W / 2);

        click(editor, R.id.view_undo);
        tool(editor, "square");
        click(bar(editor), R.id.img_background_blur);
        AdapterView blurs = bar(editor).findViewById(R.id.hrzBackgroundBlur);
        assertEquals(1, blurs.getAdapter().getCount());
        blurs.performItemClick(null, 0, 0);
        int seam = confirm(editor, OK).getPixel(W / 2, 2);
        // (100, 2) is in the top band right above the seam; a blurred copy of the photo mixes both
        // halves there, so red and blue both exceed 60.
        assertTrue(Color.red(seam) > 60 && Color.blue(seam) > 60);

        click(editor, R.id.view_undo);
        tool(editor, "square");
        click(bar(editor), R.id.img_background_add);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(SinglePhotoSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // Adding a background photo opens the selector with function 2, for request code 49.
        assertEquals(2, pick.getIntExtra("function", 0));
        assertEquals(49, shadowOf(editor).getNextStartedActivityForResult().requestCode);
        SinglePhotoSelectorActivity selector = Robolectric.buildActivity(SinglePhotoSelectorActivity.class, pick).setup().get();
        idle();
        // In that mode a tap hands the photo back as a result and starts nothing, so the next
        // started activity is null and the result code is 2.
        assertNull(tapFirstPhoto(selector));
        assertEquals(2, shadowOf(selector).getResultCode());
        // Delivers the selector's result to the editor with the same request intent, as the
        // platform would on return.
        shadowOf(editor).receiveResult(pick, 2, shadowOf(selector).getResultIntent());
        Bitmap onPhoto = confirm(editor, OK);
        // The picked photo, the same red|blue JPEG, fills the bands, so the top corners show its
        // two halves.
        assertTrue(isRed(onPhoto.getPixel(2, 2)));
        assertTrue(isBlue(onPhoto.getPixel(W - 3, 2)));
    }

    @Test
    public void aSceneIsBakedIntoThePicture() throws Exception {
        SingleActivity editor = open(-1, false);
        tool(editor, "scene");
        // The top bar is hidden while the scene bar is open and visible again once the scene is
        // confirmed.
        assertEquals(View.GONE, editor.findViewById(R.id.topbar).getVisibility());
        tapItem(bar(editor).findViewById(R.id.recyclerview_scene), 1);
        Bitmap scene = confirm(editor, OK);
        // Scene 1 adds a border of a fixed colour: that colour at x = 15, the photo's red still at
        // x = 50.
        assertEquals(Color.rgb(233, 30, 99), scene.getPixel(15, 75));
        assertTrue(isRed(scene.getPixel(50, 75)));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.topbar).getVisibility());
    }

    @Test
    public void mosaicPixelatesOnlyAlongTheStroke() throws Exception {
        SingleActivity editor = open(-1, false);
        // A copy keeps the unedited pixels to compare against, whatever becomes of the shared
        // bitmap after the push.
        Bitmap before = SnapPicMain2Activity.currentBitmap.copy(Bitmap.Config.ARGB_8888, false);
        tool(editor, "mosaic");
        tapItem(bar(editor).findViewById(R.id.recyclerview_mosaic), 1);
        View canvas = bar(editor).findViewById(R.id.masic_view);
        // Drags along the middle row of the mosaic view, from 30% to 70% of its width.
        drag(canvas, canvas.getWidth() * 0.3f, canvas.getHeight() / 2f, canvas.getWidth() * 0.7f, canvas.getHeight() / 2f);
        Bitmap painted = confirm(editor, OK);
        for (int x = 80; x < 120; x += 5) {
            // Inside the stroke, pixels 4 apart in both x and y share one mosaic block; in the
            // original they differ because green rises by 4 over those rows.
            assertEquals(painted.getPixel(x, 70), painted.getPixel(x + 4, 74));
            assertNotEquals(before.getPixel(x, 70), before.getPixel(x + 4, 74));
        }
        // Row 10 is far from the stroke, so every 8th pixel there must be unchanged.
        for (int x = 0; x < W; x += 8) {
            assertEquals(before.getPixel(x, 10), painted.getPixel(x, 10));
        }
    }

    @Test
    public void splashKeepsTheColourOnlyInsideTheShapeWhereverItIsDragged() throws Exception {
        SingleActivity editor = open(-1, false);
        tool(editor, "splash");
        ImageView preview = bar(editor).findViewById(R.id.img_splash);
        // The touch point in picture coordinates, (40, 37.5) on the red half; mapPoints carries it
        // into the preview's content area, and the padding moves it into view coordinates.
        float[] at = {W / 5f, H / 4f};
        preview.getImageMatrix().mapPoints(at);
        touch(preview, android.view.MotionEvent.ACTION_DOWN, at[0] + preview.getPaddingLeft(), at[1] + preview.getPaddingTop());
        Bitmap splash = confirm(editor, OK);
        // Colour survives only inside the shape around the touch, so the centre and the
        // bottom-right corner turn grey.
        assertTrue(isRed(splash.getPixel(W / 5, H / 4)));
        assertTrue(isGrey(splash.getPixel(W / 2, H / 2)));
        assertTrue(isGrey(splash.getPixel(W - 3, H - 3)));
    }

    @Test
    public void tallerAndSlimmerStretchABandOfThePicture() throws Exception {
        SingleActivity editor = open(-1, false);
        tool(editor, "taller");
        // Progress 0 on the taller bar shrinks the height to (int) (150 * 0.94f) = 141 and keeps
        // the width.
        slider(editor, 0);
        Bitmap shorter = confirm(editor, OK);
        assertEquals(W, shorter.getWidth());
        assertEquals((int) (H * 0.94f), shorter.getHeight());
        // The top row keeps green near 0 and the last row green near 149, so the band is squeezed
        // without cutting off either end.
        assertTrue(Color.green(shorter.getPixel(2, 0)) < 10);
        assertTrue(Color.green(shorter.getPixel(2, shorter.getHeight() - 1)) > H - 15);

        click(editor, R.id.view_undo);
        tool(editor, "slime");
        // Progress 100 on the slim bar narrows the width to (int) (200 * 0.94f) = 188; red and
        // blue still reach both sides at row 75.
        slider(editor, 100);
        Bitmap slimmer = confirm(editor, OK);
        assertEquals((int) (W * 0.94f), slimmer.getWidth());
        assertEquals(H, slimmer.getHeight());
        assertPhotoSides(slimmer, 75);
    }

    @Test
    public void bodyModeStickerAndShaper() throws Exception {
        // true puts function 5 on the selector's intent, which opens the editor in body mode with
        // its own title.
        SingleActivity editor = open(-1, true);
        assertEquals(editor.getString(R.string.act_body_title), ((TextView) editor.findViewById(R.id.text_title)).getText().toString());
        tool(editor, "bodysticker");
        Bitmap stuck = confirm(editor, OK);
        // The body sticker covers (90, 75) near the middle, while the corner stays red.
        assertFalse(isRed(stuck.getPixel(90, 75)));
        assertTrue(isRed(stuck.getPixel(2, 2)));

        tool(editor, "bodyshaper");
        slider(editor, 100);
        Bitmap wider = confirm(editor, OK);
        // At 100 the shaper widens the picture to Math.round(200 * 1.2f) = 240 and keeps the
        // height.
        assertEquals(Math.round(W * 1.2f), wider.getWidth());
        assertEquals(H, wider.getHeight());
        assertPhotoSides(wider, 75);
    }

    @Test
    public void aTypedTagIsPlacedAndBakedByTheTopBarOk() throws Exception {
        SingleActivity editor = open(-1, false);
        tool(editor, "snap");
        ViewGroup tags = editor.findViewById(R.id.drag_snap_view);
        // The tag bar is the first child of vw_tool, not of the editor container, so bar() would
        // not find it.
        View tagBar = ((ViewGroup) editor.findViewById(R.id.vw_tool)).getChildAt(0);
        click(tagBar, R.id.ly_tag_edit);
        EditText text = editor.findViewById(R.id.edit_tag_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        text.setText("hello");
        click(tagBar, R.id.ly_tag_done);
        // Done with typed text adds exactly one tag view to the drag layer.
        assertEquals(1, tags.getChildCount());

        Bitmap tagged = confirm(editor, TOP_OK);
        // The top-bar OK draws the tag into the picture: red drops under it at row 75, row 10
        // stays red, and the tag views are cleared.
        assertTrue(Color.red(tagged.getPixel(20, H / 2)) < 200);
        assertTrue(isRed(tagged.getPixel(20, 10)));
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void aStickerFromThePanelIsBakedByTheTopBarOk() throws Exception {
        SingleActivity editor = open(-1, false);
        tool(editor, "sticker");
        RecyclerView stickers = bar(editor).findViewById(R.id.recycleView);
        // Sticker thumbnails arrive later; the first one is the asset sticker/emoji/1.png read
        // below.
        await(() -> stickers.getChildCount() > 0);
        stickers.getChildAt(0).performClick();
        Bitmap stuck = confirm(editor, TOP_OK);
        Bitmap sticker = BitmapFactory.decodeStream(editor.getAssets().open("sticker/emoji/1.png"));
        // The sticker lands centred, so the picture's centre pixel equals the sticker's own centre
        // pixel.
        assertEquals(sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2), stuck.getPixel(W / 2, H / 2));
        assertTrue(isRed(stuck.getPixel(2, 2)));
    }
}
