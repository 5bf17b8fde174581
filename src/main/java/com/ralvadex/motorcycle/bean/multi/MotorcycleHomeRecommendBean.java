package com.ralvadex.motorcycle.bean.multi;

/**
 * A recommended master brand of the home page; pointIndex is its 1-based place in the list.
 */
public class MotorcycleHomeRecommendBean {
    public String masterId;
    public String masterName;
    public String logoUrl;
    public int pointIndex;
}
