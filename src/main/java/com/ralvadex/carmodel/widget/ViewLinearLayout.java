/*
 * Reports exposure events each time this layout's window becomes visible, using values set
 * beforehand through the setters. The setters only store values. Nothing is sent until
 * onWindowVisibilityChanged, which can send up to three independent events: a topic event, an ad
 * exposure through the ad manager singleton, and a content event carrying the title.
 */
package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;
import com.drarono.library.ylog.YLog;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

/**
 * Description 可见时发送事件的LinearLayout,给广告用的．
 * 1.支持setTopicId，可见时发送topicId
 * 2.支持广告Bean，可见时交给广告SDK上报
 * 3.支持setCTitle，可见时发送内容事件
 */

public class ViewLinearLayout extends LinearLayout {

    /**
     * Null by default; the topic event is skipped while this is null or empty.
     */
    private String topicId;
    /**
     * Null means no ad exposure is reported.
     */
    private AdBean adBean;
    /**
     * Starts empty, so no content event is sent until a non-empty title is set.
     */
    private String cTitle = "";

    public ViewLinearLayout(Context context) {
        // Each constructor funnels into the three-argument one, with a null attribute set and a
        // default style of 0.
        this(context,null);
    }

    public ViewLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ViewLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTopicId(String topicId){
                this.topicId=topicId;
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
		// Only VISIBLE sends events; INVISIBLE and GONE only log. No flag records earlier sends,
		// so each return to VISIBLE sends the same events again.
		if (visibility== View.VISIBLE) {

            if(!TextUtils.isEmpty(topicId)){
                EventTracker.trackTopic(topicId, "1");
            }
  			// 说明是广告Bean啊
  			if (adBean != null) {
				AdManager.getInstance().sendExposure(adBean);
  			}
  			// 如果设置了标题，发送内容事件
  			if (!TextUtils.isEmpty(cTitle)) {
  				new EventTracker.EventBuilder().title(cTitle).type(Eventor.Type.CONTENT).build().send();
  			}
            YLog.d("zhangsan-advert-dot","\u53ef\u89c1");
        } else {
            YLog.d("zhangsan-advert-dot","\u4e0d\u53ef\u89c1");
        }
    }
}
