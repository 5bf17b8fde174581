/*
 * Inflates a dismissible instruction panel into itself. Tapping the close image hides the view and
 * detaches it from its parent, if it has one. It then stores adviser_instruction as true in
 * preferences and commits.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.PreferenceUtil;

public class AdviserInstructionView extends RelativeLayout{
    public static final String VIEW_TAG = "adviser_instruction_view";

    private ImageView img_close;

    public AdviserInstructionView(Context context) {
        super(context);
        init(context,null);
    }

    public AdviserInstructionView(Context context, AttributeSet attrs ) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs) {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // RelativeLayout and findViewById on the next line finds the close image.
        LayoutInflater.from(context).inflate(R.layout.layout_adviser_instruction_view, this, true);
        img_close = (ImageView) findViewById(R.id.adsiv_close_img);
        img_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The NBSEventTraceEngine enter and exit calls bracket the click body.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                setVisibility(View.GONE);
                // Removing the view from its parent takes the panel out of the hierarchy rather
                // than only hiding it.
                ViewParent vp=getParent();
                if(vp != null && vp instanceof ViewGroup){
                    ((ViewGroup)getParent()).removeView(AdviserInstructionView.this);
                }
                PreferenceUtil.put("adviser_instruction", true);
                PreferenceUtil.commit();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
