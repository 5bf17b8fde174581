package com.ralvadex.news.model;

import com.drarono.ssp.ad.bean.AdBean;

import java.util.Map;

/**
 * A car of the recommended cars module.
 */
public class RecommCar {
    public int serialId;
    public String serialName;
    public String pic_url;
    public String price;
    public String reducePrice;
    /** Sale state of the series; it decides whether the ask-price button shows. */
    public int saleState;
    public String schema;
    public Map<String, String> rc_para;
    /** Set when the card is an ad. */
    public AdBean mAdBean;
}
