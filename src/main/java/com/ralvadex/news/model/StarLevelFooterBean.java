package com.ralvadex.news.model;

import java.util.List;

/**
 * The star rating block under an article or video: the levels the rating dialog offers, the
 * viewer's result once rated, and the number of ratings. starCount and starDialogCount hold the
 * stars the viewer just picked in the list and in the dialog.
 */
public class StarLevelFooterBean {
    public String id;
    public List<StarLevelBean> starList;
    public StarLevelBean starResult;
    public int totalCount;
    public int starCount;
    public int starDialogCount;
}
