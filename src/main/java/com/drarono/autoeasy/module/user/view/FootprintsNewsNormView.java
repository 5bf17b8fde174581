/*
 * Single-image news item for the footprints list. Its setData binds the title, source, comment
 * count and cover image directly, plus duration and play count for video-like types. A tap opens
 * the news detail before notifying an optional FootprintsClickEventListener with the bound news
 * and position.
 */
package com.drarono.autoeasy.module.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.module.news.view.itemview.BaseNewsNormalView;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class FootprintsNewsNormView extends BaseNewsNormalView {
    private FootprintsClickEventListener mFootprintsClickEventListener;

    public void setFootprintsClickEventListener(FootprintsClickEventListener mFootprintsClickEventListener) {
        this.mFootprintsClickEventListener = mFootprintsClickEventListener;
    }
    public FootprintsNewsNormView(Context context) {
        super(context);
        init();
    }
    public FootprintsNewsNormView(Context context, int mFromNews) {
        super(context);
        this.mFromNews = mFromNews;
        init();
    }

    public FootprintsNewsNormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FootprintsNewsNormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){

    }

    @Override
    protected void regeisterOnClickListener() {
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Without bound news the tap is ignored entirely.
                if(mNews!=null){
                    goNewsDetail();
                    if(mFootprintsClickEventListener!=null){
                        mFootprintsClickEventListener.click(mNews,mPosition);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Stores the news and position first so click handling uses them. A null news is still stored,
     * and the displayed views are left unchanged.
     */
    public void setData(HeadNews mNews, int mPosition) {
        this.mNews = mNews;
        this.mPosition = mPosition;
        if (mNews != null) {
            setOrgName();
            this.mSrc.setText(mNews.getSrc());
            this.mTitle.setText(mNews.getTitle());
            this.setCommentCount(mAssistInfo2,mNews.getCommentCount());
            // Only types "4", "2" and "8" fill the duration and play count, e.g. 1200 visits show
            // as formatCount(1200) followed by 播放. Other types leave those two views as they were,
            // so a reused item can keep its earlier text.
            if (!TextUtils.isEmpty(mNews.getType()) && (TextUtils.equals(mNews.getType(), "4") || TextUtils.equals(mNews.getType(), "2") || TextUtils.equals(mNews.getType(), "8"))) {
                this.mVideoDur.setText(mNews.getDuration());
                this.mAssistInfo3.setText(ResourceUtils.formatCount(mNews.getTotalvisit())+"播放");
            }
            setImageAuto(mNews.getPicCover());
        }
    }

}
