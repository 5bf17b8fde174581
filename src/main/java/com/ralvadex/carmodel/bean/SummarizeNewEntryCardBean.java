package com.ralvadex.carmodel.bean;

/**
 * One of the four new-energy cards on the serial page (range, charging time, battery ...): its
 * title, its value with the unit, and the page a tap opens (may be empty).
 */
public class SummarizeNewEntryCardBean {
    public String title;
    public String value;
    public String unit;
    public String url;
}
