/*
 * Search-result variant of the multi-image news item: it registers no click listener of its own
 * and shows the publish time in the source field.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;

import com.drarono.autoeasy.tool.TimeFormatter;

public class SearchNewsMutiNewsView extends BaseNewsMutiView {
    public SearchNewsMutiNewsView(Context context) {
        super(context);
    }

    public SearchNewsMutiNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchNewsMutiNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void registerOnClickListener() {

    }

    @Override
    protected void setDifData() {
        super.setDifData();
        // The base data is set first; the source field then gets the formatted publish time,
        // capped at 10 ems.
        mSrc.setMaxEms(10);
        mSrc.setText(TimeFormatter.formatTime(mNews.getPublishTime()));
    }
}
