package com.ralvadex.carservice.bean;

/**
 * The inspection service's page.
 */
public class InspectionBean {
    public String url;
}
