// Stand-in for the Xiaomi game-centre data SDK's entry: it holds the application the SDK was
// started with.
package com.xiaomi.gamecenter.gamesdk.datasdk.datasdk;

import android.app.Application;

public class DataSDK {
    public static Application application;
}
