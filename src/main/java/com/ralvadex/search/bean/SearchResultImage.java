package com.ralvadex.search.bean;

import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.viewmodel.carmodel.model.IVRItemBean;

import java.util.List;

/**
 * A picture result (an album of a car, or an ad placed among the pictures, type 10010).
 */
public class SearchResultImage implements ExposureItem, IVRItemBean {
    public long id;
    public int type;
    public AdBean adBean;
    public String title;
    public String url;
    public String image;
    public String date;
    public int imgCount;
    public List<Image> images;
    public int serialId;
    public int styleId;
    public ColorInfo color;
    public String colorId;
    public ColorInfo innerColor;
    public String innerColorId;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getItemtype() {
        return type;
    }

    @Override
    public AdBean getAdBean() {
        return adBean;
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

    /**
     * A body or interior colour: its name and its colour values, comma-separated.
     */
    public static class ColorInfo {
        public String name;
        public String value;
    }

    /**
     * One picture of the album.
     */
    public static class Image {
        public String id;
        public int type;
        public String url;
        /** Width to height of the picture, as text. */
        public String proportion;
    }
}
