/*
 * Renders the header of a forum list: setData fills in topic counts, the logo, the follow button
 * and a row of four active-user avatars from a CheyouForumhomeForum. Tapping the follow button
 * runs follow(), which sends a join or leave request; PostJoinCallBack flips mIsFollowed only when
 * the server answers status 1, then refreshes the button, logs analytics and posts a
 * JoinForumEvent on EventBus. mForum, mForumId, mIsFollowed and activeName are written by setData
 * and showActiveUsers and read later by the click handlers and the callback, so setData must run
 * before those clicks do anything. showBMWAD inflates an ad view from a ViewStub once and forwards
 * its clicks to a BMWADCallBack.
 */
package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouForumhomeController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouForumhomeForum;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cheyou.ActiveUsersActivity;
import com.drarono.autoeasy.module.cheyou.model.CheyouForumHomeModel;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.ForumFollowTracker;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class OldSheQuListHead extends RelativeLayout implements View.OnClickListener {

    private LinearLayout mRoot;
    private AttentionView mFollow;
    private ImageView mCarIcon, mForumIcon;
    private TextView mForumBrief, mTopicCountView, mPickedTopicCountView;
    private LinearLayout mCarContent;
    private ViewStub mBmwAD;
    private CheyouForumhomeForum mForum;
    private Context mContext;
    private int mForumId;
    /**
     * Follow state as last confirmed: it starts from forum.followed and is toggled only in
     * PostJoinCallBack after a successful response. It decides which action code follow() sends.
     */
    private boolean mIsFollowed;

    private RelativeLayout mRlActive;
    private CircleImageView mActiveUser1;
    private CircleImageView mActiveUser2;
    private CircleImageView mActiveUser3;
    private CircleImageView mActiveUser4;
    private TextView mActiveName;
    /**
     * Forum name without "社区", filled only when the active-user row is shown and later passed to
     * ActiveUsersActivity; it stays null otherwise.
     */
    private String activeName;

    public OldSheQuListHead(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public OldSheQuListHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.item_oldshequ_head, this, true);
        mCarContent = (LinearLayout) findViewById(R.id.car_content);
        mBmwAD = (ViewStub) findViewById(R.id.viewstub_bmw_ad);
        mRoot = (LinearLayout) findViewById(R.id.car_series_icon);
        mFollow = (AttentionView) findViewById(R.id.follow);
        mCarIcon = (ImageView) findViewById(R.id.car_icon);
        mForumIcon = (ImageView) findViewById(R.id.forum_icon);
        mForumBrief = (TextView) findViewById(R.id.forum_introduction);
        mTopicCountView = (TextView) findViewById(R.id.tv_topic_count);
        mPickedTopicCountView = (TextView) findViewById(R.id.tv_picked_topic_count);

        // 加入头像区域
        mRlActive = (RelativeLayout) findViewById(R.id.active_rl);
        mActiveUser1 = (CircleImageView) findViewById(R.id.iv_active_user1);
        mActiveUser2 = (CircleImageView) findViewById(R.id.iv_active_user2);
        mActiveUser3 = (CircleImageView) findViewById(R.id.iv_active_user3);
        mActiveUser4 = (CircleImageView) findViewById(R.id.iv_active_user4);
        mActiveName = (TextView) findViewById(R.id.tv_active_name);

        mFollow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                follow();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The button stays hidden until setData supplies a forum, so follow() cannot run before
        // mForum and mForumId are set.
        mFollow.setVisibility(GONE);
        mRoot.setOnClickListener(this);
        mRlActive.setOnClickListener(this);
    }

    /**
     * A null forum is ignored and leaves whatever the header showed before. Otherwise the brief
     * and forum icon are hidden and the car content block is shown.
     */
    public void setData(CheyouForumhomeForum forum) {
        if (forum != null) {
            mForum = forum;
            mIsFollowed = forum.followed;
            mForumId = forum.forumId;
            mForumBrief.setVisibility(GONE);
            mForumIcon.setVisibility(GONE);
            mCarContent.setVisibility(VISIBLE);

            mTopicCountView.setText("主帖" + ResourceUtils.formatCount(forum.topicCount));
            mPickedTopicCountView.setText("精华" + ResourceUtils.formatCount(forum.goodTopicCount));
            ImageLoader2.getInstance().displayImage(forum.forumLogo, mCarIcon);

            mFollow.setVisibility(VISIBLE);
            // The button starts in the followed or not-followed state straight from
            // forum.followed, before any request is made.
            mFollow.setState(AttentionView.VIEW_STATE_ATTENTION_V85, (forum.followed ? AttentionView.STATE_ATTENTION : AttentionView.STATE_NOATTENTION));

            showActiveUsers(forum.activeUsers);
        }
    }

    private void showActiveUsers(List<CheyouForumHomeModel.ActiveUser> list) {
        // The row is shown only when there are at least four users, and entries past the fourth
        // are ignored. With a null or shorter list the row's visibility is left as the layout or
        // an earlier call set it.
        if (!CollectionUtils.isEmpty(list) && list.size() >= 4) {
            mRlActive.setVisibility(VISIBLE);

            CheyouForumHomeModel.ActiveUser active1 = list.get(0);
            CheyouForumHomeModel.ActiveUser active2 = list.get(1);
            CheyouForumHomeModel.ActiveUser active3 = list.get(2);
            CheyouForumHomeModel.ActiveUser active4 = list.get(3);

            // A null entry loads an empty URL, so its avatar slot gets no user picture.
            ImageLoader2.getInstance().displayCircle(active1 == null ? "" : active1.userAvatar, mActiveUser1);
            ImageLoader2.getInstance().displayCircle(active2 == null ? "" : active2.userAvatar, mActiveUser2);
            ImageLoader2.getInstance().displayCircle(active3 == null ? "" : active3.userAvatar, mActiveUser3);
            ImageLoader2.getInstance().displayCircle(active4 == null ? "" : active4.userAvatar, mActiveUser4);

            // Example: a forum named "X社区" gives activeName "X" and the label "X活跃车友". replace
            // removes every occurrence of "社区", not just a trailing one.
            if (mForum != null && !TextUtils.isEmpty(mForum.forumName)) {
                activeName = mForum.forumName;
                if (mForum.forumName.contains("社区")) {
                    activeName = activeName.replace("社区", "");
                }
                mActiveName.setText(activeName + "活跃车友");
            }
        }
    }

    /**
     * A user who is not logged in is sent to the login screen, which requires mContext to be an
     * Activity. Otherwise the button shows its in-progress state and the request sends "1" when
     * the forum is already followed (leave) and "0" when it is not (join).
     */
    private void follow() {
        if (!ResourceUtils.isLogin()) {
            LoginActivity.builder().build().start((Activity) mContext);
        } else {
            mFollow.setState(AttentionView.VIEW_STATE_ATTENTION_V85, AttentionView.STATE_ATTENTIONING);
            if (mIsFollowed) {
                CheyouForumhomeController.postJoin(new PostJoinCallBack(), mForumId + "", "1");
            } else {
                CheyouForumhomeController.postJoin(new PostJoinCallBack(), mForumId + "", "0");
            }
            EventTracker.onEvent(mContext, "shequ-liebiao-sqguanzhu-buttun-click");
            // Logged before the response arrives, so acty reflects the state before the request:
            // 13 when leaving a followed forum and 14 when joining.
            AnalyticsTracker.trackEvent("community_community_interest",
                    ResourceUtils.toMap(new Object[]{
                            "communityid", mForum.forumId,
                            "source", getSource(mForum),
                            "acty", mIsFollowed ? 13 : 14
                    }));
        }
    }

    /**
     * Maps forumType to an analytics source code: type 2 gives 12, 4 gives 10, 5 gives 11, and a
     * null forum or any other type gives 0.
     */
    private int getSource(CheyouForumhomeForum forum) {
        int result = 0;
        if (forum != null) {
            switch (forum.forumType) {
                case 2:
                    result = 12;
                    break;
                case 4:
                    result = 10;
                    break;
                case 5:
                    result = 11;
                    break;
            }
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The series icon is matched by id, but the active-user row is matched by reference.
        if (v.getId() == R.id.car_series_icon) {

            // The brand page opens only for a positive serialId, which is passed on as a string.
            if (mForum != null && mForum.serialId > 0) {
                BrandActivity.start(mContext, mForum.serialId + "", mForum.forumName);
            }

        } else if (v == mRlActive) {
            AnalyticsLogger.ForumActiveUsers.logClick();
            // Uses mForumId from setData and activeName from showActiveUsers, and casts
            // getContext() to an Activity.
            if (mForum != null) {
                //活跃车友页面
                ActiveUsersActivity.start(mForumId, activeName, (Activity) getContext());
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Receives the join or leave result. Errors go only to the base class, so the button keeps the
     * in-progress state that follow() set.
     */
    private class PostJoinCallBack extends NetCallback<HashMap<String, Integer>> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onSuccess(HashMap<String, Integer> result) {
            // The state toggles only on status 1. Any other status leaves mIsFollowed unchanged
            // and the button still in its in-progress state.
            if (result.get("status") == 1) {
                mIsFollowed = !mIsFollowed;

                if (!mIsFollowed) {
                    // A toast is shown only after an unfollow succeeds.
                    ToastUtil.show(mContext.getString(R.string.shequ_guanzhu_qxgz));
                }
                mFollow.setState(AttentionView.VIEW_STATE_ATTENTION_V85, (mIsFollowed ? AttentionView.STATE_ATTENTION : AttentionView.STATE_NOATTENTION));

                // Each block has its own try, so a failure in the analytics call or the follow
                // tracker does not stop the EventBus post that follows.
                try {
                    onJoinForumEvent(mForum.forumId, mIsFollowed);
                    ForumFollowTracker.getInstance().onFollowChanged(mIsFollowed, String.valueOf(mForum.forumId), mForum.forumName, mForum.forumLogo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Tells other subscribers about the new follow state for this forum id, with
                    // null as the third argument.
                    EventBus.getDefault().post(new CheyouEvent.JoinForumEvent(
                            mIsFollowed, mForum.forumId, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * ViewStub.inflate can run only once, because it removes the stub from its parent. This flag
     * makes later showBMWAD calls skip inflating.
     */
    boolean hasSetAD = false;
    private RelativeLayout mBMWAdView;

    public void showBMWAD(BMWADCallBack callBack) {
        // The callback is replaced on every call, including calls after the ad has already been
        // inflated.
        this.mCallBack = callBack;
        if (!hasSetAD) {
            hasSetAD = true;
            mCarContent.setBackgroundColor(getResources().getColor(R.color.eb));
            mBMWAdView = (RelativeLayout) mBmwAD.inflate();
            mBMWAdView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // A click is forwarded only when a callback is set and the forum has a
                    // positive serialId and a non-null name.
                    if (mCallBack != null && mForum != null && mForum.serialId > 0 && mForum.forumName != null) {
                        mCallBack.clickBMWAD(mForum.serialId, mForum.forumName);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    public interface BMWADCallBack {
        void clickBMWAD(int serialId, String serialName);
    }

    /**
     * Logs with a fixed source of 5, and acty 14 for the new followed state or 13 for unfollowed.
     * These match the codes follow() logs before the request.
     */
    public void onJoinForumEvent(int forumId, boolean followed) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("communityid", forumId);
        params.put("source", 5);
        params.put("acty", followed ? 14 : 13);
        AnalyticsTracker.trackEvent("community_community_interest", params);
    }

    private BMWADCallBack mCallBack;

    /**
     * Sets the same field as showBMWAD but does not inflate the ad.
     */
    public void setCallBack(BMWADCallBack CallBack) {
        this.mCallBack = CallBack;
    }
}
