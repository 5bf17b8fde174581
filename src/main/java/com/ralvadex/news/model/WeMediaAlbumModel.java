package com.ralvadex.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * An image album of a we-media author: its pictures, its author, the car model it is about and what sharing it sends.
 */
public class WeMediaAlbumModel implements Serializable {
    public String id;
    public String uniqueId;
    public String title;
    public String publishTime;
    public UserInfo user;
    public ShareData shareData;
    public RelatedBrandBean relatedBrand;
    public List<WeMediaAlbumBean> albums;

    public static class RelatedBrandBean implements Serializable {
        public String serialId;
        public String showName;
        public String priceReferRange;
        /** 1: on sale. */
        public int saleStatus;
    }
}
