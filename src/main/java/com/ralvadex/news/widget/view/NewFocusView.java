/*
 * Follow button built from the news_program_new_focus layout, which holds a follow TextView, a
 * followed TextView and a progress spinner. The constructors that call initView inflate the
 * layout, bind those three children and reset type to TYPE_PLAIN. setState shows and colors the
 * children for a given state, but only when type is TYPE_CHANGEABLE. getCurrentState reports the
 * state field, which setState does not write.
 */
package com.ralvadex.news.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;

public class NewFocusView extends RelativeLayout {

    public  static enum State{
        STATE_UNFOCUS ,//未关注状态
        STATE_FOCUSING, //正在关注
        STATE_FOCUSED, //已经关注状态
        STATE_ING_FOCUSED // 正在取消关注
    }

    public final static int TYPE_PLAIN=1;// 普通未关注样式
    public final static int TYPE_CHANGEABLE=2;//点击可变化的状态
    public final static int TYPE_EXTENDED=3;//扩展的文案样式
    public final static int TYPE_COMPACT=4;//精简文案样式
    public final static int REQUEST_FOCUS=1001;//去关注
    public final static int REQUEST_UNFOCUS=1002;//取消关注
    public final static int REQUEST_FOCUSING=1003;//正在关注
    public final static int DEFAULT_TYPE=TYPE_PLAIN;
    /**
     * Same value as the platform's LayoutParams.WRAP_CONTENT, and MATCH_PARENT below matches its
     * platform value of -1.
     */
    public final static int WRAP_CONTENT=-2;
    public final static int DEFAULT_FROM=2;
    public final static int MATCH_PARENT=-1;


    private int source;


    private Context context;
    @BindView(R2.id.news_program_focus)
    TextView mFocus;

    @BindView(R2.id.news_program_has_focus)
    TextView mHasFocus;

    @BindView(R2.id.news_program_focus_pb)
    ProgressBar mAttentioning;
    private int from;
    private int type;
    private String followText="关注";
    private String followedText ="已关注";
    /**
     * Public and returned by getCurrentState; only initView and direct assignment change it.
     */
    public  State state=State.STATE_UNFOCUS;

    public NewFocusView(@NonNull Context context) {
        super(context);
        // The field initializer has already run here, so the default constructors pass
        // STATE_UNFOCUS.
        initView(context,state);
    }

    public NewFocusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,state);
    }

    public NewFocusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewFocusView(@NonNull Context context,State state) {
        super(context);
        initView(context,state);
    }


    /**
     * 设置来源
     * @param source
     */
    public void setSource(int source) {
        this.source = source;
    }

    public void setFrom(int from) {
        this.from=from;
    }

    public void setType(int type){
        this.type=type;
    }

    private void initView(Context context,State state) {
        this.context=context;
        this.state=state;
        inflate(getContext(), R.layout.news_program_new_focus, this);
        // If a parent adds this view with explicit params, those params replace these wrap_content
        // ones.
        setLayoutParams(new LayoutParams(WRAP_CONTENT,WRAP_CONTENT));
        ButterKnife.bind(this);
        mAttentioning.setIndeterminateDrawable(DensityUtils2.getDrawable(R.drawable.news_focus_button_action_process_white));
        // Every initView resets type to TYPE_PLAIN, so callers must call setType(TYPE_CHANGEABLE)
        // afterward for setState to have any effect.
        setType(DEFAULT_TYPE);

    }

    /**
     * 传入当前状态
     * @param currentState 当前状态
     */
    public void setState(State currentState) {

        // For any other type, setState changes nothing.
        if(type==TYPE_CHANGEABLE) {//可以点击时状态切换文案变化
            if(currentState==State.STATE_UNFOCUS) {//未关注
                mFocus.setTextColor(DensityUtils2.getColor(R.color.news_color_3377FF));
                mAttentioning.setVisibility(GONE);
                mHasFocus.setVisibility(GONE);
                mFocus.setVisibility(VISIBLE);
            } else if(currentState==State.STATE_FOCUSED) {//已经关注
                mAttentioning.setVisibility(GONE);
                mFocus.setVisibility(GONE);
                mHasFocus.setTextColor(DensityUtils2.getColor(R.color.news_color_cccccc));
                mHasFocus.setVisibility(VISIBLE);
            } else {
                mFocus.setTextColor(DensityUtils2.getColor(R.color.news_color_00000000));
                mHasFocus.setTextColor(DensityUtils2.getColor(R.color.news_color_00000000));
                mAttentioning.setVisibility(VISIBLE);
            }
        }
    }


    /**
     *  获取当前状态
     * @return 返回当前状态
     */
    public State getCurrentState() {
        // Returns the state given to initView or assigned to the public field, not the last value
        // passed to setState.
        return  state;
    }

}
