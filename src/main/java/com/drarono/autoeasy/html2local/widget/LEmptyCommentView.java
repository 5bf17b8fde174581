/*
 * Builds its one child in code rather than from a layout: a centred text line, 220 dp tall and as
 * wide as the parent, coloured from the current skin. A tap forwards to the listener set through
 * setOnCommentListener. With no listener set, the tap does nothing.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 暂无评论时显示的 View，点击后回调发表评论
 */
public class LEmptyCommentView extends LinearLayout implements SkinApplyImp {

    public LEmptyCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LEmptyCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LEmptyCommentView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(220f));
        
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        // The colour is read once here, so it reflects the skin active at construction.
        textView.setTextColor(SkinManager.getInstance().getColor(R.color.c9));
        textView.setText("暂无评论，点击抢沙发~");
        this.addView(textView,lp);
        
        textView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The listener is read at tap time, so it may be set or replaced at any point
                // after construction.
                if(mCommentListener!=null)
                    mCommentListener.onCommnet();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void apply() {
    }
    
    public void setOnCommentListener(onCommentListener listener){
        mCommentListener =listener;
    }
    
    
    private onCommentListener mCommentListener;
    
    /**
     * Single-method callback invoked on each tap of the placeholder text.
     */
    public interface onCommentListener{
        public void onCommnet();
    }
}
