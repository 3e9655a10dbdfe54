/* Stand-in for the ad SDK (not available): no ad ever loads; listeners get their error callback. */
package ad.sdk.core;

import android.content.Context;
import android.view.View;

public class AdManager {
    public static void load(Context context, String placementId, BannerListener listener) {
        listener.onAdError("no ads");
    }

    public static void load(Context context, String placementId, InterstitialListener listener) {
        listener.onAdError("no ads");
    }

    public static View getView(AdView adView) {
        return null;
    }
}
