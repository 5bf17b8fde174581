package com.ralvadex.search.bean;

import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

/**
 * A picture result (an album of a car, or an ad placed among the pictures, type 10010).
 */
public class SearchResultImage {
    public long id;
    public int type;
    public AdBean adBean;
    public String title;
    public String url;
    public String image;
    public String date;
    public int imgCount;
    public List<Image> images;
    public String serialId;
    public String styleId;
    public String color;
    public String colorId;
    public String innerColor;
    public String innerColorId;

    /**
     * One picture of the album.
     */
    public static class Image {
        public String id;
        public int type;
        public String url;
    }
}
