package com.ralvadex.welfare.model;

/**
 * A pre-sale product of the mall index and of the pre-sale list.
 */
public class PreProductModel {

    private String id;
    private String name;
    private String cover;
    private String title;
    private String coins;
    private String price;
    private int endStatus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getCoins() {
        return coins;
    }

    public String getPrice() {
        return price;
    }

    public int getEndStatus() {
        return endStatus;
    }
}
