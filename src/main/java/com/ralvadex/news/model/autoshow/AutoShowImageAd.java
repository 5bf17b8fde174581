package com.ralvadex.news.model.autoshow;

import com.drarono.ssp.ad.bean.AdBean;

/**
 * A full-width picture ad between the blocks.
 */
public class AutoShowImageAd implements IAutoShowData {
    public static final int VIEW_TYPE = 14;

    public AdBean adBean;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
