/* Stand-in for the SDK service the app initialises at start (not available): it lets the app start and does nothing. */
package sdk.core.api;

public interface SdkExitHandler {
    void onExit(SdkCallback callback);
}
