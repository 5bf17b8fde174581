package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * The "see more" row that stands for the folded related items; the adapter replaces it with them.
 * type 1 folds the related news of a news page (view type 33), any other type the recommendations
 * of a video page (view type 18). contentType is the type of the page it is on.
 */
public class RelevantNewFoldModel implements INewDetailData {
    /** View type of the fold row of related news. */
    public static final int VIEW_TYPE_NEWS = 33;
    /** View type of the fold row of video recommendations. */
    public static final int VIEW_TYPE_VIDEO = 18;

    public int type;
    public int contentType;

    @Override
    public int getViewType() {
        return type == 1 ? VIEW_TYPE_NEWS : VIEW_TYPE_VIDEO;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
    }
}
