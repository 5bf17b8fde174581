/*
 * Header strip for a news detail page that shows the author's avatar, display name, follower
 * count, a follow button and a back button. It starts gone with alpha 0, and the overridden
 * setAlpha fades only the info block and the follow button. setData fills the views and the follow
 * state, and updateFollowStatusByUserId, addFollowCount and deleteFollowCount keep them current
 * afterwards. Tapping follow while not followed goes through LoginActivity; its callback marks the
 * button ING and posts the follow, and FocusControllerBack settles the button from the reply.
 * mStatus holds the follow state and is shared by the click handler and every status update.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.BaseNewsDetailActivityComplex;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.SelfMediaInfo;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

/**
 * 头条详情顶部的用户信息控件
 */
@com.networkbench.agent.impl.instrumentation.NBSInstrumented
public class TitleUserInfoView extends RelativeLayout implements View.OnClickListener {
    /**
     * Last user passed to setData and null until then; the public methods that read it check for
     * null first.
     */
    private UserMsg mUserMsg;
    private CircleImageView mUserPic;
    private TextView mUserName;
    private TextView mFansCount;
    private RelativeLayout mUserInfo;
    private AttentionView mAttentionView;

    /**
     * Current follow state, one of NO, YES, EACH or ING. It starts at 0, which matches the
     * not-followed look set in init, so a first setFollowStatus(0) changes nothing.
     */
    private int mStatus;
    /**
     * Local follower count. setData seeds it and each addFollowCount or deleteFollowCount moves it
     * by one, so the label can change without new data.
     */
    private int mFansCountInt;
    private ImageView mBack;

    public TitleUserInfoView(Context context) {
        super(context);
        init();
    }

    public TitleUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Follow states used by setFollowStatus: 1 and 2 look the same, and 3 is shown while a follow
     * request is pending.
     */
    public static final int NO = 0;
    public static final int YES = 1;
    public static final int EACH = 2;
    public static final int ING = 3;

    /**
     * Inflates the layout into this view, binds the children and starts the button as not
     * followed. Only the follow button uses this class as its click listener; the info block gets
     * its listener in setData and the back button gets its listener in setFrom.
     */
    private void init() {
        ResourceUtils.inflate(getContext(), R.layout.headline_userinfo_layout, this, true);
        mUserPic = (CircleImageView) findViewById(R.id.user_image);
        mUserName = (TextView) findViewById(R.id.user_name);
        mFansCount = (TextView) findViewById(R.id.user_fans_info);
        mUserInfo = (RelativeLayout) findViewById(R.id.user_info);
        mBack = (ImageView) findViewById(R.id.back_button);

        mAttentionView = (AttentionView) findViewById(R.id.attention_bt);
        mAttentionView.setState90(AttentionView.VIEW_STATE_RECTANGLE, AttentionView.STATE_NOATTENTION);
        mAttentionView.setOnClickListener(this);
        this.setVisibility(GONE);
        // This calls the override below, so it must come after mUserInfo and mAttentionView are
        // bound.
        this.setAlpha(0f);
    }

    public void setData(UserMsg userMsg) {
        // A null message or userId 0 leaves the view as it was, and the info block stays hidden.
        if (userMsg == null || userMsg.userId == 0) {
            return;
        }
        mUserInfo.setVisibility(VISIBLE);// 只有在有用户数据时才显示用户信息
        mUserMsg = userMsg;
        ImageLoader2.getInstance().displayCircle(mUserMsg.userAvatar, mUserPic);
        mUserPic.setIndentify(mUserMsg);
        //设置标题布局中关注人状态
        mFansCountInt = userMsg.fansCount;
        mFansCount.setText(ResourceUtils.formatCount(userMsg.fansCount) + "人已关注");
        SelfMediaInfo selfMediaInfo = mUserMsg.selfMedia;


        // Picks the display name. A big-V user shows nickName, or userName if nickName is empty.
        // Any other user shows selfMedia.name when selfMedia is set, and otherwise the same
        // nickName/userName fallback. For example, no big V, selfMedia null and nickName "" gives
        // userName.
        String userName = mUserMsg.hasBigV() ? (TextUtils.isEmpty(mUserMsg.nickName) ? mUserMsg.userName : mUserMsg.nickName) : (selfMediaInfo == null ? (TextUtils.isEmpty(mUserMsg.nickName) ? mUserMsg.userName : mUserMsg.nickName) : selfMediaInfo.name);
        mUserName.setText(userName);
        // The listener is created again on each setData and reads mUserMsg when clicked, so it
        // opens the latest user.
        mUserInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                EventTracker.onEvent(getContext(), "toutiao-zimeititext-topauthor-click");
                PersonalCenterActivity.start(v.getContext(), mUserMsg);
                // 新闻详情中点击用户头像和名称进入个人中心
                EventBus.getDefault().post(new NewsEvent.NewsDetailAuthorAvatarClickEvent());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 已登录且是自己时隐藏关注按钮
        if (ResourceUtils.isLogin() && ResourceUtils.isCurrentUser(mUserMsg.userId)) {
            mAttentionView.setVisibility(GONE);
        }
        // This goes through setFollowStatus, so a followType equal to mStatus does not redraw.
        setFollowStatus(mUserMsg.followType);
    }

    public void updateUserInfo(UserMsg msg) {
        if (msg != null) {
            setData(msg);
        }
    }

