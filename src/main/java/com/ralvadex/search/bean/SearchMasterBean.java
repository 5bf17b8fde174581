package com.ralvadex.search.bean;

import java.util.List;

/**
 * The master brand card of the results with its serials.
 */
public class SearchMasterBean {
    public String id;
    public String name;
    public String logoUrl;
    public int saleCarCount;
    public List<SearchCarListBean> serialList;
}
