package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TopicListBean;
import com.ralvadex.news.untils.NewsRouter;

/**
 * "相关" line under a feed item: the car series, forum or topic the news belongs to, in that
 * order; a tap opens it. Hidden when the news names none of them.
 */
public class ItemBottomRelevant extends TextView implements View.OnClickListener {

    private News news;
    private NewsItemActions actions;

    public ItemBottomRelevant(Context context) {
        super(context);
        initView();
    }

    public ItemBottomRelevant(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setTextSize(12);
        setTextColor(DensityUtils2.getColor(R.color.news_color_A7A7A7));
        setPadding(0, DensityUtils2.dp2px(8.0F), 0, 0);
        setOnClickListener(this);
        setVisibility(GONE);
    }

    public void setData(News news, int position, NewsItemActions actions) {
        this.news = news;
        this.actions = actions;
        String label = null;
        if (news != null) {
            if (news.serialId > 0 && !TextUtils.isEmpty(news.serialName)) {
                label = news.serialName;
            } else if (news.forumId > 0 && !TextUtils.isEmpty(news.forumName)) {
                label = news.forumName;
            } else if (!CollectionUtils.isEmpty(news.topicList) && news.topicList.get(0) != null) {
                label = "#" + news.topicList.get(0).title + "#";
            }
        }
        if (label == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setText("相关：" + label);
        }
    }

    @Override
    public void onClick(View v) {
        if (news == null) {
            return;
        }
        Context context = getContext();
        if (news.serialId > 0 && !TextUtils.isEmpty(news.serialName)) {
            NewsRouter.openSummarize(context, String.valueOf(news.serialId), news.serialName);
        } else if (news.forumId > 0 && !TextUtils.isEmpty(news.forumName)) {
            if (context instanceof Activity) {
                NewsRouter.openForumDetail((Activity) context, news.forumId, news.forumName);
            }
        } else if (!CollectionUtils.isEmpty(news.topicList) && news.topicList.get(0) != null) {
            TopicListBean topic = news.topicList.get(0);
            NewsRouter.startTopicDetail(context, actions == null ? 0 : actions.getMode(), topic.id, topic.title);
        }
    }
}
