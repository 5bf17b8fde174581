package com.ralvadex.news.model;

import com.drarono.ssp.ad.bean.AdBean;

/**
 * A slide of the banner of the original-content tab; mAdBean is set when the slide holds an ad.
 */
public class TabOriginalBannerBean {
    public int id;
    public int type;
    public String image;
    public String urlschema;
    public transient AdBean mAdBean;
}
