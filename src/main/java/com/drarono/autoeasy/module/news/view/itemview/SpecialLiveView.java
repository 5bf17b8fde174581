/*
 * Live list item whose click hook records one news-click event with the news id, the 1-based
 * position (index 0 becomes 1), the news type and source 11.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;

import com.drarono.analytics.Analytics2;

public class SpecialLiveView extends BaseLiveItemView {

    public SpecialLiveView(Context context) {
        super(context);
    }

    public SpecialLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    protected void staticOnclick() {
        Analytics2.trackNewsClick(mNews.getNewsId(),mPosition+1,mNews.getType(), 11);
    }
}
