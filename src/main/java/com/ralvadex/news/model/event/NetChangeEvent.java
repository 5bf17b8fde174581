package com.ralvadex.news.model.event;

/**
 * The network changed; netType is the ConnectivityManager type of the active network
 * (TYPE_WIFI, TYPE_MOBILE ...), or -1 when there is none.
 */
public class NetChangeEvent {
    public int netType;

    public NetChangeEvent(int netType) {
        this.netType = netType;
    }
}
