/*
 * Shows a video album's author as an avatar, a name and a fan count, with a follow button and a
 * tap target for the author's profile. setData stores the user in mUser, and both click handlers
 * and the follow callback later read it. Tapping the follow button posts a follow request and
 * shows a progress dialog when logged in; otherwise it opens login, and ResultHandle then hides
 * the button if that user is already followed. FocusControllerBack dismisses the dialog on every
 * outcome. On a non-zero followType it hides the whole view, tells the listener and posts a
 * FocusEvent. reFreshFollowState shows or hides the view for the matching user id.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

/**
 * 视频集底部关注
 */
public class WeMediaAlbumFousView extends RelativeLayout {
    public void setAttentionVisible(boolean isVisible) {
        // Uses INVISIBLE rather than GONE, so the button keeps its space in the layout.
        mAttentionView.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }
    /**
     * Does nothing until setData has stored a user, or when the id differs. followType 0 makes the
     * view VISIBLE and any other value makes it INVISIBLE, whereas a successful follow uses GONE.
     */
    public void reFreshFollowState(int userId, int followType) {
        if (mUser != null) {
            if (mUser.userId == userId) {
                setVisibility(followType == 0 ? VISIBLE : INVISIBLE);
            }
        }
    }
    private com.drarono.autoeasy.widget.AttentionView mAttentionView;
    private CircleImageView mUserImg;
    private TextView mUserName;
    private TextView mFollowCount;
    /**
     * Null until setData receives a non-null user, and replaced only by a later non-null call.
     */
    private UserMsg mUser;

    private FocusResultListener mFocusResultListener;
    public void setFocusResultListener(FocusResultListener focusResultListener) {
        mFocusResultListener = focusResultListener;
    }
    /**
     * In the shown code this is only called, with true, after a follow reports a non-zero
     * followType. It is never called with false.
     */
    public interface FocusResultListener {
        void onResult(boolean ret);
    }
    public WeMediaAlbumFousView(Context context) {
        super(context);
        init();
    }

    public WeMediaAlbumFousView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeMediaAlbumFousView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Inflates into this view itself, so the found children belong to it. The button starts in the
     * solid rectangle, not-followed state.
     */
    private void init() {
        ResourceUtils.getInflater(getContext()).inflate(R.layout.layout_wemedia_focus_video, this);
        mAttentionView = (com.drarono.autoeasy.widget.AttentionView) findViewById(R.id.attentionView);
        mUserImg = (CircleImageView) findViewById(R.id.civ_userImg);
        mUserName = (TextView) findViewById(R.id.tv_name);
        mFollowCount = (TextView) findViewById(R.id.tv_follow);
        mAttentionView.setState90(com.drarono.autoeasy.widget.AttentionView.VIEW_STATE_RECTANGLE_SOLID,com.drarono.autoeasy.widget.AttentionView.STATE_NOATTENTION);
        mAttentionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The analytics event is recorded before the login check, so taps by logged-out
                // users are counted too.
                Analytics2.onClickEvent(5,mUser);
                if (ResourceUtils.isLogin()) {
                    // The reply arrives in FocusControllerBack, which dismisses the dialog that
                    // the next line shows.
                    CheyouHomeController.postFollow(mUser.userId, 0, new FocusControllerBack());
                    EasyProgressDialog.showProgress(getContext(), "关注中");
                } else {
                    // Login can only start from an Activity. With any other context the tap ends
                    // here. ResultHandle runs as the login callback.
                    if( getContext() instanceof Activity) {
                        LoginActivity.builder().build().setCallbacks(new ResultHandle(), null).start((Activity)getContext());
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // 打开个人中心
                if(mUser != null) {
                    PersonalCenterActivity.start(getContext(), mUser);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * A null argument leaves the previous user and all views unchanged.
     */
    public void setData(UserMsg followData) {
        if(followData != null) {
            mUser = followData;
            ImageLoader2.getInstance().displayImage(mUser.userAvatar, mUserImg);
            mUserImg.setSmallIndentifyData(mUser);
            // If the user is not big-V with valuableInfo and has no selfMedia, the name text keeps
            // its earlier value.
            if (mUser.hasBigV() && mUser.valuableInfo != null) {
                mUserName.setText(mUser.nickName);
            } else if (mUser.selfMedia != null) {
                mUserName.setText(mUser.selfMedia.name);
            }
            int count = mUser.fansCount;
            // Counts up to 9999 are shown as is. For example, 25000 passes 2.5f to formatCount and
            // appends the wan string.
            String result = count > 9999 ? (ResourceUtils.formatCount(count / 10000f)+ ResourceUtils.getString(R.string.wan)):count+"";
            mFollowCount.setText("已有"+result+"人关注");
        }
    }

    private class ResultHandle implements Runnable {

        @Override
        public void run() {
            // Only the button is hidden, not the whole view. The numeric id is turned into a
            // string for LoginUtils.
            if (mUser != null && LoginUtils.isFollowed(mUser.userId + "")) {
                // 登录成功且已关注该用户，则隐藏关注按钮
                setAttentionVisible(false);
            }
        }
    }

    private class FocusControllerBack extends NetCallback<CheyouParseModel.FollowState> {
        @Override
        public void onSuccess(CheyouParseModel.FollowState o) {
            super.onSuccess(o);
            EasyProgressDialog.dismiss(getContext());
            // A null model is reported with the same toast as a network error.
            if (o == null) {
                ToastUtil.show("关注失败，网络异常");
            } else {
                // A followType of 0 gives no toast and no listener call, and the button stays. The
                // visibility change is posted so it runs from the view's message queue.
                if (o.followType != 0) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("关注成功");
                            setVisibility(View.GONE);
                        }
                    });
                    if (mFocusResultListener != null) {
                        mFocusResultListener.onResult(true);
                    }
                    // 发出关注成功的 事件
                    EventBus.getDefault().post(new CheyouEvent.FocusEvent(mUser.userId, o.followType));
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            EasyProgressDialog.dismiss(getContext());
            ToastUtil.show("关注失败，网络异常");
        }
    }

}
