package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

import java.io.Serializable;

/**
 * A related news item under a news detail page. position is its index in the whole related list
 * and reftitle the block it is shown in; both are set by the presenter.
 */
public class RecommNews implements INewDetailData, Serializable {
    /** View type of a related news row in the detail list. */
    public static final int VIEW_TYPE = 50;

    public String newsId;
    public int contentType;
    public String title;
    public String cover;
    public transient int position;
    public transient String reftitle;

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
