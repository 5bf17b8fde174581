package com.ralvadex.news.model;

/**
 * A car of the new car market module: cover, name, price, market tag and launch date.
 */
public class NewCarRecommendModel {
    public int serialId;
    public String cover;
    public String serialName;
    public String referPrice;
    public String carMarketTag;
    /** 1: the first tag colour, other values the second. */
    public int carMarketTagType;
    public String saleTime;
}
