/* Stand-in for the ad SDK (not available): no ad ever loads; listeners get their error callback. */
package ad.banner.api;

import android.content.Context;
import android.view.View;

public class BannerAdManager {
    public static void loadBanner(Context context, String placementId, BannerAdListener listener) {
        listener.onAdError("no ads");
    }

    public static View getBannerView(BannerAd ad) {
        return null;
    }
}
