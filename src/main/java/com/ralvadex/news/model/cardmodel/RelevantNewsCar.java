/*
 * Plain data holder for one related car series: name, prices, series id and cover image URL.
 */
package com.ralvadex.news.model.cardmodel;

public class RelevantNewsCar {
    public String name;
    public String priceGuide;
    public int serialid;
    public String price;
    public String coverurl;
}
