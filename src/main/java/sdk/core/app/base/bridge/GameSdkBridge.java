package sdk.core.app.base.bridge;

/**
 * The SDK's switch config that the INI override builds when its switch is on.
 */
public class GameSdkBridge {
    public final boolean enabled;

    public GameSdkBridge(Builder builder) {
        this.enabled = builder.enabled;
    }

    public GameSdkBridge getConfig() {
        return this;
    }

    public static class Builder {
        public boolean enabled;
        public boolean applied;

        // starts from the defaults: switched off, nothing applied
        public Builder prepare() {
            enabled = false;
            applied = false;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder apply() {
            applied = true;
            return this;
        }

        // a config only once the values have been applied
        public GameSdkBridge build() {
            return applied ? new GameSdkBridge(this) : null;
        }
    }
}
