package com.ralvadex.search.bean;

import java.util.List;

/**
 * The "related searches" row in the results: a title and its words.
 */
public class CorrelationSearch {
    public String title;
    public List<String> hotList;
}
