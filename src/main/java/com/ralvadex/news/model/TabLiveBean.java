package com.ralvadex.news.model;

import com.drarono.ssp.ad.bean.AdBean;

/**
 * A live show in the live banner of the video tab; mAdBean is set when the slot holds an ad.
 */
public class TabLiveBean {
    public int liveid;
    public String title;
    public String coverimg;
    public String schema;
    public int status;
    public int totalvisit;
    public UserInfo userInfo;
    public transient AdBean mAdBean;
}
