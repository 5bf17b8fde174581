/*
 * A payload for publishing. Each setter stores its value and returns this, so calls can be
 * chained.
 */
package com.ralvadex.news.model;

public class DynamicPublishBean {

    public String context;
    public String imgurl;
    public String modelId;

    public DynamicPublishBean setContext(String context) {
        this.context = context;
        return this;
    }

    public DynamicPublishBean setImgurl(String imgurl) {
        this.imgurl = imgurl;
        return this;
    }

    public DynamicPublishBean setModelId(String modelId) {
        this.modelId = modelId;
        return this;
    }

    /**
     * These are private fields with fixed initial values and no setters or getters in this class.
     */
    private String appVer = "10.1.0";
    private int plat = 1;
}
