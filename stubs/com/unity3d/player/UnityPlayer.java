/*
 * Stand-in for the Unity engine's player (outside code, not rebuilt): a plain view that
 * the host activity shows, and the message channel from Java to the game's C#.
 * UnitySendMessage prints each message as one line and keeps it for the start and tests.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    public static final List<String> sentMessages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Unlike Unity, no C# method runs: the message is only printed and kept.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        String line = "UnitySendMessage(" + object + ", " + method + ", " + message + ")";
        synchronized (sentMessages) {
            sentMessages.add(line);
        }
        System.out.println(line);
    }

    public void destroy() {
        removeAllViews();
    }
}
