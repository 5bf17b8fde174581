package com.ralvadex.news.model;

import com.drarono.ssp.ad.bean.AdBean;

import java.io.Serializable;

/**
 * One page of an image album: the picture and its text, or an ad page (mAdBean set).
 */
public class WeMediaAlbumBean implements Serializable {
    public String imageUrl;
    public String content;
    public String adUrl;
    public transient AdBean mAdBean;
}
