/*
 * A list item that shows a title string with emoji support and two actions, adding an answer and
 * showing more answers. Taps on either action go through onClick to the single
 * OnAnswerTitleClickListener when one is set; with no listener, a tap does nothing beyond the base
 * class's onClick.
 */
package com.drarono.autoeasy.widget.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.ycbaselib.tools.StringUtils;

@NBSInstrumented
public class CheyouAnswerTitleView extends BaseItemView<String>{

    private EmojiconTextView mTitleView;
    private RelativeLayout mAddAnswer;
    private LinearLayout mMoreAnswer;

    public CheyouAnswerTitleView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.answer_detail_title_view;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mTitleView = (EmojiconTextView) findViewById(R.id.title);
        mAddAnswer = (RelativeLayout) findViewById(R.id.add_answer);
        mMoreAnswer = (LinearLayout) findViewById(R.id.more_answer);
        mAddAnswer.setOnClickListener(this);
        mMoreAnswer.setOnClickListener(this);

    }

    /**
     * super.onClick runs first for every click, including clicks on the two action views, and the
     * enter and exit tracing calls wrap the whole handler.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        if (v == mAddAnswer){
            if (null != mListener){
                mListener.onAddAnswerClick();
            }
        } else if (v == mMoreAnswer){
            if (null != mListener){
                mListener.onMoreClick();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public CheyouAnswerTitleView newView(Context context) {
        return new CheyouAnswerTitleView(context);
    }

    /**
     * An empty title leaves the previously shown text in place instead of clearing it.
     */
    @Override
    protected void setData(String data, int position) {
        if (!StringUtils.isEmpty(data)){
            mTitleView.setText(data);
        }
    }

    /**
     * Holds at most one listener: setting a new one replaces the old, and null turns off both
     * actions.
     */
    private OnAnswerTitleClickListener mListener;
    public void setOnAnswerTitleClickListener(OnAnswerTitleClickListener listener){
        mListener = listener;
    }
    public interface OnAnswerTitleClickListener{
        void onAddAnswerClick();

        void onMoreClick();
    }
}
