package com.ralvadex.news.model.autoshow;

import java.io.Serializable;
import java.util.List;

/**
 * The short video topics row above the small videos.
 */
public class AutoShowShortVideoColumn implements IAutoShowData, Serializable {
    public static final int VIEW_TYPE = 11;

    public String title;
    public String moreUrl;
    public List<AutoShowCommonFiled> list;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
