// Stand-in for the GDT ad SDK's action queue (outside code): actions added are kept until commit,
// which hands them to `committed` (value and action type) for the SDK's later work.
package com.qq.e.comm.plugin.ad;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ActionQueue {
    public static final List<Pair<String, Integer>> committed = new ArrayList<>();
    private final List<Pair<String, Integer>> pending = new ArrayList<>();

    public void add(String value, int type) {
        pending.add(new Pair<>(value, type));
    }

    public void commit() {
        committed.addAll(pending);
        pending.clear();
    }
}
