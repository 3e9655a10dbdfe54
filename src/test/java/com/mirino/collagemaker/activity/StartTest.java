/*
 * Builds the splash activity and advances the main looper's clock to time its hand-off to Home,
 * then lays Home out and checks its four entry buttons and banner pager. Destroying the splash
 * before the delay must cancel the hand-off. Each screen is drawn into a bitmap and written as a
 * PNG under target, after the looper is drained so layout has run.
 */
package com.mirino.collagemaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import photoeditor.photogrid.photocollage.collagemaker.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the Application, the splash for 5 s, then home. Also the README's start command:
 * it writes what each screen shows to target/screen-splash.png and target/screen-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void splashCoversTheScreenForFiveSecondsThenOpensHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView background = splash.findViewById(R.id.img_bg);
        // At xhdpi the 360dp by 640dp screen is 720 by 1280 pixels, so the background's layout
        // size must cover at least the whole screen.
        assertTrue(background.getLayoutParams().width >= 720 && background.getLayoutParams().height >= 1280);
        saveScreen(splash.getWindow().getDecorView(), "splash");

        // Four seconds in nothing has started; the fifth second starts Home with
        // from_launchactivity set to the string "true" and finishes the splash.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("true", next.getStringExtra("from_launchactivity"));
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // After the looper runs, each of the four home buttons must be visible and laid out with a
        // non-zero size.
        for (int id : new int[]{R.id.home_activity_img_collage, R.id.home_activity_img_single,
                R.id.home_activity_img_free, R.id.home_activity_img_picsew}) {
            View button = home.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
        }
        ViewPager banners = home.findViewById(R.id.viewpager);
        assertTrue(banners.getChildCount() > 0 && banners.getHeight() > 0);
        assertFalse(home.isFinishing());
        saveScreen(home.getWindow().getDecorView(), "home");
    }

    @Test
    public void leavingTheSplashEarlyOpensNoHome() {
        // The splash is taken through pause, stop and destroy before its delay runs out.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Even after the full five seconds, nothing may have been started through the application.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void privacyLinkOpensThePolicy() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView link = splash.findViewById(R.id.hint_privacy_link_id);
        // The link is drawn underlined, and a click opens the policy address with ACTION_VIEW.
        assertTrue((link.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        link.performClick();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://docs.example/privacy-policy", view.getDataString());
    }

    private static void saveScreen(View root, String name) throws Exception {
        // Draining the looper first lets pending layout run so the root has its final width and
        // height, which size the bitmap.
        ShadowLooper.idleMainLooper();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target");
        // The mkdirs result is ignored; an existing target folder is fine, and a failure surfaces
        // when the stream opens.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen-" + name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
