/*
 * Displays a multi-image news item in a list. The title is limited to two lines, and the source
 * and a "people are discussing" count line are filled by setDifData. After the base class builds
 * the bottom info, items carrying label 16 show a "go" bar and a divider. A click on that bar
 * calls the refresh callback supplied in the constructor. A click on the row marks the title read,
 * reports the item to the adapter listener with from id "30", and then opens the detail page.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class AutoshowTopicNewsMutiView extends BaseNewsMutiView {
    private NewsHeadLineFragment.RefreshCallback mHeadLineTagListener;

    public AutoshowTopicNewsMutiView(Context context) {
        super(context);
        init();
    }

    /**
     * init runs before the listener fields are set, which is harmless because it only touches
     * views. Unlike the other item views here, the refresh callback is passed in directly rather
     * than through a setter.
     */
    public AutoshowTopicNewsMutiView(Context context, int from, NewsAdapter.OnNewsClickListener listener, NewsHeadLineFragment.RefreshCallback refreshCallback) {
        super(context);
        init();
        this.mListener = listener;
        mHeadLineTagListener = refreshCallback;
        this.mFromNews = from;
    }

    public AutoshowTopicNewsMutiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoshowTopicNewsMutiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // mTitle must already be set by the superclass constructor, otherwise this call throws.
        mTitle.setMaxLines(2);
        mGuessLikeRoot = (RelativeLayout) findViewById(R.id.root_recommend);
        mBlockDes = (TextView) findViewById(R.id.tv_block_desc);
        mRecommendChange = (TextView) findViewById(R.id.tv_change_recommend);
    }

    @Override
    protected void setDifData() {
        // The comment count goes through ResourceUtils.formatCount and is followed by a Chinese
        // suffix meaning "people are discussing".
        mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.theme_gray_1));
        mCommentCount.setText(ResourceUtils.formatCount(mNews.getCommentCount()) + "人正在讨论");
        // An empty or null source leaves whatever text mSrc already shows.
        if (!TextUtils.isEmpty(mNews.getSrc())) {
            mSrc.setText(mNews.getSrc());
        }
    }

    @Override
    protected void registerOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mNews != null) {
                    setTitleColorReaded();
                    if (mListener != null) {
                        mListener.onClick(mNews.getNewsId(), mNews.getType(), "30", mNews.isTuijian, mPosition);
                    }

                    // The adapter listener is notified before navigation, so it sees the click
                    // even if goDetail leaves the screen.
                    goDetail();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void initBottomInfo() {
        // super runs first so that the visibility choices below override anything the base class
        // set.
        super.initBottomInfo();
        //推荐位末页
        if (mNews != null && mNews.hasLabel(16)) {
            initRecommendLastPView();
        } else {
            // Items without the label hide the divider, shadow, "go" bar and recommend block.
            mDevider.setVisibility(GONE);
            mShadowTop.setVisibility(GONE);
            mGoMediaView.setVisibility(GONE);
            mGuessLikeRoot.setVisibility(GONE);
        }
    }

    private void initRecommendLastPView() {
        mGuessLikeRoot.setVisibility(GONE);
        mGoMediaView.setVisibility(VISIBLE);
        // This view shows the divider for labelled items, whereas the other item views in this set
        // hide it.
        mDevider.setVisibility(VISIBLE);
        mShadowTop.setVisibility(GONE);
        mGoMediaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The callback is checked at click time, so it may be null when the view is built
                // with the shorter constructors.
                if (mHeadLineTagListener != null) {
                    mHeadLineTagListener.onRefreshTriggered();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
