// Stand-in for the mimo ad SDK's click areas; a view is tagged with its area's tag.
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_ADMARK, TYPE_BRAND, TYPE_BUTTON, TYPE_COUNTDOWN, TYPE_ICON, TYPE_OTHER, TYPE_SUMMARY;

    public String getTag() {
        return name();
    }

    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType type : values()) {
            if (type.name().equals(tag)) {
                return type;
            }
        }
        return null;
    }
}
