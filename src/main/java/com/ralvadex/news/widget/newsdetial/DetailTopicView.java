package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.view.View;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.TopicListBean;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.itemmodel.NewsTopicModel;
import com.ralvadex.news.untils.NewsRouter;

/**
 * The topics an article belongs to (NewsTopicModel); a topic opens its page.
 */
public class DetailTopicView extends DetailCardView {
    private NewsTopicModel model;

    public DetailTopicView(Context context) {
        super(context, "DetailTopicView");
        titleView.setText("相关话题");
    }

    @Override
    public void setDataToView(int position, INewDetailData data, NewsDetailHelper helper) {
        if (!(data instanceof NewsTopicModel)) {
            return;
        }
        this.model = (NewsTopicModel) data;
        this.helper = helper;
        this.position = position;
        itemsLayout.removeAllViews();
        if (CollectionUtils.isEmpty(model.mList)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (final TopicListBean topic : model.mList) {
            addItem(null, "#" + topic.title + "#", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsRouter.startTopicDetail(getContext(), 0, topic.id, topic.title);
                    AnalyticsTracker.getInstance().setId(topic.id).setModule("xiangguanhuati").send();
                }
            });
        }
    }

    /**
     * The card came into view again: its topics are reported anew.
     */
    public void refresh() {
        reportExposure();
    }

    public void reportExposure() {
        if (model == null || CollectionUtils.isEmpty(model.mList)) {
            return;
        }
        for (int i = 0; i < model.mList.size(); i++) {
            AnalyticsTracker.getInstance().setId(model.mList.get(i).id).setModule("xiangguanhuati")
                    .setPosition(i + 1).trackShow();
        }
    }
}
