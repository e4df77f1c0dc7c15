/*
 * Lazily created shared holder of three independent boolean flags, enabled, active and ready. Each
 * flag starts false and is read or written only through its own getter and setter, and callers
 * reach the single instance through getInstance.
 */
package com.cybetra.yami.gift.svga;

public class GiftStateHolder {

    private boolean enabled = false;
    private boolean active = false;
    private boolean ready = false;
    private static GiftStateHolder instance;

    public static GiftStateHolder getInstance() {
        if (instance == null) {
            instance = new GiftStateHolder();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
