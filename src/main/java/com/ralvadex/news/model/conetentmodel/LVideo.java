package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * A video in an article's body. It has a row of its own (the list plays it in place), so it builds no content view.
 */
public class LVideo implements INewDetailData {
    public static final int VIEW_TYPE = 8;

    public String videoid;
    public String title;
    public String mCoverUrl;
    public String mp4Link;
    public String duration;
    public int width;
    public int height;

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
        marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
