/*
 * Binds an `LRelativeCarModle` to an `LRelativeCarView2` created in `initView`; other data types
 * are ignored.
 */
package com.drarono.autoeasy.html2local.model;

import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.inteface.ItemViewHolder;
import com.drarono.autoeasy.module.news.view.LRelativeCarView2;

public class LRelativeCarsViewHolder implements ItemViewHolder {

    private LRelativeCarView2 mView;

    @Override
    public View initView(ViewGroup parent) {
        mView = new LRelativeCarView2(parent.getContext());
        return mView;
    }

    @Override
    public void setData(Object data) {
        if (data instanceof LRelativeCarModle) {
            // The int news id is turned into text by concatenation, e.g. 1024 becomes "1024".
            mView.setViewPagerData(((LRelativeCarModle) data).mData, "" + ((LRelativeCarModle) data).mNewsId);
        }
    }
}
