/*
 * Special-topic multi-image news item: it has no click listener of its own and a setter for the
 * title's read state, and it adds the organisation name after the base data.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;

public class SpMutiNewsView extends BaseNewsMutiView {
    public SpMutiNewsView(Context context) {
        super(context);
    }

    public SpMutiNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpMutiNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void registerOnClickListener() {
    }

    public void setTitleReaded(boolean isRead) {
        mTitle.setSelected(isRead);
    }

    /**
     * 设置差异数据
     */
    @Override
    protected void setDifData() {
        super.setDifData();
        setOrgname();
    }
}
