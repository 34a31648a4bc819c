/*
 * Holds an immutable set of ad-type switches and an app id, filled from a mutable Builder. By
 * default the Builder enables every ad type, leaves debug off and sets no app id. Its setters
 * return the builder for chaining, and build copies its fields into a new instance. Later changes
 * to the Builder do not affect instances already built.
 */
package app.core.sdk.internal.main;

public final class GameSdkBridge {

    public final boolean debug;
    public final boolean splashEnabled;
    public final boolean interstitialEnabled;
    public final boolean bannerEnabled;
    public final boolean rewardEnabled;
    public final String appId;
    /**
     * The app id is null unless the Builder's public field is assigned directly, since the Builder
     * has no setter for it.
     */
    public GameSdkBridge(Builder builder) {
        this.debug = builder.debug;
        this.bannerEnabled = builder.bannerEnabled;
        this.interstitialEnabled = builder.interstitialEnabled;
        boolean nativeEnabled = builder.nativeEnabled;
        this.rewardEnabled = builder.rewardEnabled;
        this.splashEnabled = builder.splashEnabled;
        this.appId = builder.appId;
    }

    public String getAppId() {
        return appId;
    }

    // The hub sets up its interstitial module only when interstitials are enabled.
    public boolean isReady() {
        return interstitialEnabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isSplashEnabled() {
        return splashEnabled;
    }

    public static final class Builder {
        public boolean debug = false;
        public boolean bannerEnabled = true;
        public boolean interstitialEnabled = true;
        public boolean nativeEnabled = true;
        public boolean rewardEnabled = true;
        public boolean splashEnabled = true;
        public String appId;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Banner and reward are the only ad types with a disabling method. Interstitial, native
         * and splash stay on unless their public fields are assigned directly.
         */
        public Builder disableBanner() {
            bannerEnabled = false;
            return this;
        }

        public Builder disableReward() {
            rewardEnabled = false;
            return this;
        }

        public GameSdkBridge build() {
            return new GameSdkBridge(this);
        }
    }
}
