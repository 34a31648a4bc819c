// Stand-in for OneTrack's event listener: takes an event by name with its JSON data.
package com.xiaomi.onetrack.api;

public interface EventListener {
    void onEvent(String trackName, String data);
}
