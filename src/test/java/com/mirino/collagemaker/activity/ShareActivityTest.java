/*
 * Saves a real PNG through ImageSaver before each test, then opens ShareActivity with the intent
 * an editor starts after a save. Tests check the preview, the zoom animation's end frame, the
 * share targets' intents, back and home, the rating prompt and the error toasts. Each open builds
 * the activity and runs 100 ms of looper time, so posted loading work is done. Started intents are
 * read one at a time from the shadow by click; send also checks the common ACTION_SEND form before
 * a test looks at the stream extra.
 */
package com.mirino.collagemaker.activity;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirino.collagemaker.rate.RateDialogFragment;
import com.mirino.collagemaker.widget.share.ShareToView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import host.TestPhotos;
import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.bitmap.storage.save.ImageSaver;
import photogrid.photoeditor.bitmap.storage.save.SaveCallback;
import photogrid.photoeditor.bitmap.storage.save.SaveLocation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The share screen an editor opens after saving: preview, zoom, share targets, back/home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File saved;

    /** A 600x400 red picture saved as MainActivity saves (PNG under Pictures/<app_name>). */
    @Before
    public void saveAPicture() throws Exception {
        // Starts from an empty photo library.
        TestPhotos.install(0, 0);
        Bitmap picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // The callback may run off the test thread, hence the AtomicReference; a failure stores
        // "failed" plus the exception, so the assert message below shows the cause.
        AtomicReference<String> path = new AtomicReference<>();
        ImageSaver.save(app, picture, SaveLocation.PICTURESAPPDIR, app.getString(com.star.R.string.app_name),
                Bitmap.CompressFormat.PNG, new SaveCallback() {
                    public void onSaveSuccess(String filePath, Uri uri) { path.set(filePath); }
                    public void onSaveFail(Exception e) { path.set("failed " + e); }
                });
        // Polls up to about 10 s, idling the main looper so a callback posted there can run.
        for (int i = 0; i < 1000 && path.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        saved = new File(path.get());
        // The path is the assertion message, so a failed save shows the "failed ..." text.
        assertTrue(path.get(), saved.isFile());
    }

    /** The intent of an editor's onSaveSuccess. */
    private Intent afterSave() {
        return new Intent(app, ShareActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("share_uri", saved.getPath());
    }

    private static ShareActivity open(Intent intent) {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // 100 ms of looper time lets the preview load before a test reads it.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return share;
    }

    private static Bitmap shown(ShareActivity share, int id) {
        return ((BitmapDrawable) ((ImageView) share.findViewById(id)).getDrawable()).getBitmap();
    }

    private static Intent click(ShareActivity share, int id) {
        share.findViewById(id).performClick();
        return shadowOf(share).getNextStartedActivity();
    }

    @Test
    public void theSavedPictureShowsWithSixShareTargets() {
        ShareActivity share = open(afterSave());
        Bitmap preview = shown(share, R.id.iv_share_bmp_preview);
        // The preview is half the 600 x 400 picture, 300 x 200, and its centre (150, 100) is still
        // red.
        assertEquals(300, preview.getWidth());
        assertEquals(200, preview.getHeight());
        assertEquals(Color.RED, preview.getPixel(150, 100));
        FrameLayout row = share.findViewById(R.id.ly_share);
        assertTrue(row.getChildAt(0) instanceof ShareToView);
        String[] labels = {"Instagram", "Facebook", "Twitter", "Whatsapp", "Email", "More"};
        // Six labelled targets, checked in button order by id.
        int[] ids = {R.id.txt_share_1, R.id.txt_share_2, R.id.txt_share_3, R.id.txt_share_4, R.id.txt_share_5, R.id.txt_share_more};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(labels[i], ((TextView) row.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void tappingThePreviewZoomsItToFitTheScreenAndTheMaskOrBackClosesIt() {
        ShareActivity share = open(afterSave());
        View mask = share.findViewById(R.id.touch_event_mask_view);
        ImageView big = share.findViewById(R.id.iv_share_big_bmp_preview);
        share.findViewById(R.id.iv_share_bmp_preview).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(View.VISIBLE, big.getVisibility());
        // The zoom view gets the full-size bitmap and keeps its 3:2 shape: height = width * 2 / 3,
        // so 600 wide gives 400.
        assertEquals(600, shown(share, R.id.iv_share_big_bmp_preview).getWidth());
        assertEquals(big.getWidth() * 2 / 3, big.getHeight());

        // where the zoom ends: the picture centred on the screen, as wide (or as tall) as the screen
        Animation zoom = big.getAnimation();
        View root = share.getWindow().getDecorView();
        // Initialises the animation with the view's and window's sizes, then samples at time 0 and
        // again at 10 s, taken as its end, so the matrix holds the final transform.
        zoom.initialize(big.getWidth(), big.getHeight(), root.getWidth(), root.getHeight());
        Transformation end = new Transformation();
        zoom.getTransformation(0, end);
        zoom.getTransformation(10_000, end);
        // Maps the view's corners through the final matrix and adds its on-screen position to get
        // the zoomed box.
        float[] box = {0, 0, big.getWidth(), big.getHeight()};
        end.getMatrix().mapPoints(box);
        int[] at = new int[2];
        big.getLocationOnScreen(at);
        float left = at[0] + box[0], top = at[1] + box[1], right = at[0] + box[2], bottom = at[1] + box[3];
        int screenW = share.getResources().getDisplayMetrics().widthPixels, screenH = share.getResources().getDisplayMetrics().heightPixels;
        // Equal margins within 1.5 px mean the box is centred, and one side equal to the screen
        // means it fits; a 320 x 470 screen gives a 320 x 213.3 box with 128.3 px above and below.
        assertEquals(screenW - right, left, 1.5f);
        assertEquals(screenH - bottom, top, 1.5f);
        assertTrue(Math.abs(right - left - screenW) < 1.5f || Math.abs(bottom - top - screenH) < 1.5f);

        // A tap on the mask hides it and leaves the big view INVISIBLE, not GONE.
        mask.performClick();
        assertEquals(View.GONE, mask.getVisibility());
        assertEquals(View.INVISIBLE, big.getVisibility());

        share.findViewById(R.id.iv_share_bmp_preview).performClick();
        // Zoomed again, the back key is consumed, closes the zoom and does not finish the
        // activity.
        assertTrue(share.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, mask.getVisibility());
        assertFalse(share.isFinishing());
    }

    @Test
    public void fromPicSewThePreviewOpensTheSavedFileInAViewer() {
        // PicSewActivity's intent: the same path plus form_picsew_act
        ShareActivity share = open(afterSave().putExtra("form_picsew_act", "ture"));
        // With form_picsew_act set the preview holds the full 600 px picture, and a tap opens the
        // file in an image viewer instead of zooming, so the mask stays hidden.
        assertEquals(600, shown(share, R.id.iv_share_bmp_preview).getWidth());
        Intent viewer = click(share, R.id.iv_share_bmp_preview);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());
        assertEquals(Uri.fromFile(saved), viewer.getData());
        assertEquals(View.GONE, share.findViewById(R.id.touch_event_mask_view).getVisibility());
    }

    @Test
    public void eachTargetSendsTheSavedPictureToItsApp() {
        ShareActivity share = open(afterSave());
        // Instagram gets a content uri whose _data column is the saved file's absolute path;
        // Facebook and Twitter get the same uri.
        Uri media = send(share, R.id.ly_share_1, "com.instagram.android").getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", media.getScheme());
        try (Cursor row = app.getContentResolver().query(media, new String[]{"_data"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(saved.getAbsolutePath(), row.getString(0));
        }
        assertEquals(media, send(share, R.id.ly_share_2, "com.facebook.katana").getParcelableExtra(Intent.EXTRA_STREAM));
        Intent twitter = send(share, R.id.ly_share_3, "com.twitter.android");
        // Twitter also receives the hashtag as text.
        assertEquals("#CollageMaker", twitter.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(media, twitter.getParcelableExtra(Intent.EXTRA_STREAM));

        // Whatsapp and Email get a file uri rather than the content uri, plus the share title as
        // subject.
        for (int id : new int[]{R.id.ly_share_4, R.id.ly_share_5}) {
            Intent mail = send(share, id, id == R.id.ly_share_4 ? "com.whatsapp" : "com.android.email");
            assertEquals(Uri.fromFile(saved), mail.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals(app.getString(R.string.share_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        }

        // More wraps an ACTION_SEND with no package in a chooser, so the user picks the app.
        Intent chooser = click(share, R.id.ly_share_more);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        assertNull(inner.getPackage());
        assertEquals(media, inner.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static Intent send(ShareActivity share, int id, String pkg) {
        Intent intent = click(share, id);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("image/*", intent.getType());
        assertEquals(pkg, intent.getPackage());
        return intent;
    }

    @Test
    public void backFinishesAndHomeReturnsToTheHomeScreen() {
        ShareActivity share = open(afterSave());
        // Home starts HomeActivity with CLEAR_TOP and leaves the share screen running; only back
        // finishes it.
        Intent home = click(share, R.id.share_home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertFalse(share.isFinishing());
        share.findViewById(R.id.share_back).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void everySecondVisitAsksForARating() {
        // The prompt's fragment tag is its class name; the first visit shows none and the second
        // shows it, so the visit count lives outside each activity instance.
        String tag = RateDialogFragment.class.getName();
        ShareActivity first = open(afterSave());
        // A second of looper time lets any delayed prompt be shown.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(first.getSupportFragmentManager().findFragmentByTag(tag));
        ShareActivity second = open(afterSave());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(second.getSupportFragmentManager().findFragmentByTag(tag));
    }

    @Test
    public void aMissingPathOrAMissingAppIsToldInAToast() {
        // Both a null and an empty share_uri show the save-failure toast and finish the activity.
        for (String path : new String[]{null, ""}) {
            ShareActivity share = open(new Intent(app, ShareActivity.class).putExtra("share_uri", path));
            assertEquals(app.getString(R.string.photoSaveFail), ShadowToast.getTextOfLatestToast());
            assertTrue(share.isFinishing());
        }
        ShareActivity share = open(afterSave());
        // checkActivities(true) makes starting an intent with no matching activity fail, as on a
        // device without that app; nothing starts and a not-installed toast appears.
        shadowOf(app).checkActivities(true);
        assertNull(click(share, R.id.ly_share_4));
        assertEquals(app.getString(R.string.share_app_not_installed), ShadowToast.getTextOfLatestToast());
    }
}
