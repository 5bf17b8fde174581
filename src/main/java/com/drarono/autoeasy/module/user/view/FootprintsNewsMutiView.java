/*
 * Multi-image news item for the footprints list. A tap opens the detail page first and then
 * reports the news and its position to an optional FootprintsClickEventListener. Binding adds the
 * organization name on top of the base type-specific data.
 */
package com.drarono.autoeasy.module.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.module.news.view.itemview.BaseNewsMutiView;

public class FootprintsNewsMutiView extends BaseNewsMutiView {

    private FootprintsClickEventListener mFootprintsClickEventListener;

    public void setFootprintsClickEventListener(FootprintsClickEventListener mFootprintsClickEventListener) {
        this.mFootprintsClickEventListener = mFootprintsClickEventListener;
    }
    public FootprintsNewsMutiView(Context context) {
        super(context);
        init();
    }
    public FootprintsNewsMutiView(Context context, int mFromNews) {
        super(context);
        // Set after super(context), so the value is in place for later binding but not while the
        // base class is constructed.
        this.mFromNews = mFromNews;
        init();
    }

    public FootprintsNewsMutiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FootprintsNewsMutiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){

    }

    @Override
    protected void registerOnClickListener() {
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the handler so the click is traced by the
                // instrumentation; both run even when mNews is null.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With no bound news the tap neither navigates nor notifies the listener.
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

    @Override
    protected void setDifData() {
        super.setDifData();
        // Runs after the base data, so the organization name is set on top of it.
        setOrgname();
    }
}
