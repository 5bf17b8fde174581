/*
 * Multi-picture news list item that finds three extra views in the base layout, reports clicks and
 * opens the detail page. It also switches its bottom area by label. When the news carries label
 * 16, initBottomInfo shows the media entry and hides the divider, the shadow and the guess-like
 * block; otherwise all four are hidden. setDifData adds the organisation name after the base
 * binding.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;

/**
 * @Description 汽车秀单文
 */

public class AutoshowNewsMutiView extends BaseNewsMutiView {

    public AutoshowNewsMutiView(Context context) {
        super(context);
        init();
    }

    public AutoshowNewsMutiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Must run after the super constructor has built the layout, because it looks up views inside
     * this view. Every constructor calls it.
     */
    private void init() {
        mGuessLikeRoot = (RelativeLayout) findViewById(R.id.layout_guess_root);
        mBlockDes = (TextView) findViewById(R.id.tv_block_des);
        mRecommendChange = (TextView) findViewById(R.id.tv_recommend_change);
    }

    public AutoshowNewsMutiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The listener and source page are stored before init runs, and init reads neither of them.
     */
    public AutoshowNewsMutiView(Context context, NewsAdapter.OnNewsClickListener theListener, int fromPage) {
        super(context);
        mListener = theListener;
        mFromNews = fromPage;
        init();
    }


    @Override
    protected void registerOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the handler for click tracing. Exit runs even
                // when mNews is null.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mNews != null) {
                    // Steps run in this order: mark the title as read, notify the listener, then
                    // open the detail page.
                    setTitleColorReaded();
                    if (mListener != null) {
                        mListener.onClick(mNews.getNewsId(), mNews.getType(), "30", mNews.isTuijian, mPosition);
                    }
                    goDetail();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void setDifData() {
        super.setDifData();
        setOrgname();
    }

    @Override
    public void initBottomInfo() {
        super.initBottomInfo();
        // Label 16 selects the media-entry branch. Any other news, or a null one, hides all four
        // bottom views.
        if (null != mNews && mNews.hasLabel(16)) {
            initRecommendLastPView();
        } else {
            mDevider.setVisibility(View.GONE);
            mShadowTop.setVisibility(View.GONE);
            mGoMediaView.setVisibility(View.GONE);
            mGuessLikeRoot.setVisibility(View.GONE);
        }
    }

    private void initRecommendLastPView() {
        mGuessLikeRoot.setVisibility(View.GONE);
        mGoMediaView.setVisibility(View.VISIBLE);
        mDevider.setVisibility(View.GONE);
        mShadowTop.setVisibility(View.GONE);

        mGoMediaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

}
