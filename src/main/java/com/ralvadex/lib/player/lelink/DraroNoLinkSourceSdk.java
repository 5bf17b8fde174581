package com.ralvadex.lib.player.lelink;

import android.content.Context;

/**
 * The app's entry to the cast (screen-mirroring) SDK: binds it, searches devices, and plays,
 * pauses, seeks and stops media on the chosen device. The cast SDK is not part of this build, so
 * binding reports failure, a search finds nothing and the play commands reach no device; the
 * chosen device and the listeners are still kept.
 */
public class DraroNoLinkSourceSdk {
    private static final DraroNoLinkSourceSdk INSTANCE = new DraroNoLinkSourceSdk();

    private boolean initLeLinkSdk;
    private DraroNoLinkServiceInfo serviceInfo;
    private IDraroNoLinkBrowseListener browseListener;
    private IDraroNoLinkConnectListener connectListener;
    private IDraroNoPlayerListener playListener;

    public static DraroNoLinkSourceSdk getInstance() {
        return INSTANCE;
    }

    /** Binds the cast service; the listener hears false, as there is no cast SDK here. */
    public void bindSdk(Context context, IDraroNoLinkBindListener listener) {
        if (listener != null) {
            listener.onBindCallback(false);
        }
    }

    public boolean isInitLeLinkSdk() {
        return initLeLinkSdk;
    }

    public void setInitLeLinkSdk(boolean initLeLinkSdk) {
        this.initLeLinkSdk = initLeLinkSdk;
    }

    public void setBrowseResultListener(IDraroNoLinkBrowseListener listener) {
        this.browseListener = listener;
    }

    /** Starts a device search; none is found without the cast SDK. */
    public void startBrowse() {
    }

    public void stopBrowse() {
    }

    public DraroNoLinkServiceInfo getDraroNoLinkServiceInfo() {
        return serviceInfo;
    }

    public void setDraroNoLinkServiceInfo(DraroNoLinkServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public void setConnectListener(IDraroNoLinkConnectListener listener) {
        this.connectListener = listener;
    }

    public void setPlayListener(IDraroNoPlayerListener listener) {
        this.playListener = listener;
    }

    public void startPlayMedia(DraroNoLinkPlayerInfo playerInfo) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seekTo(int position) {
    }

    public void stopPlay() {
    }
}
