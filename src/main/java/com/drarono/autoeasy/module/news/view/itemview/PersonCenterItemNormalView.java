/*
 * Shows one news entry in the personal center list with its publish time, title, comment count and
 * cover image. For types "4", "2" and "8" it also shows duration and a play count. A tap marks the
 * title read and, if an OnClickColorChangedListener is set and the type is non-empty, maps the
 * news type to a page type for it. It then logs a click through Analytics2 and opens the detail.
 * setData stores the item, position and user id that the click handler reads.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 个人中心详情item view
 */

public class PersonCenterItemNormalView extends BaseNewsNormalView
{
    /**
     * Optional; it comes from the first constructor or the setter, and while it is null the click
     * skips only this callback.
     */
    private OnClickColorChangedListener mPersonCenterTitleColorListener;//点击title变色 发送事件

    /**
     * None of these constructors sets mListener or looks up extra views; clicks depend only on the
     * fields set here and in setData.
     */
    public PersonCenterItemNormalView(Context context, OnClickColorChangedListener listener)
    {
        super(context);

        mPersonCenterTitleColorListener = listener;
    }

    public PersonCenterItemNormalView(Context context, int fromNews)
    {
        super(context);
        mFromNews = fromNews;
    }

    public PersonCenterItemNormalView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PersonCenterItemNormalView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setOnClickColorChangedListener(
            OnClickColorChangedListener personCenterTitleColorListener)
    {
        this.mPersonCenterTitleColorListener = personCenterTitleColorListener;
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
                if (mNews != null)
                {
                    setTitleColorReaded();
                    // An empty type skips the callback but not the analytics or navigation below.
                    if (mPersonCenterTitleColorListener != null && !TextUtils.isEmpty(mNews.getType()))
                    {
                        String commonType = "";
                        // Types "23" and "21" map to "13" and all others to "22"; for example type
                        // "21" gives "13" and type "5" gives "22".
                        if(TextUtils.equals(mNews.getType(), "23")||TextUtils.equals(mNews.getType(), "21")){
                            commonType =  "13";
                        }else{
                            commonType =  "22";

                        }
                        mPersonCenterTitleColorListener.onNormalClick(commonType,mNews.getType(),mNews.getNewsId());
                    }

                    staticClickEvent();
                    goNewsDetail();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void staticClickEvent()
    {
        // The position argument is always -1 and the last argument 25, whatever mPosition holds.
        Analytics2.trackNewsClick(mNews.getNewsId(), -1, mNews.getType(), 25);
    }

    public void setData(HeadNews data, int position, int userId)
    {
        // A null item changes nothing: mUserId, mNews, mPosition and every view keep the previous
        // binding.
        if(data != null)
        {
            mUserId = userId;
            mNews = data;
            mPosition = position;

            // Duration and play count are written only for these three types; for any other type
            // mVideoDur and mAssistInfo3 are not touched here.
            if (!TextUtils.isEmpty(data.getType()) && (TextUtils.equals(data.getType(),"4")||
                    TextUtils.equals(data.getType(),"2")||TextUtils.equals(data.getType(),"8"))) {
                mVideoDur.setText(mNews.getDuration());
                // The play count is the formatCount result followed by the "播放" suffix.
                mAssistInfo3.setText(ResourceUtils.formatCount(mNews.getTotalvisit()) + "播放");
            }

            // An empty publish time or a formatting exception leaves mSrc unchanged, and because
            // the exception is caught the title, comment count and image are still set below.
            try
            {
                if(!TextUtils.isEmpty(data.getPublishTime()))
                {  //发布时间
                    mSrc.setText(TimeFormatter.formatTime(data.getPublishTime()));
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            mTitle.setText(data.getTitle());
            setCommentCount(mAssistInfo2, data.getCommentCount());
            setImageAuto(data.getPicCover());
        }
    }

    public interface OnClickColorChangedListener
    {
        /**
         * pageType receives the mapped value ("13" or "22") and newsType the raw news type.
         */
        void onNormalClick(String pageType,String newsType,String newsId);
    }
}
