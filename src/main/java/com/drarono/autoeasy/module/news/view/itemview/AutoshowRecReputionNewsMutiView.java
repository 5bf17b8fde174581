/*
 * Multi-picture list item for owner reviews that holds a refresh callback from the headline
 * fragment. It finds the guess-like views in init and crops the left picture to fill its bounds.
 * setDifData sets a grey source colour and a comment count with a reply suffix. When the news has
 * label 16, the bottom media entry and divider are shown and tapping the entry triggers the
 * refresh callback; otherwise those views are hidden.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * @Description 车友口碑单文
 */

public class AutoshowRecReputionNewsMutiView extends BaseNewsMutiView {

    private NewsHeadLineFragment.RefreshCallback mHeadLineTagListener;

    public AutoshowRecReputionNewsMutiView(Context context) {
        super(context);
        init();
    }

    /**
     * init runs before the listeners and the category are stored, and it reads none of them.
     */
    public AutoshowRecReputionNewsMutiView(Context context, int cate, NewsAdapter.OnNewsClickListener theListener, NewsHeadLineFragment.RefreshCallback headLineTagListener) {
        super(context);
        init();
        mListener = theListener;
        mHeadLineTagListener = headLineTagListener;
        mFromNews = cate;
    }

    public AutoshowRecReputionNewsMutiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoshowRecReputionNewsMutiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Limits the title to two lines and finds the views in the layout built by the base
     * constructor.
     */
    private void init() {
        mTitle.setMaxLines(2);
        mGuessLikeRoot = (RelativeLayout) findViewById(R.id.layout_guess_root);
        mBlockDes = (TextView) findViewById(R.id.tv_block_des);
        mRecommendChange = (TextView) findViewById(R.id.tv_recommend_change);
    }

    @Override
    protected void setDifData() {
        mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.gray_cccccc));
        mCommentCount.setText(ResourceUtils.formatCount(mNews.getCommentCount()) + "回复");
        // The source text is replaced only when it is non-empty, so an empty source leaves the
        // previous text on a recycled view.
        if (!TextUtils.isEmpty(mNews.getSrc())) {
            mSrc.setText(mNews.getSrc());
        }
    }

    @Override
    public void initBottomInfo() {
        super.initBottomInfo();
        // Label 16 selects the media-entry branch. Unlike the plain multi-picture item, this
        // branch makes the divider visible.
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
        mDevider.setVisibility(View.VISIBLE);
        mShadowTop.setVisibility(View.GONE);

        mGoMediaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The callback is read at tap time, so when none was passed in, the tap does
                // nothing.
                if (mHeadLineTagListener != null) {
                    mHeadLineTagListener.onRefreshTriggered();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void setThreePicsScaleType(ImageView mPicLeft) {
        // Center crop fills the image bounds and cuts off any overflow instead of letterboxing.
        mPicLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void registerOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the item read, notifies the listener, then opens the detail page. All of
                // this is skipped when no news is bound.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mNews != null) {
                    setTitleColorReaded();
                    if (null != mListener) {
                        mListener.onClick(mNews.getNewsId(), mNews.getType(), "30", mNews.isTuijian, mPosition);
                    }
                    goDetail();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

}
