package photogrid.photoeditor.systexttextview;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.mirino.collagemaker.activity.MainActivity;
import com.mirino.collagemaker.activity.MyPhotoSelectActivity;
import com.mirino.libbecommoncollage.view.TemplateView;
import com.mirino.libbecommoncollage.widget.text.ISInstaTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import host.TestPhotos;
import photoeditor.photogrid.photocollage.collagemaker.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextJobsTest {
    private MainActivity collage;
    private ISInstaTextView text;

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Before
    public void openCollage() throws Exception {
        TestPhotos.install(2, 0);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        long t0 = System.currentTimeMillis();
        MyPhotoSelectActivity selector = Robolectric.buildActivity(MyPhotoSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPhotoSelectActivity.class).putExtra("multi_photo_select", "collage")).setup().get();
        idle();
        GridView grid = null;
        ViewGroup pager = selector.findViewById(R.id.pss_pager);
        grid = pager.getChildAt(0).findViewById(R.id.gridView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        selector.findViewById(R.id.pss_btn_next).performClick();
        Intent next = shadowOf(selector).getNextStartedActivity();
        System.out.println("selector " + (System.currentTimeMillis() - t0) + " " + next + " " + next.getExtras());
        collage = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        long t1 = System.currentTimeMillis();
        TemplateView tv = collage.findViewById(R.id.templateView);
        while (tv.currentTemplate == null && System.currentTimeMillis() - t1 < 10000) idle();
        System.out.println("collage " + (System.currentTimeMillis() - t1) + " " + tv.getWidth() + "x" + tv.getHeight());
        text = collage.findViewById(R.id.show_text_view);
    }

    @Test
    public void addText() throws Exception {
        collage.findViewById(R.id.ly_text).performClick();
        assertTrue(text.isEditing());
    }
}
