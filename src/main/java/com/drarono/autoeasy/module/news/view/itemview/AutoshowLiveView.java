/*
 * Live-stream list item that adds one step to the base binding: after the base setData stores the
 * news, it calls initDifView. Its static click hook does nothing.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;

import com.drarono.ycbaselib.datebase.model.HeadNews;

/**
 * 直播
 *
 */


public class AutoshowLiveView extends BaseLiveItemView{

    public AutoshowLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoshowLiveView(Context context) {
        super(context);
    }

    @Override
    public void setData(int position, HeadNews news) {
        super.setData(position, news);
        initDifView();
    }

    @Override
    protected void staticOnclick() {
    }
}
