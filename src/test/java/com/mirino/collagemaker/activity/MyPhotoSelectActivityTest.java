package com.mirino.collagemaker.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import host.TestPhotos;
import photoeditor.photogrid.photocollage.collagemaker.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPhotoSelectActivityTest {
    @Before
    public void setUp() throws Exception {
        TestPhotos.install(4, 2);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void explore() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_activity_img_collage).performClick();
        Intent in = shadowOf(home).getNextStartedActivity();
        MyPhotoSelectActivity a = Robolectric.buildActivity(MyPhotoSelectActivity.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager p = a.findViewById(R.id.pss_pager);
        System.out.println("EXP pages " + p.getAdapter().getCount() + " children " + p.getChildCount() + " w " + p.getWidth());
        GridView g = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pss_pager + ":0").getView().findViewById(R.id.gridView);
        System.out.println("EXP grid " + g.getWidth() + "x" + g.getHeight() + " children " + g.getChildCount() + " count " + g.getAdapter().getCount());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("EXP grid " + g.getWidth() + "x" + g.getHeight() + " children " + g.getChildCount() + " count " + g.getAdapter().getCount());
        if (g.getChildCount() > 0) System.out.println("EXP drawable " + ((android.widget.ImageView) g.getChildAt(0).findViewById(R.id.imgView)).getDrawable());
        View tabs = a.findViewById(R.id.tabs);
        System.out.println("EXP tabs " + ((android.view.ViewGroup) ((android.view.ViewGroup) tabs).getChildAt(0)).getChildCount());
    }
}
