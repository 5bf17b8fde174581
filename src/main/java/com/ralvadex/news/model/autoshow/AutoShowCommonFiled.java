package com.ralvadex.news.model.autoshow;

import com.drarono.ssp.ad.bean.AdBean;

import java.io.Serializable;

/**
 * An entry of a banner or column block: picture, title and the link it opens.
 */
public class AutoShowCommonFiled implements IAutoShowData, Serializable {
    public static final int VIEW_TYPE = 5;

    public String id;
    public String title;
    public String image;
    public String url;
    public String crgn;
    /** Set when the entry is a banner ad. */
    public transient AdBean adBean;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
