package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * The forums block of a detail page; mModel holds the forums with their posts.
 */
public class ForumItemModel implements INewDetailData {
    /** View type of the forums block in the detail list. */
    public static final int VIEW_TYPE = 32;

    public ForumModel mModel;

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
