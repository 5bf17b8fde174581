/*
 * Community topic item for the footprints list, built on the multi-image news item. Construction
 * caps the title at two lines. Binding replaces the source with a fixed topic label and the
 * comment count with a discussion count, and a tap opens the detail page and then notifies an
 * optional FootprintsClickEventListener.
 */
package com.drarono.autoeasy.module.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.view.itemview.BaseNewsMutiView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 足迹列表中的社区话题条目
 */
public class FootprintsTopicNewsMutiView extends BaseNewsMutiView
{
    private FootprintsClickEventListener mFootprintsClickEventListener;

    public void setFootprintsClickEventListener(FootprintsClickEventListener mFootprintsClickEventListener) {
        this.mFootprintsClickEventListener = mFootprintsClickEventListener;
    }
    public FootprintsTopicNewsMutiView(Context context)
    {
        super(context);
        init();
    }

    public FootprintsTopicNewsMutiView(Context context,int from)
    {
        super(context);
         // init runs before mFromNews is assigned; init only touches the title, so this order does
         // not affect it.
         init();
        this.mFromNews = from;
    }

    public FootprintsTopicNewsMutiView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public FootprintsTopicNewsMutiView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        // Every constructor calls this, so each construction path gets the two-line title cap.
        mTitle.setMaxLines(2);
    }

    @Override
    protected void setDifData()
    {
        // The source color and label are set on every bind, whatever news is shown. For example,
        // 35 comments read as formatCount(35) followed by 人正在讨论.
        mSrc.setTextColor(SkinManager.getInstance().getColor(R.color.color_a6aab3));

        mCommentCount.setText(ResourceUtils.formatCount(mNews.getCommentCount())+ "人正在讨论" );
        mSrc.setText("社区话题");
    }

    @Override
    protected void registerOnClickListener() {
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Without bound news the tap neither opens the detail page nor notifies the
                // listener.
                if(mNews!=null){
                    goDetail();
                    if(mFootprintsClickEventListener!=null){
                        mFootprintsClickEventListener.click(mNews,mPosition);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
