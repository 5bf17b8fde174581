package com.ralvadex.interaction_evaluation.bean;

/**
 * A picture (or video cover) of an appraisal header.
 */
public class HeaderImgBean {
    public int type;
    public String fullurl;
    public int width;
    public int height;
    public int position;
    public int videoId;
}
