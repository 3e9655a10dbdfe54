/*
 * Sets up process-wide state when the app starts. onCreate stores the application context, then
 * asks SdkManager whether to go on. If it may, onCreate does the following in order: sets a VM
 * policy on Android 7.0 and later, sorts the heap memory class into the three memory flags, loads
 * the fonts into fontList for PSSInstaTextView3, initialises the GPU image library and OkGo, and
 * ends with initSdk. onTerminate releases that SDK setup.
 */
package com.mirino.collagemaker.application;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import photogrid.photoeditor.asset.manager.FontManager;
import photogrid.photoeditor.libfreeactivity.CollageMakerGalmeRixApplication;
import photogrid.photoeditor.systexttextview.PSSInstaTextView3;

import sdk.core.api.SdkConfig;
import sdk.core.api.SdkManager;

public class CollageMakerApplication extends CollageMakerGalmeRixApplication {
    /**
     * Assigned before the SdkManager check, so getAppContext returns it even when the rest of
     * setup is skipped; it is null until onCreate runs.
     */
    static Context appContext;
    public static boolean lowMemory;
    public static boolean highMemory;
    public static boolean midMemory;

    static List<Typeface> fontList;
    public static boolean featureEnabled;
    public static boolean extraFeatureEnabled;
    public static boolean optionalFeatureEnabled;
    int memoryClassMb;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Returning here skips the memory flags, fonts, GPU library, OkGo and initSdk.
        if(!SdkManager.getInstance().shouldInitialize(this)){
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//For android version >=7.0  Android disabled exposing a file URI
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        {
            {
                //检查手机处理内存能力
                ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                memoryClassMb = activityManager.getMemoryClass();
                int memoryClass = activityManager.getMemoryClass();
                // Memory class is in megabytes: 32 or less sets lowMemory, 33 to 63 sets
                // midMemory, and 64 or more sets highMemory. For example, 48 sets only midMemory.
                CollageMakerApplication.lowMemory = memoryClass <= 32;
                if (activityManager.getMemoryClass() > 32 && activityManager.getMemoryClass() < 64) {
                    CollageMakerApplication.midMemory = true;
                }
                CollageMakerApplication.highMemory = activityManager.getMemoryClass() < 64 ? false : true;
            }

            {
                fontList = new LinkedList<>();
                FontManager fontManager = new FontManager(getApplicationContext());
                int numOfFonts = fontManager.getCount();
                for (int i = 0; i < numOfFonts; i++) {
                    Typeface typeface = fontManager.getRes(i).createTypeface(this);

                    // Null typefaces are skipped, so a list position can differ from its
                    // FontManager index: with index 3 failing, index 4 lands at position 3.
                    if (typeface != null) {
                        fontList.add(typeface);
                    }
                }
                PSSInstaTextView3.setTfList(fontList);
            }
            GPUImageNativeLibrary.initGpuNativeLibrary(appContext);
            {
                // Cache time is 24*3600*1000 = 86,400,000 ms, that is 24 hours.
                OkGo.getInstance().init(this).setCacheMode(CacheMode.IF_NONE_CACHE_REQUEST).setCacheTime(24l*3600*1000);
            }
        }
        initSdk();
    }

    /**
     * 初始化sdk
     */
    private void initSdk() {
        SdkConfig.Builder builder = new SdkConfig.Builder().setApiKey("YOUR_API_KEY")
                .setAppId("YOUR_APP_ID")
                .setAppSecret("YOUR_APP_SECRET")
                .setAppKey("YOUR_APP_KEY");
        SdkManager.getInstance().init(this , builder.build(), null, false);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SdkManager.getInstance().release(this);
    }


    public static Context getAppContext() {
        return appContext;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes from secondary dex files can load during
        // startup.
        MultiDex.install(base);
    }
}
