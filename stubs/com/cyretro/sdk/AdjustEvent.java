// Stand-in for the attribution SDK's event type, which com.cyretro.sdk.Adjust takes.
package com.cyretro.sdk;

public class AdjustEvent {
}
