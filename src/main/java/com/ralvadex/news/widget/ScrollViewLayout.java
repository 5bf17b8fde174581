/*
 * Caps a ScrollView's height at the news_scroll_height value from XML, converted from dp, so short
 * content wraps and taller content scrolls.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;

public class ScrollViewLayout extends ScrollView{

    private int scrollHeight;

    /**
     * Reads no attributes, so scrollHeight stays 0 and the view measures to zero height.
     */
    public ScrollViewLayout(Context context) {
        super(context);
    }

    public ScrollViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ScrollViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.news_scrollview);
        scrollHeight = attributes.getInteger(R.styleable.news_scrollview_news_scroll_height, 0);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded: the AT_MOST limit is always the converted
        // attribute, so 150 becomes dp2px(150) px whatever the parent allows.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                DensityUtils2.dp2px((float) scrollHeight), View.MeasureSpec.AT_MOST));
    }
}
