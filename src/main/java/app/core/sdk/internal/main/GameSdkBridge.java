package app.core.sdk.internal.main;

public final class GameSdkBridge {

    public final boolean debug;
    public final boolean splashEnabled;
    public GameSdkBridge(Builder builder) {
        this.debug = builder.debug;
        boolean bannerEnabled = builder.bannerEnabled;
        boolean interstitialEnabled = builder.interstitialEnabled;
        boolean nativeEnabled = builder.nativeEnabled;
        boolean rewardEnabled = builder.rewardEnabled;
        this.splashEnabled = builder.splashEnabled;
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

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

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
