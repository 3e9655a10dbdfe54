package pridatix.libfuncview.onlinestore;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state and the address of the online resource lists.
 */
public class OnlineStoreUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The list of one resource type (suffix, e.g. "effect") offered to one app (appName).
     */
    public static String getResListUrl(String appName, String suffix) {
        return "http://s1.materials.example/Material_library/public/V1/" + appName + "/getOnlineStore?type=" + suffix;
    }
}
