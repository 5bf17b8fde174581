package com.ralvadex.lib.player.lelink;

/** Told when the connection to a cast device is made or lost. */
public interface IDraroNoLinkConnectListener {
    void onConnect(DraroNoLinkServiceInfo service, int reason);

    void onDisconnect(DraroNoLinkServiceInfo service, int what, int extra);
}
