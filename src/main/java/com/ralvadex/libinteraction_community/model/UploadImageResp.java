/*
 * Upload result with two URL strings, url and fullurl, plus the image size.
 */
package com.ralvadex.libinteraction_community.model;

public class UploadImageResp {

    public String url;
    public int width;
    public int height;
    public String fullurl;
}
