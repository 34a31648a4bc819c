// Stand-in for the GDT ad SDK's holder of the video player of a page (outside code): a page has
// one once the SDK has attached a player to it.
package com.qq.e.comm.plugin.player;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class PlayerHolder {
    private static final Map<Context, PlayerHolder> holders = new WeakHashMap<>();
    private final PlayerController controller = new PlayerController();

    public static PlayerHolder attach(Context context) {
        PlayerHolder holder = new PlayerHolder();
        holders.put(context, holder);
        return holder;
    }

    public static PlayerHolder from(Context context) {
        return holders.get(context);
    }

    public PlayerController getController() {
        return controller;
    }
}
