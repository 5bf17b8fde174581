/*
 * Binds `LCommentModle` data to an `LNewsCommentMsgView` built in `initView`; `setData` ignores
 * any other object type.
 */
package com.drarono.autoeasy.html2local.model;

import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.html2local.widget.LNewsCommentMsgView;
import com.drarono.autoeasy.inteface.ItemViewHolder;

public class LNewsCommentViewHolder implements ItemViewHolder {

    private LNewsCommentMsgView mView;

    @Override
    public View initView(ViewGroup parent) {
        mView = new LNewsCommentMsgView(parent.getContext());
        return mView;
    }

    @Override
    public void setData(Object data) {
        if (data instanceof LCommentModle) {
            // The comment data, its type and its listener are set first, then the model's `mCtype`
            // is applied to the same view.
            mView.setDate(((LCommentModle) data).mData, ((LCommentModle) data).mType, ((LCommentModle) data).mListener);
            mView.setCType(((LCommentModle) data).mCtype);
        }
    }
}
