package com.ralvadex.carmodel.bean;

public class CarRelatedImageBean {
    private String albumId;
    private String albumType;
    private String carYear;
    private String colorId;
    private String groupId;
    private String innerColorId;
    private String modelId;
    private String modelName;
    private String photoId;
    private String photoIndex;
    private String photoUrl;
    private String proportion;
    private String styleId;
    private String styleName;

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumType() {
        return albumType;
    }

    public String getCarYear() {
        return carYear;
    }

    public String getColorId() {
        return colorId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getInnerColorId() {
        return innerColorId;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getPhotoIndex() {
        return photoIndex;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getProportion() {
        return proportion;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getStyleName() {
        return styleName;
    }
}
