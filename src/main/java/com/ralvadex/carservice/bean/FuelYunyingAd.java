package com.ralvadex.carservice.bean;

/**
 * A promotion line of a gas station: its text and the link it opens.
 */
public class FuelYunyingAd {
    public String text;
    public String link;
}
