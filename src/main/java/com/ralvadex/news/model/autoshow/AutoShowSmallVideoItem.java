package com.ralvadex.news.model.autoshow;

import com.ralvadex.news.model.UserInfo;

import java.io.Serializable;

/**
 * A small video card; two share a row.
 */
public class AutoShowSmallVideoItem implements IAutoShowData, Serializable {
    public static final int VIEW_TYPE = 12;

    public String id;
    public String title;
    public String cover;
    public String url;
    public int likeCount;
    public UserInfo user;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
