// Stand-in for the mimo ad SDK's ad event kinds, each reported under its name and number.
package com.miui.zeus.mimo.sdk.utils.analytics;

public enum AdEvent {
    VIEW(1), CLICK(2), CLOSE(3), SKIP(4), VIDEO_START(5), VIDEO_PAUSE(6), VIDEO_FINISH(7);

    private final int value;

    AdEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
