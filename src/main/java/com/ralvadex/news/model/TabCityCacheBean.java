/*
 * Wraps one list of News items under the field list.
 */
package com.ralvadex.news.model;

import java.util.List;

public class TabCityCacheBean {
    public List<News> list;
}
