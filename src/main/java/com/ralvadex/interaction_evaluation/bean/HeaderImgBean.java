package com.ralvadex.interaction_evaluation.bean;

import java.io.Serializable;

/**
 * A picture (or video cover) of an appraisal header.
 */
public class HeaderImgBean implements Serializable {
    public String firstFrame;
    public int type;
    public String fullurl;
    public int width;
    public int height;
    public int position;
    public int videoId;
}
