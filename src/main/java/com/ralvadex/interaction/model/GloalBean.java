/*
 * Event envelope holding an int code and name, plus a GloalBeanOne payload in data.
 */
package com.ralvadex.interaction.model;

public class GloalBean {
    public int eventCode;
    public String eventName;
    public GloalBeanOne data;
}
