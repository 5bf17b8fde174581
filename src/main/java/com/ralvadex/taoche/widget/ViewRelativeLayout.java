/*
 * Records an ad view through EventTracker whenever this layout's window becomes visible, using the
 * id and type given to setAdInfo, and logs each visibility change.
 */
package com.ralvadex.taoche.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvadex.carmodel.utils.EventTracker;
import com.drarono.library.ylog.YLog;
import com.drarono.ssp.ad.bean.AdBean;

public class ViewRelativeLayout extends RelativeLayout {

    /**
     * Defaults to 0, which the visibility check treats as no ad, so nothing is reported until
     * setAdInfo passes a positive id.
     */
    private long adId;
    private int adType;
    private AdBean adBean;
    private String cTitle = "";

    public ViewRelativeLayout(Context context) {
        this(context, null);
    }

    public ViewRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdInfo(long adId, int adType) {
        this.adId = adId;
        this.adType = adType;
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
        if (visibility == View.VISIBLE) {
            // An id of 0 or below skips the report; for example setAdInfo(12, 2) makes each later
            // visible change call trackAd(12, 2).
            if (adId > 0) {
                EventTracker.trackAd(adId, adType);
            }
            YLog.i("wudi-advert-dot", "可见");
        } else {
            YLog.i("wudi-advert-dot", "不可见");
        }
    }
}
