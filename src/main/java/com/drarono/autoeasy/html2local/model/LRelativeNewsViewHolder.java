/*
 * Binds an `LRelativeNewsModle` to an `LRelativeNewsView` created in `initView`, passing its list
 * and int news id unchanged; other data types are ignored.
 */
package com.drarono.autoeasy.html2local.model;

import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.html2local.widget.LRelativeNewsView;
import com.drarono.autoeasy.inteface.ItemViewHolder;

public class LRelativeNewsViewHolder implements ItemViewHolder {

    private LRelativeNewsView mView;

    @Override
    public View initView(ViewGroup parent) {
        mView = new LRelativeNewsView(parent.getContext());
        return mView;
    }

    @Override
    public void setData(Object data) {
        if (data instanceof LRelativeNewsModle) {
            mView.setData(((LRelativeNewsModle) data).mData, ((LRelativeNewsModle) data).mNewsId);
        }
    }
}
