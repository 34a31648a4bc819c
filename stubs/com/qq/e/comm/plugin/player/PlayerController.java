// Stand-in for the GDT ad SDK's video player control (outside code): whether the player is in
// front, and whether it toggles by itself.
package com.qq.e.comm.plugin.player;

public class PlayerController {
    public boolean active;
    public boolean autoToggle = true;

    public boolean isActive() {
        return active;
    }

    public void setAutoToggle(boolean autoToggle) {
        this.autoToggle = autoToggle;
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }
}
