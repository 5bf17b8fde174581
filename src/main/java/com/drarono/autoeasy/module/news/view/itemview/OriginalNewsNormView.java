/*
 * Shows one news entry as a list row that hides the top shadow, bottom row, top row and divider,
 * and shows only publish time, title, comment count and cover image. Every constructor ends in
 * init, which looks up the top-row views that setData later hides. A tap marks the title as read,
 * reports to the OnNewsClickListener with a fixed third argument of "30", then opens the detail.
 * setData must bind a non-null item first, because the click handler ignores a null mNews.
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
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.TimeUtils;

public class OriginalNewsNormView extends BaseNewsNormalView
{
    private NewsHeadLineFragment.RefreshCallback mHeadLineTagListener;

    public OriginalNewsNormView(Context context)
    {
        super(context);
        init();
    }

    /**
     * The listener and fromNews are assigned only after super(context) returns, so nothing the
     * base constructor runs can see them yet.
     */
    public OriginalNewsNormView(Context context, NewsAdapter.OnNewsClickListener listener, int fromNews)
    {
        super(context);
        mListener = listener;
        mFromNews = fromNews;
        init();
    }

    public OriginalNewsNormView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public OriginalNewsNormView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The lookups search this view's children, so they only find the rows once the base
     * constructor has added its layout; setData calls setVisibility on all four without a null
     * check.
     */
    private void init()
    {
        mTopRoot = (RelativeLayout) findViewById(R.id.top_root);
        mTopDes = (TextView) findViewById(R.id.top_des);
        mTopAct = (TextView) findViewById(R.id.top_act);
        mDivision = findViewById(R.id.division);
    }

    @Override
    protected void regeisterOnClickListener()
    {
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A tap before any data is bound, or after null was bound, only enters and exits
                // the click trace.
                if (mNews != null)
                {
                    setTitleColorReaded();//标题文本变色为已读颜色
                    // The third argument is fixed here, whereas PicNewsMutiView forwards its mType
                    // and QANewsMutiView passes "0".
                    if (mListener != null)
                        mListener.onClick(mNews.getNewsId(),mNews.getType(), "30",mNews.isTuijian,mPosition);

                    goNewsDetail();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setData(HeadNews data, int position)
    {
        mNews = data;
        mPosition = position;
        // A null item still replaces mNews and mPosition, so later taps do nothing while the views
        // keep the previous item's text.
        if (mNews != null)
        {
            mShadowTop.setVisibility(View.GONE);
            mBottomRoot.setVisibility(View.GONE);
            mTopRoot.setVisibility(View.GONE);
            mDivision.setVisibility(GONE);

            // The source line is capped at 10 ems because it holds only the formatted publish time
            // here.
            mSrc.setMaxEms(10);
            mSrc.setText(TimeUtils.formatPublishTime(mNews.getPublishTime())); //发布时间
            mTitle.setText(mNews.getTitle());
            setCommentCount(mAssistInfo2, mNews.getCommentCount());
            setImageAuto(mNews.getPicCover());
        }
    }

    public void setHeadLineTagOnclickListener(NewsHeadLineFragment.RefreshCallback refreshCallback)
    {
        mHeadLineTagListener = refreshCallback;
    }
}
