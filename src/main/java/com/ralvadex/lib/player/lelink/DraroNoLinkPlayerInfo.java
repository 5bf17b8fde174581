package com.ralvadex.lib.player.lelink;

/**
 * What to play on a cast device: the URL, the media type, the device and the start position
 * (seconds).
 */
public class DraroNoLinkPlayerInfo {
    public static final int MEDIA_TYPE_VIDEO = 102;

    private String url;
    private int type;
    private DraroNoLinkServiceInfo lelinkServiceInfo;
    private int startPosition;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DraroNoLinkServiceInfo getLelinkServiceInfo() {
        return lelinkServiceInfo;
    }

    public void setLelinkServiceInfo(DraroNoLinkServiceInfo lelinkServiceInfo) {
        this.lelinkServiceInfo = lelinkServiceInfo;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}
