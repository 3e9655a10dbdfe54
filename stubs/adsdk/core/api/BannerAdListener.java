/* Stand-in for the ad SDK (not available): no ad ever loads; listeners get their error callback. */
package adsdk.core.api;

public interface BannerAdListener {
    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onAdError(String error);
}