    /**
     * The count changes only while the strip is visible and has a user; otherwise the call is
     * dropped. For example, 99 becomes 100 and the label is formatted again.
     */
    public void addFollowCount() {
        if (mUserMsg != null && getVisibility() == VISIBLE) {
            mFansCountInt = mFansCountInt + 1;
            mFansCount.setText(ResourceUtils.formatCount(mFansCountInt) + "人已关注");
        }
    }

    public void deleteFollowCount() {
        if (mUserMsg != null && getVisibility() == VISIBLE) {
            mFansCountInt = mFansCountInt - 1;
            mFansCount.setText(ResourceUtils.formatCount(mFansCountInt) + "人已关注");
        }
    }

    /**
     * The value is not passed to the parent view. Only the info block and follow button take the
     * alpha, and the back button keeps its own.
     */
    @Override
    public void setAlpha(float alpha) {
        mUserInfo.setAlpha(alpha);
        mAttentionView.setAlpha(alpha);
    }

    /**
     * The values "notification" and "1" mean back first starts MainActivity in a new task when the
     * app is not running, and then finishes. Any other value only finishes. Both paths finish only
     * when the context is a BaseNewsDetailActivityComplex.
     */
    public void setFrom(String from) {
        if ((from != null && TextUtils.equals(from, "notification")) || (from != null && TextUtils.equals(from, "1"))) {
            mBack.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (!ResourceUtils.isAppRunning((Activity) getContext())) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        getContext().startActivity(intent);
                    }
                    if (getContext() instanceof BaseNewsDetailActivityComplex) {
                        ((BaseNewsDetailActivityComplex) getContext()).finish();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            mBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (getContext() instanceof BaseNewsDetailActivityComplex) {
                        ((BaseNewsDetailActivityComplex) getContext()).finish();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Works only when the state changes. Values outside 0 to 3 still update mStatus but leave the
     * button's look unchanged.
     */
    public void setFollowStatus(int followType) {
        if (followType != mStatus) {
            mStatus = followType;
            switch (followType) {
                case 0:
                    mAttentionView.setState90(AttentionView.VIEW_STATE_RECTANGLE, AttentionView.STATE_NOATTENTION);
                    break;
                case 1:
                case 2:
                    mAttentionView.setState90(AttentionView.VIEW_STATE_RECTANGLE, AttentionView.STATE_ATTENTION);
                    break;
                case 3:
                    mAttentionView.setState90(AttentionView.VIEW_STATE_RECTANGLE, AttentionView.STATE_ATTENTIONING);
                    break;
            }
            mAttentionView.invalidate();
        }
    }

    /**
     * Maps true to YES and false to NO; EACH and ING can't be set this way.
     */
    public void setTitleFollowStatus(boolean isAttention) {
        setFollowStatus(isAttention ? 1 : 0);
    }

    /**
     * 设置被关注用户的关注状态
     *
     * @param userId       用户id
     * @param isAttentaion 是否关注 true-关注，false-取消关注
     */
    public void updateFollowStatusByUserId(int userId, boolean isAttentaion) {
        if (mUserMsg != null && userId == mUserMsg.userId) {
            setFollowStatus(isAttentaion ? 1 : 0);
        }
    }

    /**
     * Hides the follow button when the shown user is the current user. Unlike setData, it does not
     * check login first.
     */
    public void isSelf() {
        if (mUserMsg != null && ResourceUtils.isCurrentUser(mUserMsg.userId)) {
            mAttentionView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == mAttentionView) {
            // Acts only when not followed. Taps in the YES, EACH or ING state do nothing, which
            // also blocks a second request while one is pending.
            if (mStatus == 0) {
                if (mUserMsg != null) {

                    EventTracker.onEvent(getContext(), "toutiao-zimeititext-topauthor-guanzhu-click");
                    // The follow is posted only from the callback given to LoginActivity. ING is
                    // set first so the button shows progress until the reply.
                    LoginActivity
                        .builder()
                        .build().setCallbacks(new Runnable() {
                        @Override
                        public void run() {
                            setFollowStatus(ING);
                            CheyouHomeController.postFollow(mUserMsg.userId, 0, new FocusControllerBack());

                        }
                    }, null)
                        .start((Activity) getContext());

                    // Tracked right after login starts, not after the follow reply.
                    Analytics2.trackFollow(1, mUserMsg);
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 返回数据处理
     */
    private class FocusControllerBack extends NetCallback<CheyouParseModel.FollowState> {

        /**
         * A null body counts as failure. Any nonzero followType shows as YES, so a server EACH is
         * stored here as 1.
         */
        @Override
        public void onSuccess(CheyouParseModel.FollowState state) {
            super.onSuccess(state);
            if (state == null) {
                setFollowStatus(NO);
                ToastUtil.show("关注失败，网络异常");
            } else {
                if (state.followType != 0) {
                    setFollowStatus(YES);
                } else {
                    setFollowStatus(NO);
                }
            }
        }

        /**
         * Every error resets the button to NO. A CApiException with code -2 and a non-empty
         * message containing "拉黑" shows the server's message; any other error shows the generic
         * failure toast.
         */
        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            setFollowStatus(NO);
            // 针对关注用户被拉黑的异常
            if (throwable instanceof CApiException && ((CApiException) throwable).code == -2 && (!TextUtils.isEmpty(((CApiException) throwable).msg)) && ((CApiException) throwable).msg.contains("拉黑")) {
                ToastUtil.show(((CApiException) throwable).msg);
            } else {
                ToastUtil.show("关注失败，网络异常");
            }
        }
    }
}
