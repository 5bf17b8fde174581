package com.ralvadex.libinteraction_zone.model;

/** The answer to an image upload. */
public class UploadImageResp {
    public String url;
    public String fullurl;
    public int width;
    public int height;
}
