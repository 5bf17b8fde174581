/*
 * A list item that shows one ad as a title and up to three pictures. bind stores the AutoShowNews
 * and listener, then splits the ad's first pic url on semicolons into the item's coverImgs and
 * loads them. A click goes to onAdClick with a slot index of 4 or 5. Exposure is sent on attach
 * when the listener's show mode is 1, and from onUnexposure in any other mode.
 */
package com.ralvadex.news.widget.autoshow;

import presenter.ExposureHelper;
import presenter.ItemExposureListener;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.autoshow.AutoShowNews;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.widget.comm.ItemAdTripleImage;
import com.ralvadex.news.widget.item.AutoShowListener;
import com.ralvadex.news.comm.util.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.AdManager;

import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class ItemAutoAdTripleImage extends ItemAdTripleImage implements ItemExposureListener, AutoShowItemView<IAutoShowData> {

    /**
     * Each constructor sets this string as the view's tag.
     */
    public static final String TAG = "ItemAutoAdTripleImage";

    private AutoShowNews autoShowNews;
    private AutoShowListener itemListener;

    public ItemAutoAdTripleImage(@NonNull Context context) {
        super(context);
        initTag();
    }

    public ItemAutoAdTripleImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTag();
    }

    public ItemAutoAdTripleImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTag();
    }

    private void initTag() {
        setTag(TAG);
    }

    @Override
    public void bind(int position, IAutoShowData data, AutoShowListener listener) {
        // Null or non-AutoShowNews data returns at once and leaves the previously bound ad in
        // place.
        if (data == null || !(data instanceof AutoShowNews)) {
            return;
        }
        autoShowNews = (AutoShowNews) data;
        itemListener = listener;

        if (autoShowNews.adBean != null) {
            mTitleView.setText(autoShowNews.adBean.getTitle());
            if (autoShowNews.adBean.getPicUrls() != null && autoShowNews.adBean.getPicUrls().length > 0) {
                String[] imgs = autoShowNews.adBean.getPicUrls()[0].split(";");
                // The split result overwrites coverImgs on the bound AutoShowNews, so later
                // readers of that item see these urls. Arrays.asList returns a fixed-size list
                // backed by the array.
                autoShowNews.coverImgs = Arrays.asList(imgs);
                List<String> coverImgs = autoShowNews.coverImgs;
                int size = coverImgs.size();
                // At most three images load, one per image view, so imageViews needs at least
                // three entries. Five urls load the first three. Two urls clear the third view.
                size = size > 3 ? 3 : size;
                for (int i = 0; i < size; i++) {
                    String picUrl = coverImgs.get(i);
                    // Each picture loads with a corner radius of 0.
                    ImageLoader.loadRounded(picUrl, 0, imageViews[i]);
                }
                // Slots past the loaded count are cleared, so a view that was bound earlier with
                // more urls does not keep the old pictures in those slots.
                for (int i = size; i < 3; i++) {
                    imageViews[i].setImageDrawable(null);
                }
            }
        }
        this.itemListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit stay paired; the early return also calls onClickEventExit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (autoShowNews == null || autoShowNews.adBean == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The list ad 5 pid gives 5 and every other pid gives 6. The listener receives pos - 1, so
        // 4 or 5.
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
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Until bind has stored an ad and a listener, attaching reports nothing.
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
        // This returns in show mode 1, because in that mode attaching already reports, so each
        // mode uses one path.
        if (autoShowNews == null || autoShowNews.adBean == null || itemListener == null || itemListener.getShowMode() == 1) {
            return;
        }
        // The SDK exposure goes first, then the analytics event. A creative id that is not a
        // decimal integer makes Integer.valueOf throw. Position is 5 or 6 only for the two list ad
        // pids; otherwise it is not set.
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
