package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

import java.util.List;

/**
 * The recommendations block of a video detail page.
 */
public class NewRecommendModel implements INewDetailData {
    /** View type of the recommendations block in the detail list. */
    public static final int VIEW_TYPE = 49;

    public List<NewsRecommend> mList;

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
