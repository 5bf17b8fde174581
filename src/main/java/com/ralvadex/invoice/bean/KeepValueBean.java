package com.ralvadex.invoice.bean;

/**
 * The share of its price that a car keeps after dataYear years.
 */
public class KeepValueBean {
    public String dataYear;
    public float premiumrate;
    public String premiumrateStr;
}
