/*
 * Holds shared constants in classes that cannot be instantiated; Flags gives the default display
 * mode, 0.
 */
package app.sdk.config;

public final class Constants {
    private Constants() {
    }

    public static final class Flags {
        /** The default display mode of an ad event (DisplayItem's mode). */
        public static final int DEFAULT_MODE = 0;

        private Flags() {
        }
    }
}
