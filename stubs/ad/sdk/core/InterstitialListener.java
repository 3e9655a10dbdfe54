/* Stand-in for the ad SDK (not available): no ad ever loads; listeners get their error callback. */
package ad.sdk.core;

public interface InterstitialListener {
    void onAdLoaded(AdView adView);

    void onAdClosed();

    void onAdError(String error);

    void onAdClicked(AdView adView);

    void onAdShown(AdView adView);
}
