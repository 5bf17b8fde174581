package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.StarLevelFooterBean;
import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * The rating block of a detail page; starlevel stays null when the rating request failed.
 */
public class NewsStarLevelModel implements INewDetailData {
    /** View type of the rating block in the detail list. */
    public static final int VIEW_TYPE = 31;

    public StarLevelFooterBean starlevel;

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
