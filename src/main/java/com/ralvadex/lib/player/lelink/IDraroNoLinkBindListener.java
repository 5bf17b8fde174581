package com.ralvadex.lib.player.lelink;

/** Told whether binding the cast service worked. */
public interface IDraroNoLinkBindListener {
    void onBindCallback(boolean status);
}
