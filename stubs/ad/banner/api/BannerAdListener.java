/* Stand-in for the ad SDK (not available): no ad ever loads; listeners get their error callback. */
package ad.banner.api;

public interface BannerAdListener {
    void onAdLoaded(BannerAd ad);

    void onAdError(String error);

    void onAdClicked(BannerAd ad);
}
