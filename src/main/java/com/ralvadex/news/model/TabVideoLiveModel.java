package com.ralvadex.news.model;

import java.util.List;

/**
 * The lives of the video tab's head.
 */
public class TabVideoLiveModel {
    public List<News> list;
}
