package com.ralvadex.invoice.bean;

/**
 * A serial picked in the brand, serial and car chooser.
 */
public class ThreeLevelSerialBean {
    private String serialId;
    private String serialName;

    public String getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }
}
