package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TopicListBean;
import com.ralvadex.news.untils.NewsRouter;

/**
 * Topic group card (话题组合, TYPE_TOPIC_GROUP): the group's title and a row of its topics; a
 * topic opens its detail page.
 */
public class TopicGroupView extends LinearLayout implements NewsItemView<INewsData> {

    private TextView titleView;
    private LinearLayout topicsLayout;
    private NewsItemActions actions;

    public TopicGroupView(Context context) {
        super(context);
        initView(context);
    }

    public TopicGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(12), DensityUtils2.dp2px(20), DensityUtils2.dp2px(12));
        titleView = new TextView(context);
        titleView.setTextSize(17);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        topicsLayout = new LinearLayout(context);
        topicsLayout.setOrientation(HORIZONTAL);
        scrollView.addView(topicsLayout);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils2.dp2px(8);
        addView(scrollView, params);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        if (!(data instanceof News)) {
            return;
        }
        News news = (News) data;
        this.actions = actions;
        titleView.setText(news.title);
        topicsLayout.removeAllViews();
        if (CollectionUtils.isEmpty(news.topicList)) {
            return;
        }
        for (final TopicListBean topic : news.topicList) {
            TextView topicView = new TextView(getContext());
            topicView.setText("#" + topic.title + "#");
            topicView.setPadding(0, 0, DensityUtils2.dp2px(12), 0);
            topicView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int from = TopicGroupView.this.actions == null ? 0 : TopicGroupView.this.actions.getMode();
                    NewsRouter.startTopicDetail(v.getContext(), from, topic.id, topic.title);
                }
            });
            topicsLayout.addView(topicView);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
