/*
 * Fires an exposure callback once, when the window is visible and the card has data, whichever of
 * the two happens last. onWindowVisibilityChanged and setHasData test the same three flags.
 * mExposure then latches true, so later visibility changes or data updates do not fire again. The
 * callback is called without a null check, so it must be set before both conditions can hold.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 说明:监听卡片是否可视，如果可视，则应该发送曝光统计。
 */
public class VisibilityLinearLayout extends LinearLayout {

    /**
     * Set when the callback fires and never reset, so exposure is reported at most once per
     * instance.
     */
    private boolean mExposure;
    private boolean mVisible;
    private boolean mHasData;
    private IEmbedStatisticsForExposure mEmbedStatisticsForExposure;

    public VisibilityLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE or GONE clear mVisible but leave mExposure set.
        mVisible = (visibility == View.VISIBLE);

        if (mVisible && mHasData && !mExposure) {
            mExposure = true;
            mEmbedStatisticsForExposure.embedStatisticsForExposure();
        }
    }


    /**
     * 此标志表示卡片中已有数据，不再是空卡片。
     */
    public void setHasData(boolean hasData) {
        this.mHasData = hasData;
        if (mVisible && this.mHasData && !mExposure) {
            mExposure = true;
            mEmbedStatisticsForExposure.embedStatisticsForExposure();
        }
    }


    public interface IEmbedStatisticsForExposure {
        void embedStatisticsForExposure();
    }

    public void setEmbedStatisticsForExposure(IEmbedStatisticsForExposure embedStatisticsForExposure) {
        this.mEmbedStatisticsForExposure = embedStatisticsForExposure;
    }
}
