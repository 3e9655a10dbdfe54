/* Stand-in for the SDK service the app initialises at start (not available): it lets the app start and does nothing. */
package sdk.core.api;

import android.content.Context;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /** Every process of the app initialises. */
    public boolean shouldInitialize(Context context) {
        return true;
    }

    public void init(Context context, SdkConfig config, Object listener, boolean debug) {
    }

    public void release(Context context) {
    }
}
