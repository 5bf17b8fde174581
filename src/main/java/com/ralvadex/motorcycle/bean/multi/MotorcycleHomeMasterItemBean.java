package com.ralvadex.motorcycle.bean.multi;

/**
 * A master brand row under its initial on the home page.
 */
public class MotorcycleHomeMasterItemBean {
    public String masterId;
    public String masterName;
    public String logoUrl;
    public String saleState;
}
