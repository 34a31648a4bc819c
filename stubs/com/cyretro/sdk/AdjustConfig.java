// Stand-in for the attribution SDK's start settings type, which com.cyretro.sdk.Adjust takes.
package com.cyretro.sdk;

public class AdjustConfig {
}
