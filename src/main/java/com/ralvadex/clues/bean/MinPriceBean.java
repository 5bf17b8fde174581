package com.ralvadex.clues.bean;

/**
 * The lowest reference price of a serial.
 */
public class MinPriceBean {
    public String referTotalPrice;
}
