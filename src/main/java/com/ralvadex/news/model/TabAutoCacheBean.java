package com.ralvadex.news.model;

import java.util.List;

/**
 * What the auto show tab caches: the focus banner and the list under it.
 */
public class TabAutoCacheBean {
    public AutoShowFocusModel autoShowFocusModel;
    public List<News> list;
}
