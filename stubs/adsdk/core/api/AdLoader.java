/* Stand-in for the ad SDK (not available): no ad ever loads; listeners get their error callback. */
package adsdk.core.api;

import android.content.Context;
import android.view.View;

public class AdLoader {
    public static void loadBannerAd(Context context, String placementId, BannerAdListener listener) {
        listener.onAdError("no ads");
    }

    public static View getBannerView(Ad ad) {
        return null;
    }

    public static void loadInterstitialAd(Context context, String placementId, InterstitialAdListener listener) {
        listener.onAdError("no ads");
    }
}
