/* Stand-in for the ad SDK (not available): no ad ever loads; listeners get their error callback. */
package adsdk.core.api;

public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onAdError(String error);

    void onAdShown(Ad ad);

    void onAdClosed();

    void onAdClicked(Ad ad);
}
