/*
 * Field-less detail-list item reporting view type 0; it returns no view and leaves layout params
 * untouched, so only its class and type set it apart.
 */
package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * 新闻列表加载更多的
 */
public class NewsLoadMoreModel implements INewDetailData{
    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams lp) {

    }
}
