/*
 * Builds one fixed-size vertical card for a recommended user in code: a round avatar, a one-line
 * nickname, a follower count and a follow button. setData binds a UserMsg into mUser, and both
 * click handlers do nothing until it is set. Tapping the avatar opens the user's personal center.
 * Tapping the button goes through LoginActivity's builder, whose callback either posts a follow
 * through doFollow when followType is 0 or opens the personal center for a user already followed.
 * doFollow's callback moves the button from its busy state to followed, or back to unfollowed.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.view.AttentionView;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 推荐Group
 */
public class RecomendGroupITemView extends LinearLayout {
    private CircleImageView mPicView;
    private TextView mGroupNameView;
    private TextView mGroupDesView;
    private AttentionView mFocusView;
    /**
     * Pixels per unit of a 375-wide design; static, so every instance of this class shares it and
     * each initView rewrites it.
     */
    private static float ONE;
    /**
     * Exact measured size in pixels, fixed in initView.
     */
    private int HEIGHT, WIDTH;
    /**
     * User bound by setData; its followType is updated in place after a successful follow.
     */
    private UserMsg mUser;

    public RecomendGroupITemView(Context context) {
        super(context);
        initView(context);
    }

    public RecomendGroupITemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecomendGroupITemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);

        setBackgroundColor(SkinManager.getInstance().getColor(R.color.hm_card_bg));
        // Set before the translate calls below, which scale by it.
        ONE = ResourceUtils.getScreenWidth() / 375f;
        HEIGHT = translate(182);
        // Example: on a 1080-pixel screen where dp2px(20) is 60, (1080 - 60) / 3.5 = 291.4, cut to
        // 291.
        WIDTH = (int) ((ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(20)) / 3.5f);
        setPadding(translate(5), translate(30), translate(5), translate(20));
        mPicView = new CircleImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(translate(50.00f), translate(50));
        addView(mPicView, layoutParams);
        mPicView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mUser != null) {
                    PersonalCenterActivity.start(getContext(), mUser);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mGroupNameView = new TextView(context);
        mGroupNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, translate(14.00f));
        mGroupNameView.setMaxLines(1);
        mGroupNameView.setSingleLine();
        mGroupNameView.setEllipsize(TextUtils.TruncateAt.END);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = translate(10);
        addView(mGroupNameView, layoutParams);

        mGroupDesView = new TextView(context);
        mGroupDesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, translate(12.00f));
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = translate(1);
        addView(mGroupDesView, layoutParams);

        mFocusView = new AttentionView(context, translate(57), translate(24), AttentionView.State.STATE_UNFOCUS);
        mFocusView.setUnfocusDesc("关注TA").
                setTextSizePx(translate(11)).setProgressSizePx(translate(14));
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = translate(10);
        addView(mFocusView, layoutParams);
        mFocusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mUser != null) {
                    // The follow action runs as a LoginActivity callback; the context is cast to
                    // Activity, so the view must live in one.
                    LoginActivity.builder().build().setCallbacks(new Runnable() {
                        @Override
                        public void run() {
                            // A followType of 0 means not followed: show the busy state and post
                            // the follow. Any other value opens the user's page instead.
                            if (mUser.followType == 0) {
                                ((AttentionView) v).setState(AttentionView.State.STATE_FOCUSING);
                                doFollow();
                            } else {
                                goPersonCenter();
                            }
                        }
                    }, null).start((Activity) getContext());
                    // Event 414 is sent as soon as the login flow is started, whatever the
                    // callback later does.
                    new Analytics2.AnalyticsEvent().action("click").page("headline_tab").eventId(414).send();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass uses the parent's specs and the second replaces its result, so the card
        // always ends up WIDTH by HEIGHT.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(WIDTH, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(HEIGHT, MeasureSpec.EXACTLY));
    }

    private int translate(float number) {
        return (int) (number * ONE);
    }

    /**
     * A null user is ignored, and the earlier user stays bound.
     */
    public void setData(UserMsg user) {
        if (user != null) {
            mUser = user;
            ImageLoader2.getInstance().displayImage(mUser.userAvatar, mPicView);
            mGroupNameView.setText(mUser.nickName);
            // The follower count is formatted by ResourceUtils.formatCount, then followed by a
            // label.
            mGroupDesView.setText(ResourceUtils.formatCount(mUser.fansCount) + "关注");
            mPicView.setIndentify(mUser);
            // When logged out, the button always shows unfollowed, whatever followType says.
            if (ResourceUtils.isLogin()) {
                mFocusView.setState(mUser.followType == 0 ? AttentionView.State.STATE_UNFOCUS : AttentionView.State.STATE_FOCUSED);
            } else {
                mFocusView.setState(AttentionView.State.STATE_UNFOCUS);
            }
        }
    }

    /**
     * Posts the follow for mUser. It is only called from the button's callback when followType is
     * 0, so the flag passed is 0 on that path.
     */
    private void doFollow() {
        if (mUser != null) {
            CheyouHomeController.postFollow(mUser.userId, mUser.followType == 0 ? 0 : 1, new NetCallback<CheyouParseModel.FollowState>() {
                @Override
                public void onSuccess(CheyouParseModel.FollowState followState) {
                    super.onSuccess(followState);
                    // Results are applied only while the hosting Activity is alive; success sets
                    // followType to 1, so a later tap opens the personal center.
                    if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                        mUser.followType = 1;
                        mFocusView.setState(AttentionView.State.STATE_FOCUSED);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                        mFocusView.setState(AttentionView.State.STATE_UNFOCUS);
                        ToastUtil.show("关注失败");
                    }
                }
            });
            // The follow analytics record is sent only for a user not yet marked as followed,
            // checked after the request is posted.
            if (mUser.followType == 0) {
                Analytics2.onFollowUser(-1, mUser);
            }
        }

    }

    private void goPersonCenter() {
        if (mUser != null) {
            PersonalCenterActivity.start(getContext(), mUser);
        }
    }
}
