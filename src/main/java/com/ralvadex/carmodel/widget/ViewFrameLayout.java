package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.utils.EventTracker;
import com.drarono.ssp.ad.bean.AdBean;

/**
 * Holds an ad banner of the car-model pages and reports its exposure, under the tracking title
 * set with setCTitle, each time its window becomes visible while an ad is bound.
 */
public class ViewFrameLayout extends FrameLayout {

    private AdBean adBean;
    private String cTitle = "";

    public ViewFrameLayout(Context context) {
        this(context, null);
    }

    public ViewFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdBean(AdBean adBean) {
        this.adBean = adBean;
    }

    public void setCTitle(String cTitle) {
        this.cTitle = cTitle;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE && adBean != null) {
            EventTracker.trackExposure(cTitle);
        }
    }
}
