/*
 * Community-topic row in the news list. init looks up the guess-like views after the base
 * constructor, and setDifData always shows the source label with a fixed community-topic text plus
 * the formatted discussion count. registerOnClickListener is empty, so this class attaches no row
 * click handler of its own.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 新闻列表页 社区话题 条目的view
 *
 */

public class TopicNewsSPMutiView extends BaseNewsMutiView {

    public TopicNewsSPMutiView(Context context) {
        super(context);
        init();
    }

    public TopicNewsSPMutiView(Context context,int fromNews) {
        super(context);
        init();
        mFromNews = fromNews;
    }

    public TopicNewsSPMutiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicNewsSPMutiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mGuessLikeRoot = (RelativeLayout) findViewById(R.id.rl_guess_like_group_rlchexi);
        mBlockDes = (TextView) findViewById(R.id.tv_guess_like_title);
        mRecommendChange = (TextView) findViewById(R.id.tv_recommend_change);
    }
    @Override
    protected void setDifData() {
        // The label is made visible on every bind, so the fixed text always shows.
        mSrc.setVisibility(View.VISIBLE);
        mCommentCount.setText(ResourceUtils.formatCount(mNews.getCommentCount()) + "人正在讨论");
        mSrc.setText("社区话题");
    }

    @Override
    protected void registerOnClickListener() {

    }

}
