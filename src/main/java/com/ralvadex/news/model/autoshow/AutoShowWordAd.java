package com.ralvadex.news.model.autoshow;

import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

/**
 * The row of text ads.
 */
public class AutoShowWordAd implements IAutoShowData {
    public static final int VIEW_TYPE = 13;

    public List<AdBean> mAdList;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
