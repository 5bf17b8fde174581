/*
 * Binds an `LMediaInfoBottomModle` to an `LMediaInfoBottomView` created in `initView`, which must
 * run before `setData`.
 */
package com.drarono.autoeasy.html2local.model;

import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.html2local.widget.LMediaInfoBottomView;
import com.drarono.autoeasy.inteface.ItemViewHolder;

public class LMediaInfoBottomViewHolder implements ItemViewHolder {

    private LMediaInfoBottomView mView;

    @Override
    public View initView(ViewGroup parent) {
        mView = new LMediaInfoBottomView(parent.getContext());
        return mView;
    }

    @Override
    public void setData(Object data) {
        if (data instanceof LMediaInfoBottomModle) {
            LMediaInfoBottomModle d = (LMediaInfoBottomModle) data;
            // Models flagged by `update` go through `updateUser`; models only built by the
            // constructor go through `setData`.
            if (d.mIsReal) {
                mView.updateUser(d.mUser);
            } else {
                mView.setData(d.mUser);
            }
        }
    }
}
