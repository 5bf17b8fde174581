package com.ralvadex.search.bean;

import java.util.List;

/**
 * The author card of the results: the author and some of their works.
 */
public class SearchYchUserBean {
    public SearchResultUserBean user;
    public List<SearchInformationBean> newsList;
}
