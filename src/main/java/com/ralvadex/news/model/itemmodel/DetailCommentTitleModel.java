package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.CommentActivity;
import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * A section title row of a detail page ("latest comments", "you may like" ...), with the comment
 * campaign and its banner image when the section has one.
 */
public class DetailCommentTitleModel implements INewDetailData {
    /** View type of the row in the detail list. */
    public static final int VIEW_TYPE = 44;

    public String title;
    /** True when the section has no comments yet. */
    public boolean isEmpty;
    public String imageUrl;
    public CommentActivity commentActivity;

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
