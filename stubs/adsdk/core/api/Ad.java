/* Stand-in for the ad SDK (not available): no ad ever loads; listeners get their error callback. */
package adsdk.core.api;

import sdk.core.api.SdkCallback;

public class Ad implements SdkCallback {
}
