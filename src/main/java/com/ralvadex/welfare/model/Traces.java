package com.ralvadex.welfare.model;

/**
 * A tracking step of a delivery.
 */
public class Traces {

    public String acceptStation;
    public String acceptTime;
}
