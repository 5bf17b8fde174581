package com.ralvadex.libcommon.tools;

/**
 * Whether a player is active (in a screen mode other than idle), shared by the pages that play video.
 */
public class PlayerModeState {

    private static final PlayerModeState INSTANCE = new PlayerModeState();

    private volatile boolean active;

    public static PlayerModeState getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
