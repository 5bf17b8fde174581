package com.drarono.autoeasy.model;

/**
 * The home page ad dialog material: the image, where a click leads, and whether to show it.
 */
public class DialogBean {
    public String sourceId;
    public boolean showFlag;
    public String image;
    public String urlSchema;
}
