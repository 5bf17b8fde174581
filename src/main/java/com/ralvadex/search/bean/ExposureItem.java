package com.ralvadex.search.bean;

import com.drarono.ssp.ad.bean.AdBean;

/**
 * A row that reports its exposure: its id, title, item type and the ad it shows, if any.
 */
public interface ExposureItem {
    long getId();

    String getTitle();

    int getItemtype();

    AdBean getAdBean();
}
