/*
 * Makes a RelativeLayout's height follow its width. With a positive ratio, from XML or setRatio,
 * the height is measured as exactly the width divided by the ratio.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralvadex.news.R;

public class RatioRelativeLayout extends RelativeLayout {
    /**
     * Zero or negative keeps normal measuring; the XML attribute defaults to 0.
     */
    private float ratio = 0;

    public RatioRelativeLayout(Context context) {
        // With no attributes, ratio stays 0 until setRatio is called.
        super(context);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.news_ratio_relative_layout, defStyleAttr, 0);
            ratio = typedArray.getFloat(R.styleable.news_ratio_relative_layout_news_ratio, 0);
            typedArray.recycle();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            // For example, width 1080 with ratio 1.5 gives an exact height of 720; the int cast
            // drops any fraction.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (MeasureSpec.getSize(widthMeasureSpec) / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Starts a new measure pass so the ratio takes effect.
        requestLayout();
    }
}
