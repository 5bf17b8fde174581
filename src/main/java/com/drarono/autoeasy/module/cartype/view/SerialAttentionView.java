/*
 * A follow button that shows one of three children: a follow label, a progress spinner while a
 * request runs, or a followed label. setState stores the state and shows only the matching child.
 * The boolean overload maps true to followed and false to follow, and setFollowOffset switches to
 * followed after a delay.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class SerialAttentionView extends FrameLayout {

    public static final int STATE_FOLLOW = 0;
    public static final int STATE_FOLLOWED = 1;
    public static final int STATE_FOLLOWING = 2;

    @BindView(R.id.tv_follow) TextView tvFollow;
    @BindView(R.id.progress_bar_following) ProgressBar progressBarFollowing;
    @BindView(R.id.tv_followed) TextView tvFollowed;

    /**
     * The field starts as STATE_FOLLOW, but child visibility comes from the layout until setState
     * is first called.
     */
    private int mState = STATE_FOLLOW;

    public SerialAttentionView(Context context) {
        super(context);
        init();
    }

    public SerialAttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SerialAttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ResourceUtils.inflate(getContext(), R.layout.view_cartype_select_car_follow, this, true);
        // Binding after inflation assigns the three child fields used by setState.
        ButterKnife.bind(this);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        switch (mState) {
            case STATE_FOLLOW:
                tvFollow.setVisibility(VISIBLE);
                progressBarFollowing.setVisibility(GONE);
                tvFollowed.setVisibility(GONE);
                break;
            case STATE_FOLLOWED:
                tvFollow.setVisibility(GONE);
                progressBarFollowing.setVisibility(GONE);
                tvFollowed.setVisibility(VISIBLE);
                break;
            case STATE_FOLLOWING:
                tvFollow.setVisibility(GONE);
                progressBarFollowing.setVisibility(VISIBLE);
                tvFollowed.setVisibility(GONE);
                break;
            // An unknown value is still stored and returned by getState, but visibility stays as
            // it was.
            default:
                break;
        }
    }

    public void setState(boolean isFollow) {
        setState(isFollow ? STATE_FOLLOWED : STATE_FOLLOW);
    }

    public void setFollowOffset(long offset) {
        // After offset milliseconds this sets the followed state on the UI thread, whatever state
        // was set in between.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(STATE_FOLLOWED);
            }
        }, offset);
    }
}
