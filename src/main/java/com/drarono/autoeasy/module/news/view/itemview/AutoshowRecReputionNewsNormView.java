/*
 * Displays one news item as a list row with a cover image, title, source and comment count. Items
 * carrying label 16 show a bottom bar whose click calls the refresh callback set through
 * setHeadLineTagOnclickListener. A click anywhere else on the row first marks the title as read,
 * then reports the item to the adapter's click listener, then opens the detail page. Clicks do
 * nothing until setData has stored a non-null item.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;
import com.drarono.ycbaselib.datebase.model.HeadNews;

public class AutoshowRecReputionNewsNormView extends BaseNewsNormalView {
    private NewsHeadLineFragment.RefreshCallback mHeadLineTagListener;

    public AutoshowRecReputionNewsNormView(Context context) {
        super(context);
        init();
    }

    public AutoshowRecReputionNewsNormView(Context context, NewsAdapter.OnNewsClickListener listener, int fromType) {
        super(context);
        // Both listener fields are assigned before init runs, but init only looks up views, so the
        // order has no effect here.
        mListener = listener;
        mFromNews = fromType;
        init();
    }

    public AutoshowRecReputionNewsNormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoshowRecReputionNewsNormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // These lookups rely on the superclass constructor having already inflated the content,
        // and setData later calls setVisibility on these views without null checks.
        mTopRoot = (RelativeLayout) findViewById(R.id.rl_tag);
        mTopDes = (TextView) findViewById(R.id.tv_tag_desc);
        mTopAct = (TextView) findViewById(R.id.tv_tag_action);
        mDivision = findViewById(R.id.v_color_column);
    }

    @Override
    protected void regeisterOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // mNews is null before setData or after setData(null), and then a click is ignored
                // apart from the trace calls.
                if (mNews != null) {
                    setTitleColorReaded();
                    if (mListener != null) {
                        // This view passes "30" as the from id, the same value BaseLiveItemView
                        // passes when it is an AutoshowLiveView.
                        mListener.onClick(mNews.getNewsId(), mNews.getType(), "30", mNews.isTuijian, mPosition);
                    }
                    goNewsDetail();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Position and item are stored even when news is null, which leaves the row's views as they
     * were but makes later clicks no-ops.
     */
    public void setData(HeadNews news, int position) {
        mNews = news;
        mPosition = position;
        if (mNews != null) {
            // The else branch hides all four decorations, so a label 16 item bound earlier cannot
            // leave its bar showing for an item without the label.
            if (mNews.hasLabel(16)) {
                initRecommendLastPView();
            } else {
                mShadowTop.setVisibility(GONE);
                mBottomRoot.setVisibility(GONE);
                mTopRoot.setVisibility(GONE);
                mDivision.setVisibility(GONE);
            }
            mSrc.setText(news.getSrc());
            mTitle.setText(news.getTitle());
            setReplyCount(mAssistInfo2, news.getCommentCount());
            setImageAuto(news.getPicCover());
        }
    }

    /**
     * Of the four decorations only the bottom bar is made visible. Its listener reads
     * mHeadLineTagListener at click time, so the callback may be set before or after setData.
     */
    private void initRecommendLastPView() {
        mTopRoot.setVisibility(GONE);
        mBottomRoot.setVisibility(VISIBLE);
        mShadowTop.setVisibility(GONE);
        mDivision.setVisibility(GONE);
        mBottomRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (mHeadLineTagListener != null) {
                    mHeadLineTagListener.onRefreshTriggered();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setHeadLineTagOnclickListener(NewsHeadLineFragment.RefreshCallback listener) {
        mHeadLineTagListener = listener;
    }

    @Override
    protected void setPicsScaleType(ImageView view) {
        // CENTER_CROP scales the image so it covers the whole view and trims whatever overflows.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
