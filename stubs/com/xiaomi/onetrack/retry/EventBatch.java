// Stand-in for OneTrack's upload batch: the stored events' ids, their JSON, and whether it is the last.
package com.xiaomi.onetrack.retry;

import java.util.ArrayList;

import org.json.JSONArray;

public class EventBatch {
    public final ArrayList<Long> eventIds = new ArrayList<>();
    public final JSONArray data = new JSONArray();
    public boolean isLast;
}
