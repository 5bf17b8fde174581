package com.ralvadex.invoice.bean;

/**
 * The price shown at the bottom of a price page, with its title.
 */
public class BottomPriceBean {
    public String title;
    public String price;
}
