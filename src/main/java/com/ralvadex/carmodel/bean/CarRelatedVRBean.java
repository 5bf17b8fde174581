package com.ralvadex.carmodel.bean;

import com.drarono.viewmodel.carmodel.model.IVRItemBean;

/**
 * A VR panorama of a car style as the VR list shows it.
 */
public class CarRelatedVRBean implements IVRItemBean {
    private int albumType;
    private String id;
    private String styleId;
    private String url;
    private String title;
    private String image;
    private String date;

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

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public boolean isShowSplitLine() {
        return true;
    }
}
