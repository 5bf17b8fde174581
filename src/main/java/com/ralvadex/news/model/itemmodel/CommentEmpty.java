package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.CommentActivity;
import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * The "no comments yet" row of a detail page, with the comment campaign to show above it if any.
 */
public class CommentEmpty implements INewDetailData {
    /** View type of the row in the detail list. */
    public static final int VIEW_TYPE = 42;

    public CommentActivity mCommentActivity;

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
