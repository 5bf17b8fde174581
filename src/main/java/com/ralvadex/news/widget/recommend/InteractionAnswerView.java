/*
 * Inflates a fixed layout into itself and hands out its bound child views for callers to fill. The
 * layout has four repeated slots, each a RelativeLayout with a title TextView, a ProgressBar, a
 * count TextView and an ImageView, plus several standalone text views. Every constructor runs
 * init, which inflates, binds the annotated fields through ButterKnife and sets RecyclerView
 * layout params.
 */
package com.ralvadex.news.widget.recommend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.R2;

public class InteractionAnswerView extends LinearLayout {

    /**
     * Stored by setIndex and returned by getIndex; nothing else in this view reads it.
     */
    private int index;
    private Context context;

    public InteractionAnswerView(Context context) {
        super(context);
        init(context);
    }

    public InteractionAnswerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InteractionAnswerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * These fields stay null until ButterKnife.bind in init assigns them, and they are null again
     * after the binding's unbind.
     */
    @BindView(R2.id.next_ask) TextView mNextAsk;

    @BindView(R2.id.close_ask) TextView mCloseAsk;

    @BindView(R2.id.ask_content) TextView mAnswerContent;

    @BindView(R2.id.answer_message) TextView mAnswerMessage;

    @BindView(R2.id.answer_endtime) TextView mEndTime;

    @BindView(R2.id.answer_message_txt) TextView mTimeTxt;

    @BindView(R2.id.answer_layout) RelativeLayout mLayout;

    @BindView(R2.id.answer_layout2) RelativeLayout mLayout1;

    @BindView(R2.id.answer_layout3) RelativeLayout mLayout2;

    @BindView(R2.id.answer_layout4) RelativeLayout mLayout3;

    @BindView(R2.id.answer_title1) TextView mAnswerTxt;

    @BindView(R2.id.answer_title2) TextView mAnswerTxt1;

    @BindView(R2.id.answer_title3) TextView mAnswerTxt2;

    @BindView(R2.id.answer_title4) TextView mAnswerTxt3;

    @BindView(R2.id.progress1) ProgressBar mProgress;

    @BindView(R2.id.progress2) ProgressBar mProgress1;

    @BindView(R2.id.progress3) ProgressBar mProgress2;

    @BindView(R2.id.progress4) ProgressBar mProgress3;

    @BindView(R2.id.answer_count1) TextView mAnswerCount;

    @BindView(R2.id.answer_count2) TextView mAnswerCount1;

    @BindView(R2.id.answer_count3) TextView mAnswerCount2;

    @BindView(R2.id.answer_count4) TextView mAnswerCount3;

    @BindView(R2.id.answer_point1) ImageView mPoint1;

    @BindView(R2.id.answer_point2) ImageView mPoint2;

    @BindView(R2.id.answer_point3) ImageView mPoint3;

    @BindView(R2.id.answer_point4) ImageView mPoint4;

    private void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated children to this view, and it has to come
        // before bind, which looks the ids up in that tree.
        inflate(this.context, R.layout.news_interaction_answer_view, this);
        ButterKnife.bind(this);
        // Full width and wrap-content height, replacing any params set from attributes, so the
        // view fits a vertical RecyclerView item.
        this.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }


    public void setIndex(int mindex) {
        index = mindex;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Each getter builds a new four-element array in the same slot order, so one index picks one
     * slot across all of them: index 2 gives answer_layout3, answer_title3, progress3,
     * answer_count3 and answer_point3.
     */
    public RelativeLayout[] getLayout() {
        return new RelativeLayout[]{mLayout, mLayout1, mLayout2, mLayout3};
    }

    public TextView[] getAmswer() {
        return new TextView[] {mAnswerTxt, mAnswerTxt1, mAnswerTxt2, mAnswerTxt3};
    }

    public ProgressBar[] getProgressbar() {
        return new ProgressBar[] {mProgress, mProgress1, mProgress2, mProgress3};
    }

    public TextView [] getMessageCount () {
        return new TextView[]{mAnswerCount, mAnswerCount1, mAnswerCount2, mAnswerCount3};
    }

    public ImageView [] getPoint(){
        return new ImageView[]{mPoint1,mPoint2,mPoint3,mPoint4};
    }

    public InteractionAnswerView getSelf(){
        return  this;
    }
}
