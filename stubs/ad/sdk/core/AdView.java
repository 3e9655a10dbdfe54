/* Stand-in for the ad SDK (not available): no ad ever loads; listeners get their error callback. */
package ad.sdk.core;

import sdk.core.api.SdkCallback;

public class AdView implements SdkCallback {
}
