/*
 * Large-picture news list item that binds a HeadNews directly in setData instead of through base
 * hooks. It finds the top, bottom and divider views, marks the item as read when clicked and opens
 * the news detail. When the news has label 16 it shows a bottom bar, and tapping that bar asks the
 * headline fragment to refresh through the callback set by setHeadLineTagOnclickListener. For
 * video-like types it also fills in the duration and a formatted play count.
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
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 *
 *@description 汽车秀大图
 */

public class AutoshowNewsNormView extends BaseNewsNormalView {
    /**
     * Set after construction. It stays null until setHeadLineTagOnclickListener is called, and
     * until then a tap on the bottom bar does nothing.
     */
    private NewsHeadLineFragment.RefreshCallback mHeadLineTagListener;

    public AutoshowNewsNormView(Context context) {
        super(context);
        init();
    }

    public AutoshowNewsNormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoshowNewsNormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AutoshowNewsNormView(Context context, NewsAdapter.OnNewsClickListener listener, int fromNews) {
        super(context);
        mListener = listener;
        mFromNews = fromNews;
        init();
    }
    /**
     * Relies on the base constructor having already created the layout. All four constructors call
     * it last.
     */
    private void init(){

        mTopRoot = (RelativeLayout) findViewById(R.id.layout_top_Root);
        mTopDes = (TextView) findViewById(R.id.tv_top_des);
        mTopAct = (TextView) findViewById(R.id.tv_top_act);
        mDivision = findViewById(R.id.place_holder_6);
    }

    @Override
    protected void regeisterOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mNews != null) {
                    setTitleColorReaded();
                    if (mListener != null) {
                        mListener.onClick(mNews.getNewsId(), mNews.getType(), "30", mNews.isTuijian, mPosition);
                    }
                    goNewsDetail();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * The fields are stored even when news is null. In that case no view is touched, and the old
     * content remains on screen.
     */
    public void setData(HeadNews news, int position){
        mNews = news;
        mPosition = position;
        if (null != mNews) {

            // With label 16 only the bottom bar is shown. Without it, the top, bottom, shadow and
            // divider views are all hidden.
            if (null != mNews && mNews.hasLabel(16)) {
                initRecommendLastPView();
            } else {
                mShadowTop.setVisibility(View.GONE);
                mBottomRoot.setVisibility(View.GONE);
                mTopRoot.setVisibility(View.GONE);
                mDivision.setVisibility(View.GONE);
            }

            setOrgName();
            mSrc.setText(news.getSrc());
            mTitle.setText(news.getTitle());
            setCommentCount(mAssistInfo2, news.getCommentCount());

            // Only types "4", "2" and "8" get the duration and a play count, which is
            // formatCount's text followed by a play suffix. For any other type those two views
            // keep their previous text.
            if (!TextUtils.isEmpty(news.getType()) && (TextUtils.equals(news.getType(), "4")||TextUtils.equals(news.getType(), "2")||TextUtils.equals(news.getType(), "8"))) {
                mVideoDur.setText(news.getDuration());
                mAssistInfo3.setText(ResourceUtils.formatCount(mNews.getTotalvisit()) + "播放");
            }
            setImageAuto(news.getPicCover());

        }
    }


    private void initRecommendLastPView() {
        mTopRoot.setVisibility(View.GONE);
        mBottomRoot.setVisibility(View.VISIBLE);
        mShadowTop.setVisibility(View.GONE);
        mDivision.setVisibility(View.GONE);

        // The listener is set again on every bind that has label 16. The callback field is read at
        // tap time, so a later setHeadLineTagOnclickListener call still takes effect.
        mBottomRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mHeadLineTagListener != null) {
                    mHeadLineTagListener.onRefreshTriggered();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    public void setHeadLineTagOnclickListener(NewsHeadLineFragment.RefreshCallback callback){
        mHeadLineTagListener = callback;
    }
}
