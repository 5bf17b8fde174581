package com.ralvadex.news.model;

import com.drarono.ssp.ad.bean.AdBean;

/**
 * A banner of the home header; an ad banner carries its ad.
 */
public class IndexHeaderBannerBean {
    public String image;
    public String url;
    public String title;
    public AdBean adBean;
    public AdBean mAdBean;
}
