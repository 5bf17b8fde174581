/*
 * Row model for a photo list that mixes titles, photos and VR items. viewType picks how a row is
 * used, and data or mVrBean holds the payload for that row.
 */
package com.drarono.autoeasy.module.cartype.data;

/**
 *
 * 图片包装类
 *
 */

public class PhotoBeanWrapper {
    /**
     * Allowed values for viewType. Nothing in this class stops other values from being set.
     */
    public static final int TITLE = 0;
    public static final int PHOTO = 1;
    public static final int VR_ITEM = 2;

    public int rowNumber;
    public String albumName;
    public int albumId;
    public int photoCount;
    public int viewType;
    public PhotoBean data;
    /**
     * setVrBean returns nothing, unlike the other setters, so it cannot be chained.
     */
    public VrListModel.VrBean mVrBean;

    public VrListModel.VrBean getVrBean() {
        return mVrBean;
    }

    public void setVrBean(VrListModel.VrBean vrBean) {
        mVrBean = vrBean;
    }

    /**
     * The setters return this, so a row can be built in one expression, for example new
     * PhotoBeanWrapper().setViewType(PHOTO).setData(bean).setRowNumber(3).
     */
    public PhotoBeanWrapper setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
        return this;
    }

    public PhotoBeanWrapper setData(PhotoBean data) {
        this.data = data;
        return this;
    }

    public PhotoBean getData() {
        return data;
    }


    public PhotoBeanWrapper setAlbumName(String albumName) {
        this.albumName = albumName;
        return this;
    }

    public PhotoBeanWrapper setAlbumId(int albumId) {
        this.albumId = albumId;
        return this;
    }

    public PhotoBeanWrapper setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
        return this;
    }

    public PhotoBeanWrapper setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

}
