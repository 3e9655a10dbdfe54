/*
 * Sets up process-wide static state once when the app process starts. onCreate stores the
 * application context, sorts the device into a memory tier from its per-app heap limit, and builds
 * one typeface for each font that FontManager lists, handing that list to PSSInstaTextView3. It
 * also loads a main UI typeface from assets. Other classes such as SizeResolver read the tier
 * flags without an instance, and those flags stay false until onCreate has run.
 */
package photogrid.photoeditor.libfreeactivity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;

import java.util.LinkedList;
import java.util.List;

import photogrid.photoeditor.asset.manager.FontManager;
import photogrid.photoeditor.systexttextview.PSSInstaTextView3;

public class CollageMakerGalmeRixApplication extends Application {

    static Context appContext;
    static boolean lowMemoryDevice = false;
    static boolean highMemoryDevice = false;
    static boolean midMemoryDevice = false;
    private static Bitmap cachedBitmap = null;
    int memoryClass;
    public static Typeface mainTypeface;

    /**
     * Only a null argument recycles the bitmap held so far; a non-null argument replaces the
     * reference without recycling the previous one.
     */
    public static void setCachedBitmap(Bitmap b) {
        if (b == null && cachedBitmap != null) {
            if (!cachedBitmap.isRecycled()) {
                cachedBitmap.recycle();
            }
            cachedBitmap = null;
        }
        cachedBitmap = b;
    }

    public static void setLowMemoryDevice(boolean lowMemoryDevice) {
        CollageMakerGalmeRixApplication.lowMemoryDevice = lowMemoryDevice;
    }

    public static boolean isLowMemoryDevice() {
        return lowMemoryDevice;
    }

    public static boolean isHighMemoryDevice() {
        return highMemoryDevice;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        appContext = getApplicationContext();
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        memoryClass = am.getMemoryClass();
        // getMemoryClass is in megabytes: 32 or less is low, 64 or more is high, and a value such
        // as 48 sets only the mid flag, so at most one tier flag is true.
        lowMemoryDevice = (am.getMemoryClass() <= 32);
        highMemoryDevice = (am.getMemoryClass() >= 64);
        if (am.getMemoryClass() > 32 && am.getMemoryClass() < 64) {
            midMemoryDevice = true;
        }

        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        List<Typeface> typefaceList = new LinkedList<Typeface>();
        FontManager fontManager = new FontManager(getApplicationContext());
        int size = fontManager.getCount();
        // Typefaces are created in FontManager index order, so entry i of the list passed on
        // matches font resource i.
        for (int i = 0; i < size; i++) {
            typefaceList.add(fontManager.getRes(i).createTypeface(getApplicationContext()));
        }
        PSSInstaTextView3.setTfList(typefaceList);

        CollageMakerGalmeRixApplication.mainTypeface = Typeface.createFromAsset(getAssets(), "ui/home/MavenProLight-200.otf");
    }

}
