/*
 * A list item that shows one ad as a title and a single rounded picture. bind stores the
 * AutoShowNews and listener, and every other callback reads them. A click goes to the listener's
 * onAdClick with a slot index of 4 or 5. How exposure is reported depends on the listener's show
 * mode: in mode 1 the report is sent when the view is attached to a window, and in any other mode
 * it is sent from onUnexposure.
 */
package com.ralvadex.news.widget.autoshow;

import presenter.ExposureHelper;
import presenter.ItemExposureListener;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.autoshow.AutoShowNews;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.ItemAdRightImage;
import com.ralvadex.news.widget.item.AutoShowListener;
import com.ralvadex.news.comm.util.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.AdManager;

@NBSInstrumented
public class ItemAutoAdRightImage extends ItemAdRightImage implements ItemExposureListener, AutoShowItemView<IAutoShowData> {

    /**
     * Each constructor sets this string as the view's tag, so every instance carries it.
     */
    public static final String TAG = "ItemAutoAdRightImage";

    private AutoShowNews autoShowNews;
    private AutoShowListener itemListener;
    private int position;

    public ItemAutoAdRightImage(Context context) {
        super(context);
        initTag();
    }

    public ItemAutoAdRightImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTag();
    }

    public ItemAutoAdRightImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTag();
    }

    private void initTag() {
        setTag(TAG);
    }

    @Override
    public void onClick(View v) {
        // The enter call must be paired with onClickEventExit on every path, which is why the
        // early return also calls the exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (autoShowNews == null || autoShowNews.adBean == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The pid picks the slot. The list ad 5 pid gives 5 and any other pid gives 6, and the
        // listener receives pos - 1, so 4 or 5.
        int pos = 5;
        if (autoShowNews.adBean.getPid() == AdSDKManager.Position.TAB_AUTOSHOW_LIST_NEWS_AD_5.getPid()) {
            pos = 5;
        } else {
            pos = 6;
        }
        itemListener.onAdClick(getContext(), autoShowNews.adBean, "", "ad_xinxiliu", pos - 1);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void bind(int position, IAutoShowData data, AutoShowListener listener) {
        // Null or non-AutoShowNews data returns at once, so the view keeps whatever the previous
        // bind stored.
        if (data == null || !(data instanceof AutoShowNews)) {
            return;
        }
        autoShowNews = (AutoShowNews) data;
        itemListener = listener;
        this.position = position;
        if (autoShowNews.adBean != null) {
            mTitleView.setText(autoShowNews.adBean.getTitle());
            if (autoShowNews.adBean.getPicUrls() != null && autoShowNews.adBean.getPicUrls().length > 0) {
                // Only the first pic url entry is used. It may hold several urls joined by
                // semicolons, and only the first is loaded: "a;b" loads "a", rounded with the
                // radius from NewsTools.
                String[] imgs = autoShowNews.adBean.getPicUrls()[0].split(";");
                ImageLoader.loadRounded(imgs[0], NewsTools.getCorneRadius(), mPicCoverView);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An attach before bind has stored an ad and a listener reports nothing.
        if (autoShowNews == null || autoShowNews.adBean == null || itemListener == null) {
            return;
        }
        //展示模式为1时在此上报曝光，其他模式由曝光回调上报。
        if (itemListener.getShowMode() == 1) {
            reportExposure();
        }
    }

    @Override
    public void onUnexposure(int pos) {
        // This path returns in show mode 1, so each show mode uses only one of the two reporting
        // paths, attach or onUnexposure.
        if (autoShowNews == null || autoShowNews.adBean == null || itemListener == null || itemListener.getShowMode() == 1) {
            return;
        }
        // The SDK exposure is sent first, then the analytics event. The creative id must be a
        // decimal integer, or Integer.valueOf throws. The position is set to 5 or 6 only for the
        // two list ad pids; any other pid sends the event without calling setPosition.
        AdManager.getInstance().sendExposure(autoShowNews.adBean);

        AnalyticsTracker instance = AnalyticsTracker.getInstance();
        instance.setId(Integer.valueOf(autoShowNews.adBean.getCreativeId()))
                .setChannel("ad_xinxiliu");

        if (autoShowNews.adBean.getPid() == AdSDKManager.Position.TAB_AUTOSHOW_LIST_NEWS_AD_5.getPid()) {
            instance.setPosition(5);
        } else if (autoShowNews.adBean.getPid() == AdSDKManager.Position.TAB_AUTOSHOW_LIST_NEWS_AD_6.getPid()) {
            instance.setPosition(6);
        }

        instance.send();
    }

    @Override
    public void onExposure(int pos) {
        ExposureHelper.dispatchExposure(this, pos);
    }

    @Override
    public boolean isExposed() {
        return ExposureHelper.canExpose(this);
    }

    @Override
    public View getView() {
        return this;
    }


    @Deprecated
    public void reportExposure() {
        AdManager.getInstance().sendExposure(autoShowNews.adBean);

        AnalyticsTracker instance = AnalyticsTracker.getInstance();
        instance.setId(Integer.valueOf(autoShowNews.adBean.getCreativeId()))
                .setPageName("ad_xinxiliu_content")
                .setChannel("xinchesudi")
                .setCardType("ad_default");

        if (autoShowNews.adBean.getPid() == AdSDKManager.Position.TAB_AUTOSHOW_NEWS_5.getPid()) {
            instance.setPosition(5);
        } else if (autoShowNews.adBean.getPid() == AdSDKManager.Position.TAB_AUTOSHOW_NEWS_6.getPid()) {
            instance.setPosition(6);
        }

        instance.send();
    }
}
