package com.ralvadex.carmodel.bean;

/**
 * One picture of the related big-picture browser: the photo, its car and dealer, the editor who
 * took it, and (set by the app from the page it came in) its place among the album's pages.
 */
public class CarRelatedBigImageBean {
    private int photoId;
    private int photoIndex;
    private String photoUrl;
    private double proportion;
    private int styleId;
    private String modelId;
    private String cityId;
    private String dealerId;
    private String dealerName;
    private String carPrice;
    private String editorId;
    private String editorName;
    private int editorLevel;
    private String avatar;
    private int count;
    private int pageIndex;
    private int currentAlbumIndexInTotalAlbum;
    private int totalAlbumCount;

    public int getPhotoId() {
        return photoId;
    }

    public int getPhotoIndex() {
        return photoIndex;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public double getProportion() {
        return proportion;
    }

    public int getStyleId() {
        return styleId;
    }

    public String getModelId() {
        return modelId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public String getEditorId() {
        return editorId;
    }

    public String getEditorName() {
        return editorName;
    }

    public int getEditorLevel() {
        return editorLevel;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getCurrentAlbumIndexInTotalAlbum() {
        return currentAlbumIndexInTotalAlbum;
    }

    public void setCurrentAlbumIndexInTotalAlbum(int currentAlbumIndexInTotalAlbum) {
        this.currentAlbumIndexInTotalAlbum = currentAlbumIndexInTotalAlbum;
    }

    public int getTotalAlbumCount() {
        return totalAlbumCount;
    }

    public void setTotalAlbumCount(int totalAlbumCount) {
        this.totalAlbumCount = totalAlbumCount;
    }
}
