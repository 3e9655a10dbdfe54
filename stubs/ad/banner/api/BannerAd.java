/* Stand-in for the ad SDK (not available): no ad ever loads; listeners get their error callback. */
package ad.banner.api;

public class BannerAd {
}
