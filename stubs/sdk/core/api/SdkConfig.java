/* Stand-in for the SDK service the app initialises at start (not available): it lets the app start and does nothing. */
package sdk.core.api;

public class SdkConfig {
    public static class Builder {
        public Builder setApiKey(String apiKey) {
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            return this;
        }

        public Builder setAppKey(String appKey) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
