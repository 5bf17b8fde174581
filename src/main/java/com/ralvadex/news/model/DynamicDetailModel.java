package com.ralvadex.news.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * A dynamic (a user's post) on its detail page: author, text, publish time, what sharing it sends,
 * and its counters; as a detail row it shows the author.
 */
public class DynamicDetailModel implements INewDetailData {
    public static final int VIEW_TYPE = 2;

    public UserInfo user;
    public String publishTime;
    public String content;
    public ShareData shareData;
    public StatsData statsData;

    /** The dynamic's counters and the viewer's state towards it. */
    public static class StatsData {
        /** 1: the viewer follows the author. */
        public int followType;
        public boolean ispraise;
        public int praisecount;
        public int commentscount;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
    }
}
