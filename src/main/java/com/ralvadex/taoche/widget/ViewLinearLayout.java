/*
 * Reports a topic view, an ad exposure and a content event each time this layout's window becomes
 * visible. Callers set the topic id, ad bean and content title beforehand; each report is skipped
 * when its value is unset or empty.
 */
package com.ralvadex.taoche.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.data.Eventor;
import com.ralvadex.carmodel.utils.EventTracker;
import com.drarono.library.ylog.YLog;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

public class ViewLinearLayout extends LinearLayout {

    private String topicId;
    private AdBean adBean;
    /**
     * Starts empty, so no content event is sent until setCTitle gives a non-empty title.
     */
    private String cTitle = "";

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setAdBean(AdBean adBean) {
        this.adBean = adBean;
    }

    public void setCTitle(String cTitle) {
        this.cTitle = cTitle;
    }

    public ViewLinearLayout(Context context) {
        this(context, null);
    }

    public ViewLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // This callback runs again on every later change, so a window that becomes visible again
        // sends all the reports again.
        if (visibility == View.VISIBLE) {
            if (!TextUtils.isEmpty(topicId)) {
                EventTracker.trackTopic(topicId, "1");
            }
            if(adBean != null){
                AdManager.getInstance().sendExposure(adBean);
            }
            if (!TextUtils.isEmpty(cTitle)) {
                new EventTracker.EventBuilder()
                        .setTitle(cTitle)
                        .setType(Eventor.Type.CONTENT)
                        .build()
                        .send();
            }
            // Both branches also write a visibility line to the log under one tag.
            YLog.i("wudi-advert-dot", "可见");
        } else {
            YLog.i("wudi-advert-dot", "不可见");
        }
    }
}
