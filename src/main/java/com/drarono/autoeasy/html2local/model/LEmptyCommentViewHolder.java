/*
 * Creates an LEmptyCommentView for a list row and hands it the listener from an
 * LEmptyCommentModle.
 */
package com.drarono.autoeasy.html2local.model;

import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.html2local.widget.LEmptyCommentView;
import com.drarono.autoeasy.inteface.ItemViewHolder;

public class LEmptyCommentViewHolder implements ItemViewHolder
{
    private LEmptyCommentView mView;

    @Override
    public View initView(ViewGroup parent)
    {
        mView = new LEmptyCommentView(parent.getContext());
        return mView;
    }

    @Override
    public void setData(Object data)
    {
        // Other data is ignored; initView must have run first, since mView is set there.
        if (data instanceof LEmptyCommentModle) {
            mView.setOnCommentListener(((LEmptyCommentModle) data).mListener);
        }
    }
}
