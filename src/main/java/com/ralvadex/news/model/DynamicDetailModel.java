package com.ralvadex.news.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * The author row of a dynamic's detail page: the author, the publish time, and whether the viewer follows the author.
 */
public class DynamicDetailModel implements INewDetailData {
    public static final int VIEW_TYPE = 2;

    public UserInfo user;
    public String publishTime;
    public StatsData statsData;

    public static class StatsData {
        /** 1: the viewer follows the author. */
        public int followType;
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
