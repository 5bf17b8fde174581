package com.ralvadex.carmodel.bean;

/**
 * A 5G ultra-HD panorama (VR) album of a serial.
 */
public class Vr5gListBean {
    private int albumId;
    private String albumName;
    private String coverUrl;
    private String vrH5Url;
    private int serialId;
    private String serialName;
    private String referPrice;

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVrH5Url() {
        return vrH5Url;
    }

    public int getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getReferPrice() {
        return referPrice;
    }
}
