package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.autoshow.AutoShowCarModel;
import com.ralvadex.news.model.autoshow.AutoShowNews;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.untils.NewsRouter;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.Collections;
import java.util.List;

/**
 * Click handling shared by the auto show (车展) cards: opening news, ads, links and car models.
 * A page overrides getDataList to hand the cards its list, and getShowMode where it reports
 * exposure in another way.
 */
public class AutoShowListener {

    public List<? extends IAutoShowData> getDataList() {
        return Collections.emptyList();
    }

    /**
     * 0 by default; in mode 1 the ad cards report their exposure on attach.
     */
    public int getShowMode() {
        return 0;
    }

    public void onNewsClick(Context context, AutoShowNews autoShowNews) {
        if (context == null || autoShowNews == null) {
            return;
        }
        News news = new News();
        news.id = String.valueOf(autoShowNews.id);
        news.type = autoShowNews.type;
        news.user = autoShowNews.user;
        news.commentCount = autoShowNews.commentCount;
        NewsRouter.openNewsByType(context, news.type, 0, news.id, 0, news);
    }

    public void onAdClick(Context context, AdBean adBean, String pageName, String eventType, int position) {
        if (!(context instanceof Activity) || adBean == null) {
            return;
        }
        AdLinkOpener.openLink((Activity) context, adBean.getUrl(), adBean);
        AdManager.getInstance().onAdExposed(adBean);
        AnalyticsTracker.getInstance().setEventName(eventType + "_content")
                .setPageName(pageName)
                .setPosition(position)
                .setEventType(eventType)
                .setCreativeId(adBean.getCreativeId()).send();
    }

    public void onItemClick(Context context, String url, int position) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        NewsRouter.openUrlWithContext(url, context);
    }

    public void onItemClick(Context context, AutoShowCarModel.AutoShowCarModelItem item, int position, String source) {
        if (context == null || item == null) {
            return;
        }
        NewsRouter.openSummarize(context, String.valueOf(item.id), item.name);
        AnalyticsTracker.getInstance().setId(item.id).setPosition(position + 1).setChannel(source).send();
    }
}
