package pridatix.snap.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.mirino.collagemaker.activity.HomeActivity;
import com.mirino.collagemaker.activity.SingleActivity;
import com.mirino.collagemaker.activity.SinglePhotoSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import host.TestPhotos;
import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.sysresource.ResourceItem;
import pridatix.snap.resource.BottomBarResManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the single editor as the app does: Home (its Single button or a banner), a tap on the
 * newest photo in the selector, then the intent the selector sent. That photo is a 200x150 JPEG,
 * red on the left half and blue on the right, its green rising by 1 a row.
 */
public final class EditorLaunch {
    public static final int W = 200, H = 150;

    private EditorLaunch() {
    }

    /** banner: -1 for the Single button, else the Home banner page; body: the selector's function 5. */
    public static SingleActivity open(int banner, boolean body) throws Exception {
        File dir = TestPhotos.install(2, 0);
        writePhoto(new File(dir, "Camera/newest.jpg"));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        if (banner < 0) {
            home.findViewById(R.id.home_activity_img_single).performClick();
        } else {
            ViewPager banners = home.findViewById(R.id.viewpager);
            ((View) banners.getAdapter().instantiateItem(banners, banner)).performClick();
        }
        Intent pick = shadowOf(home).getNextStartedActivity();
        if (body) {
            pick.putExtra("function", 5);
        }
        SinglePhotoSelectorActivity selector = Robolectric.buildActivity(SinglePhotoSelectorActivity.class, pick).setup().get();
        idle();
        Intent edit = tapFirstPhoto(selector);
        assertEquals(SingleActivity.class.getName(), edit.getComponent().getClassName());
        SnapPicMain2Activity.currentBitmap = null;
        SingleActivity editor = Robolectric.buildActivity(SingleActivity.class, edit).setup().get();
        await(() -> SnapPicMain2Activity.currentBitmap != null);
        return editor;
    }

    /** Taps the first photo of the selector's first album; returns the next started activity. */
    public static Intent tapFirstPhoto(SinglePhotoSelectorActivity selector) {
        GridView grid = ((ViewPager) selector.findViewById(R.id.pss_pager)).getChildAt(0).findViewById(R.id.gridView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return shadowOf(selector).getNextStartedActivity();
    }

    private static void writePhoto(File file) throws Exception {
        Bitmap photo = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        for (int y = 0; y < H; y++) {
            paint.setColor(Color.rgb(255, y, 0));
            canvas.drawRect(0, y, W / 2, y + 1, paint);
            paint.setColor(Color.rgb(0, y, 255));
            canvas.drawRect(W / 2, y, W, y + 1, paint);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        file.setLastModified(1_700_000_000_000L);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work on other threads posts back to it). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 2000) {
                fail("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Waits for the editor's picture to be replaced by a pushed edit, and returns it. */
    public static Bitmap awaitPush(Bitmap before) {
        await(() -> SnapPicMain2Activity.currentBitmap != before);
        return SnapPicMain2Activity.currentBitmap;
    }

    /** Clicks the OK of the open bar (or of the overlay top bar) and waits for the pushed picture. */
    public static Bitmap confirm(SnapPicMain2Activity editor, int ok) {
        Bitmap before = SnapPicMain2Activity.currentBitmap;
        click(ok == R.id.ly_confirm ? bar(editor) : editor.getWindow().getDecorView(), ok);
        return awaitPush(before);
    }

    /** Taps the bottom bar's item of that name. */
    public static void tool(SnapPicMain2Activity editor, String name) {
        int position = 0;
        for (ResourceItem item : new BottomBarResManager(editor, SnapPicMain2Activity.bodySelect).getResList()) {
            if (item.getName().equals(name)) {
                break;
            }
            position++;
        }
        tapItem(editor.findViewById(R.id.bottom_bar).findViewById(R.id.recycler_view), position);
    }

    /** The bar open in the editor container, or null. */
    public static View bar(SnapPicMain2Activity editor) {
        ViewGroup box = editor.findViewById(R.id.layout_editor_container);
        return box.getChildCount() > 0 ? box.getChildAt(0) : null;
    }

    public static void tapItem(RecyclerView list, int i) {
        list.scrollToPosition(i);
        idle();
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static void click(android.app.Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    public static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        idle();
    }

    /** A one-finger drag on a view, in its own coordinates. */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 4; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
        }
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    public static boolean isRed(int c) {
        return Color.red(c) > 200 && Color.blue(c) < 60;
    }

    public static boolean isBlue(int c) {
        return Color.blue(c) > 200 && Color.red(c) < 60;
    }

    public static boolean isGrey(int c) {
        return Math.abs(Color.red(c) - Color.green(c)) < 10 && Math.abs(Color.green(c) - Color.blue(c)) < 10;
    }

    public static void assertPhotoSides(Bitmap b, int y) {
        assertTrue(isRed(b.getPixel(2, y)));
        assertTrue(isBlue(b.getPixel(b.getWidth() - 3, y)));
    }
}
