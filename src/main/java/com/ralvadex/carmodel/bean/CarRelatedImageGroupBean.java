package com.ralvadex.carmodel.bean;

import java.util.List;

public class CarRelatedImageGroupBean {
    private String albumName;
    private List<CarRelatedImageBean> list;
    private int photoCount;
    private String saleStatus;
    private String styleId;

    public String getAlbumName() {
        return albumName;
    }

    public List<CarRelatedImageBean> getList() {
        return list;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public String getStyleId() {
        return styleId;
    }
}
