/*
 * Self-media news row. setDifData fills the source label with either a formatted publish time or
 * the media name, chosen by the source value passed to the constructor. A tap greys the title,
 * notifies up to two listeners, opens the detail page and then records a click event with source
 * 20. The adapter listener comes from a constructor, and the title-colour callback comes from
 * setOnClickColorChangedListener.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.tool.TimeFormatter;

/**
 *  微媒体
 */

public class WeMediaNewsMutiView extends BaseNewsMutiView {


    /**
     * Title-colour callback told of each tap with code "22", the news type and id; it stays null
     * until setOnClickColorChangedListener is called.
     */
    private OnClickColorChangedListener mPersonCenterTitleColorListener;


    public WeMediaNewsMutiView(Context context,int fromNews) {
        super(context);
        mFromNews = fromNews;
    }

    public WeMediaNewsMutiView(Context context, NewsAdapter.OnNewsClickListener listener ,int fromNews) {
        super(context);
        mListener = listener;
        mFromNews = fromNews;
    }


    public WeMediaNewsMutiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeMediaNewsMutiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void registerOnClickListener() {

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mNews != null) {
                    // 新闻阅读过后标题也加灰色
                    setTitleColorReaded();

                    if (mListener != null) {
                        // The adapter listener gets the fixed code "13", the recommend flag and
                        // the 0-based position.
                        mListener.onClick(mNews.getNewsId(),
                                mNews.getType(), "13", mNews.isTuijian,
                                mPosition);
                    }
                    if(mPersonCenterTitleColorListener!=null){
                        mPersonCenterTitleColorListener.onMutiClick("22",mNews.getType(),mNews.getNewsId());
                    }
                    goDetail();
                    // Tracking runs after goDetail and reports the 1-based position, e.g. index 4
                    // is sent as 5.
                    Analytics2.trackNewsClick(mNews.getNewsId(),mPosition+1,mNews.getType(),20);

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void setDifData() {
        // super runs first so the base fills the shared fields; this method then only changes
        // mSrc.
        super.setDifData();
        if(mNews!=null){
            // Source value 20 shows the publish time, and any other value shows the media name; an
            // empty value hides the label with INVISIBLE, which keeps its space in the layout.
            if(mFromNews == 20){
                // An exception from time formatting is only printed; the label then keeps the text
                // it already had.
                try {
                    if(!TextUtils.isEmpty(mNews.getPublishTime())){
                        String time = TimeFormatter.formatTime(mNews.getPublishTime());
                        mSrc.setText(time);
                    }else{
                        mSrc.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else{
                if(!TextUtils.isEmpty(mNews.getMediaName())){
                    mSrc.setText(mNews.getMediaName());
                }else{
                    mSrc.setVisibility(View.INVISIBLE);
                }
            }

        }
    }
    /**
     * Callback for taps, with a code, the news type and the news id.
     */
    public interface OnClickColorChangedListener{
        void onMutiClick(String codeParams, String typeParams, String idParams);
    }
    public void setOnClickColorChangedListener(OnClickColorChangedListener mListener){
        this.mPersonCenterTitleColorListener = mListener;
    }
    public interface EventStatistics{
        void onStatisticsClick();
    }
    private EventStatistics mEventStatistics;
    public void setEventStatistics(EventStatistics eventStatistics){
        mEventStatistics = eventStatistics;
    }
}
