/*
 * A container that records an ad bean and reports an ad exposure to AdManager each time its window
 * becomes visible. A flag set with the bean can turn reporting off. Reports can repeat, because
 * every change to VISIBLE sends one.
 */
package com.ralvadex.carmodel.widget.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

public class FiltrateCarItemAdView extends FrameLayout {

    private AdBean adBean;
    /**
     * When true, visibility changes never send an exposure for the current bean.
     */
    private boolean suppressExposure;
    private final Context context;

    public FiltrateCarItemAdView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public FiltrateCarItemAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FiltrateCarItemAdView(@NonNull Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Sends nothing now; the bean is reported only on a later window visibility change.
     */
    public void setAd(AdBean adBean, boolean suppressExposure) {
        this.adBean = adBean;
        this.suppressExposure = suppressExposure;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE counts; INVISIBLE and GONE changes send nothing.
        if (visibility == VISIBLE) {
            // 广告可见,曝光
            if (adBean != null && !suppressExposure) {
                AdManager.getInstance().sendExposure(adBean);
            }
        }
    }


}
