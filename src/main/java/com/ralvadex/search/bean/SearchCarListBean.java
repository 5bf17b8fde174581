package com.ralvadex.search.bean;

import java.util.List;

/**
 * A group of serials of a master brand card.
 */
public class SearchCarListBean {
    public String groupName;
    public List<SearchCarBean> list;
}
