/*
 * Empty-comment list item that only carries a listener. generateView returns null, and
 * LEmptyCommentViewHolder passes mListener to an LEmptyCommentView.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.html2local.widget.LEmptyCommentView;

public class LEmptyCommentModle implements LT
{
    public LEmptyCommentView.onCommentListener mListener;

    public LEmptyCommentModle(LEmptyCommentView.onCommentListener listener)
    {
       this.mListener = listener;
    }

    @Override
    public View generateView(Context context, Object... viewInfo)
    {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams)
    {
    }

    @Override
    public int getViewType()
    {
        // View type 1 keeps it apart from comments, which use 0.
        return 1;
    }

    @Override
    public String getGroupName()
    {
        return "";
    }

    @Override
    public int getIndex()
    {
        // Index 6 sorts it after ads and comments.
        return 6;
    }

    @Override
    public int compareTo(@NonNull LT another)
    {
        return this.getIndex() - another.getIndex();
    }
}
