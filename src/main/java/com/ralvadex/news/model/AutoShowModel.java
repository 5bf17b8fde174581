package com.ralvadex.news.model;

import java.util.List;

/**
 * A page of the auto show tab; its first focusNum articles go to the focus banner.
 */
public class AutoShowModel {
    public List<News> list;
    public int focusNum;
}
