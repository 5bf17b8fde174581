package com.ralvadex.search.bean;

import com.drarono.ssp.ad.bean.AdBean;

/**
 * One hot-search word. adBean is set when the word comes from an ad slot; type is then the slot
 * group (1 hot words, 2 sedans, 3 SUVs).
 */
public class BpAdBean {
    public String word;
    public AdBean adBean;
    public int type;
}
