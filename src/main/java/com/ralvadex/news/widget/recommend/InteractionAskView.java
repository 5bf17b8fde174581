/*
 * Renders a poll question: a title, a message and four fixed answer buttons inflated from
 * news_interaction_view. Its setters return the view itself so calls chain, as bindData does with
 * setAskContent and setAskMessage. getButtonArray hands the buttons to callers that label and wire
 * them by index.
 */
package com.ralvadex.news.widget.recommend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;

public class InteractionAskView extends LinearLayout {

    private Context context;
    @BindView(R.id.ask_content)
    TextView mAskContent;
    @BindView(R.id.ask_message)
    TextView mAskMessage;
    @BindView(R.id.answer1)
    Button mAskBtn;
    @BindView(R.id.answer2)
    Button mAskBtn1;
    @BindView(R.id.answer3)
    Button mAskBtn2;
    @BindView(R.id.answer4)
    Button mAskBtn3;

    public InteractionAskView(Context context) {
        super(context);
        initView(context);
    }

    public InteractionAskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InteractionAskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(this.context, R.layout.news_interaction_view, this);
        // Binding must follow inflation, since the six fields are looked up among the inflated
        // children.
        ButterKnife.bind(this);

    }

    public InteractionAskView setAskContent(String content){
        mAskContent.setText(content);
        return this;
    }

    public InteractionAskView setAskMessage(String message){
        mAskMessage.setText(message);
        return this;
    }

    /**
     * Hiding uses GONE, so a hidden button frees its space rather than leaving a gap.
     */
    public InteractionAskView setAskBtnVisible(boolean isVisible){
        mAskBtn.setVisibility(isVisible?View.VISIBLE : View.GONE);
        return this;
    }

    public InteractionAskView setAskBtn1Visible(boolean isVisible){
        mAskBtn1.setVisibility(isVisible?View.VISIBLE : View.GONE);
        return this;
    }

    public InteractionAskView setAskBtn2Visible(boolean isVisible){
        mAskBtn2.setVisibility(isVisible?View.VISIBLE : View.GONE);
        return this;
    }

    public InteractionAskView setAskBtn3Visible(boolean isVisible){
        mAskBtn3.setVisibility(isVisible?View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * A null listener is ignored rather than clearing an existing one, so these setters can only
     * replace a handler.
     */
    public InteractionAskView setAskBtnClickListener(View.OnClickListener listener){
        if(listener!=null) mAskBtn.setOnClickListener(listener);
        return this;
    }

    public InteractionAskView setAskBtn1ClickListener(View.OnClickListener listener){
        if(listener!=null) mAskBtn1.setOnClickListener(listener);
        return this;
    }

    public InteractionAskView setAskBtn2ClickListener(View.OnClickListener listener){
        if(listener!=null) mAskBtn2.setOnClickListener(listener);
        return this;
    }

    public InteractionAskView setAskBtn3ClickListener(View.OnClickListener listener){
        if(listener!=null) mAskBtn3.setOnClickListener(listener);
        return this;
    }

    /**
     * Builds a new array on each call, always four long, ordered answer1 to answer4. For callers,
     * index i is option i, and the length caps how many options InteractionAskAndAnswerView can
     * bind.
     */
    public  Button[] getButtonArray(){
        return new Button[]{mAskBtn,mAskBtn1,mAskBtn2,mAskBtn3};
    }

}
