/*
 * Compound view that inflates a description layout into itself, shows text given to setDesc, and
 * posts a DescClickEvent on the default RxBus when its click area is tapped. Each of the three
 * constructors calls init, so descView is found before setDesc can run.
 */
package com.drarono.autoeasy.module.shortvideo.fragment;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fxmaxlove.xzr.rxbus.RxBus;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;

public class DetailDescView extends ConstraintLayout
{
    private String desc;
    private TextView descView;
    
    public DetailDescView(final Context context) {
        super(context);
        this.init(context);
    }
    
    private void init(final Context context) {
        // Attaching to this view makes the layout's views children of this ConstraintLayout, so
        // initViews can find them on this.
        LayoutInflater.from(context).inflate(R.layout.detail_desc_layout, this, true);
        this.initViews();
    }
    
    public DetailDescView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }
    
    public DetailDescView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }
    
    private void initViews() {
        this.findViewById(R.id.ll_desc_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Enter and exit calls bracket the event post so the click is traced around it.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                RxBus.getDefault().post(new DescClickEvent());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        this.descView = (TextView)this.findViewById(R.id.tv_desc_text);
    }
    
    public void setDesc(final String desc) {
        // The string is kept apart from the TextView so getDesc returns exactly the last value
        // passed in.
        this.desc = desc;
        this.descView.setText(desc);
    }
    
    public String getDesc() {
        return this.desc;
    }
    
    /**
     * Carries no data; subscribers learn only that a description area was tapped.
     */
    public static class DescClickEvent
    {
    }
}
