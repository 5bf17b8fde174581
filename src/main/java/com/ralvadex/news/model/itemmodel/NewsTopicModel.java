package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.TopicListBean;
import com.ralvadex.news.model.cardmodel.INewDetailData;

import java.util.List;

/**
 * The topics row of a detail page.
 */
public class NewsTopicModel implements INewDetailData {
    public static final int VIEW_TYPE = 30;

    public List<TopicListBean> mList;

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
