package com.drarono.autoeasy.tool;

import com.drarono.autoeasy.module.cartype.data.PhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a list of pictures from a picture list to the picture detail screen it opens (too many
 * for an intent extra). The list stays until the next one replaces it.
 */
public class PhotoDataCache {

    private static final PhotoDataCache INSTANCE = new PhotoDataCache();

    private List<PhotoBean> photoList = new ArrayList<>();

    private PhotoDataCache() {
    }

    public static PhotoDataCache getInstance() {
        return INSTANCE;
    }

    public void setPhotoList(List<PhotoBean> photos) {
        photoList = photos == null ? new ArrayList<PhotoBean>() : new ArrayList<>(photos);
    }

    public List<PhotoBean> getPhotoList() {
        return photoList;
    }
}
