package com.ralvadex.carmodel.bean;

public class CarRelatedVRBean {
    private int albumType;
    private String id;
    private String styleId;
    private String url;

    public int getAlbumType() {
        return albumType;
    }

    public String getId() {
        return id;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getUrl() {
        return url;
    }
}
