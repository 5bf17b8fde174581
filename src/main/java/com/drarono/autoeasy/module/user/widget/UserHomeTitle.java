/*
 * Draws the floating title bar of a user home page: a back button, a centred title, a follow
 * button and a right-hand button, each with tap handling. setLightMode switches between two icon
 * sets and, in light mode, shows the title and, if enabled, the follow button, then fades the
 * whole bar in from transparent. setAttentionVisible and the light-mode flag together decide
 * whether the follow button shows. setTitleFocusState maps three focus constants onto
 * AttentionView states. A back tap finishes the hosting Activity; the other two taps go to
 * UserHomeTitleCallback.
 */
package com.drarono.autoeasy.module.user.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.AttentionView;

/**
 * 用户首页悬浮标题
 */
@NBSInstrumented
public class UserHomeTitle extends FrameLayout implements View.OnClickListener {

    private ImageButton backButton;
    private TextView titleView;
    private AttentionView attentionView;
    private ImageButton rightButton;

    /**
     * Both flags are kept because the follow button is visible only when both are true, and each
     * setter reads the other flag.
     */
    private boolean lightMode = false;
    private boolean attentionEnabled = false;

    private UserHomeTitleCallback callBack;
    private ValueAnimator alphaAnimator;

    /**
     * In setTitleFocusState, 1 maps to following, 2 to not following and 3 to in progress; any
     * other value is ignored.
     */
    public static final int FOCUS_STATE_1 = 0x01;
    public static final int FOCUS_STATE_2 = 0x02;
    public static final int FOCUS_STATE_3 = 0x03;

    public UserHomeTitle(@NonNull Context context) {
        super(context);
        initViews();
    }

    public UserHomeTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setBackgroundColor(Color.TRANSPARENT);
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_home_title, this, true);
        backButton = (ImageButton) findViewById(R.id.back_button);
        rightButton = (ImageButton) findViewById(R.id.right_button);

        titleView = (TextView) findViewById(R.id.center_title_text);
        // The title and follow button start INVISIBLE rather than GONE, so they keep their space
        // and the layout does not shift when light mode reveals them.
        titleView.setVisibility(INVISIBLE);

        attentionView = (AttentionView) findViewById(R.id.attention_button);
        attentionView.setVisibility(INVISIBLE);

        backButton.setOnClickListener(this);
        attentionView.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public void setLightMode(boolean lightMode, boolean anim) {
        this.lightMode = lightMode;
        if (lightMode) {
            backButton.setImageResource(R.drawable.ic_actionbar_back);
            rightButton.setImageResource(R.drawable.ic_ucenter_complaint_selected);
            titleView.setVisibility(VISIBLE);
            attentionView.setVisibility(attentionEnabled ? VISIBLE : INVISIBLE);
        } else {
            backButton.setImageResource(R.drawable.ic_actionbar_black_back);
            rightButton.setImageResource(R.drawable.ic_ucenter_complaint);
            titleView.setVisibility(INVISIBLE);
            attentionView.setVisibility(INVISIBLE);
        }
        // Alpha drops to 0 on every call, so each mode switch fades the bar back in from fully
        // transparent.
        setAlpha(0);
        startFadeAnimation();
    }

    private void startFadeAnimation() {
        // The animator is created once and reused. A running fade is cancelled first, so a quick
        // second switch restarts from 0 instead of overlapping.
        if (alphaAnimator == null) {
            alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
            alphaAnimator.setDuration(300);
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animated fraction runs from 0 to 1 over 300 ms and is applied directly
                    // as alpha; at 150 ms it is about 0.5 with the default interpolator.
                    setAlpha(animation.getAnimatedFraction());
                }
            });
        } else if (alphaAnimator.isRunning()) {
            alphaAnimator.cancel();
        }
        alphaAnimator.start();
    }

    public void setAttentionVisible(boolean visible) {
        attentionEnabled = visible;
        if (visible) {
            // Turning the button on shows it only in light mode. In dark mode the flag is just
            // stored and takes effect at the next setLightMode(true).
            attentionView.setVisibility(lightMode ? VISIBLE : INVISIBLE);
        } else {
            attentionView.setVisibility(INVISIBLE);
        }
    }

    public void setTitleVisible(boolean visible) {
        // This overrides the title visibility chosen by setLightMode until the next mode switch.
        titleView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    //设置关注按钮状态
    public void setTitleFocusState(int state) {
        // Each case passes the personal view style together with a follow state to AttentionView.
        switch (state) {
            case FOCUS_STATE_1:
                attentionView.setState(AttentionView.VIEW_STATE_ATTENTION_PERSONAL, AttentionView.STATE_ATTENTION);
                break;
            case FOCUS_STATE_2:
                attentionView.setState(AttentionView.VIEW_STATE_ATTENTION_PERSONAL, AttentionView.STATE_NOATTENTION);
                break;
            case FOCUS_STATE_3:
                attentionView.setState(AttentionView.VIEW_STATE_ATTENTION_PERSONAL, AttentionView.STATE_ATTENTIONING);
                break;

        }
    }

    public void setCallBack(UserHomeTitleCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == backButton) {
            Context context = getContext();
            // The back button finishes only when the context is an Activity; in any other context
            // the tap does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if (v == attentionView) {
            // Follow and right-button taps are dropped while no callback is set.
            if (callBack != null) {
                callBack.onAttentionClick(attentionView);
            }
        } else if (v == rightButton) {
            if (callBack != null) {
                callBack.onRightButtonClick();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setCenterTitieText(String name) {
        titleView.setText(name);
    }

    public interface UserHomeTitleCallback {
        void onRightButtonClick();

        /**
         * The tapped AttentionView is passed along to the handler.
         */
        void onAttentionClick(AttentionView attentionView);
    }
}
