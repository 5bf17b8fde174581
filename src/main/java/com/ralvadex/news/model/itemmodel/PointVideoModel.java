package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

import java.util.List;

/**
 * The recommended videos of a point video's detail page, shown as one row.
 */
public class PointVideoModel implements INewDetailData {
    public static final int VIEW_TYPE = 20;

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
