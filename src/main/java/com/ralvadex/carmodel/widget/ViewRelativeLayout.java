/*
 * Reports exposure events each time this layout's window becomes visible, in the same way as the
 * linear variant. Setters store a topic id, an ad bean and a content title, and
 * onWindowVisibilityChanged turns whichever are present into a topic event, an ad exposure and a
 * content event. It also keeps a time and index pair through setTimeIndex.
 */
package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;
import com.drarono.library.ylog.YLog;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

/**
 * Description 可见时发送事件的RelativeLayout,给广告用的．
 * 1.支持setTopicId，可见时发送topicId
 * 2.支持广告Bean，可见时交给广告SDK上报
 * 3.支持setCTitle，可见时发送内容事件
 */

public class ViewRelativeLayout extends RelativeLayout {
    private long time;
    private int index;

    /**
     * Null until set; a null or empty value suppresses the topic event.
     */
    private String topicId;
    private AdBean adBean;
    /**
     * Empty by default, which keeps the content event off until a title is supplied.
     */
    private String cTitle = "";


    public ViewRelativeLayout(Context context) {
        this(context,null);
    }

    public ViewRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        // Constructors chain down to the three-argument form, passing a null attribute set and 0
        // as the default style.
        this(context, attrs,0);
    }

    public ViewRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both values are replaced together on each call.
     */
    public void setTimeIndex(long time, int index){
        this.time=time;
        this.index=index;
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
		// Any visibility other than VISIBLE only writes a debug log. The three sends below are
		// independent, so any combination of them can fire on one visible transition.
		if (visibility== View.VISIBLE) {

            if(!TextUtils.isEmpty(topicId)){
                EventTracker.trackTopic(topicId, "1");
            }
            // 属于广告Bean啊
            if (adBean != null) {
				AdManager.getInstance().sendExposure(adBean);
            }
            // 设置了标题时发送内容事件
            if (!TextUtils.isEmpty(cTitle)) {
				// Builds and sends a fresh content-type event on every visible transition. Nothing
				// here prevents repeat sends.
				new EventTracker.EventBuilder().title(cTitle).type(Eventor.Type.CONTENT).build().send();
            }
            YLog.d("zhangsan-advert-dot","\u53ef\u89c1");
        } else {
            YLog.d("zhangsan-advert-dot","\u4e0d\u53ef\u89c1");
        }
    }
}
