/*
 * Shows one user as a list row, with avatar, name, follow and fan counts, and a follow button, and
 * lets the viewer follow or unfollow that user. setData keeps the bound UserMsg in mUser and
 * paints the button through processFocusState. Clicks, dofocus and FocusCallBack all read and
 * update that same mUser, so a row is only useful after setData has run with non-null data. A
 * follow tap turns the button into a pending state and sends a request. The callback then stores
 * the followType the server returns, or redraws from the unchanged value on error.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.autoeasy.widget.CheyouDetailAttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
@SuppressWarnings({"NullableProblems", "unchecked"})
public class ActiveUserView extends BaseItemView<UserMsg> {

    private ScaledNameView mNameView;
    private TextView mFollowCount;
    private TextView mFansCount;
    private CircleImageView mUserPic;
    private CheyouDetailAttentionView mAttentionView;
    // The row's bound user. It is read by clicks and by the network callback, and FocusCallBack
    // overwrites its followType.
    private UserMsg mUser;
    // Passed to each FocusCallBack's NetCallback constructor. Nothing in this class assigns it.
    protected CallBacackAvailableListener itemListener;

    public ActiveUserView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_active_user_list_layout;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mUserPic = (CircleImageView) findViewById(R.id.active_user_pic);
        mNameView = (ScaledNameView) findViewById(R.id.item_cheyou_user_name);
        mFollowCount = (TextView) findViewById(R.id.follow_count);
        mFansCount = (TextView) findViewById(R.id.fen_count);
        mAttentionView = (CheyouDetailAttentionView) findViewById(R.id.cheyou_detail_attention);
        // The row and the attention button share one listener, and onClick tells them apart by
        // comparing the view.
        mAttentionView.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    @Override
    protected void setData(UserMsg data, int type) {
        if (data != null) {
            mUser = data;
            // Runs after mUser is assigned, because processFocusState reads mUser.userId to hide
            // the button on the viewer's own entry.
            processFocusState(data.followType);
            if (data.hasIdentification()) {
                mUserPic.setIndentify(data);
            }
            ImageLoader2.getInstance().displayCircle(data.userAvatar, mUserPic);
            mUserPic.setData(data);
            mNameView.setData(data);
            if (type == -1) {
                mNameView.setBanzhuView();
            }
            String follow = ResourceUtils.formatCount(data.followCount) + "关注";
            mFollowCount.setText(follow);
            String fans = ResourceUtils.formatCount(data.fansCount) + "粉丝";
            mFansCount.setText(fans);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        if (view == mAttentionView) {
            AnalyticsLogger.ActiveUserFollowClick.onEvent();
            // A logged-out viewer is sent to login, and no request is made. The trace exit has to
            // run before this early return, as it does on the normal path.
            if (!ResourceUtils.isLogin()) {
                LoginActivity.builder().build().start((Activity) getContext());
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (mUser != null) {
                // Only the stored followType from the last bind or server reply picks the action.
                // The button's current look plays no part.
                dofocus(mUser.followType);
            }
        } else {
            AnalyticsLogger.ActiveUserClick.onEvent();
            PersonalCenterActivity.start(getContext(), mUser);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    // The button goes to STATE_ATTENTIONING while the request is in flight. "0" is sent to follow from
    // NOT_FOCUS, and "1" to unfollow from HAS_FOCUS or ALL_FOCUS. Any other followType sends
    // nothing.
    private void dofocus(final int followType) {
        switch (followType) {
            case NOT_FOCUS:
                mAttentionView.setState(CheyouDetailAttentionView.STATE_ATTENTIONING);
                // The boolean tells the callback which success toast to show: true for follow,
                // false for unfollow.
                CheyouHomeController.postFollow(new FocusCallBack(true), mUser.userId, "0", mUser.followType);
                break;
            case HAS_FOCUS:
            case ALL_FOCUS:
                mAttentionView.setState(CheyouDetailAttentionView.STATE_ATTENTIONING);
                CheyouHomeController.postFollow(new FocusCallBack(false), mUser.userId, "1", mUser.followType);
                break;
        }
    }

    // Each request gets its own callback, which remembers whether it was a follow or an unfollow.
    // On success or error it repaints the button from mUser.
    private class FocusCallBack extends NetCallback<CheyouParseModel.FollowState> {

        boolean focus;

        public FocusCallBack(boolean focus) {
            super(itemListener);
            this.focus = focus;
            String des = this.focus ? ResourceUtils.getString(R.string.attention) : ResourceUtils.getString(R.string.unattention);
            // The attention or unattention string is handed to HttpParamsBuilder, and the result
            // is passed to setEm.
            setEm(HttpParamsBuilder.getInstance().build(des));
        }

        @Override
        public void onSuccess(CheyouParseModel.FollowState followState) {
            super.onSuccess(followState);
            if (mUser != null) {
                // The server's followType replaces the local one. For example, following a
                // NOT_FOCUS user may come back as ALL_FOCUS (2), which processFocusState draws as
                // STATE_ATTENTION.
                mUser.followType = followState.followType;
                processFocusState(mUser.followType);
                String des = focus ? ResourceUtils.getString(R.string.attention_success) : ResourceUtils.getString(R.string.unattention_success);
                ToastUtil.show(des);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (mUser != null) {
                // followType is left unchanged on failure, so this only takes the button out of
                // STATE_ATTENTIONING and back to how it looked before the tap.
                processFocusState(mUser.followType);
            }
        }
    }

    // The button is hidden on the viewer's own entry. STATE_NOATTENTION is used only for
    // NOT_FOCUS; every other value, including unknown ones, shows STATE_ATTENTION.
    protected void processFocusState(int followType) {
        if (ResourceUtils.isCurrentUser(mUser.userId)) {
            mAttentionView.setVisibility(GONE);
        } else {
            if (followType == NOT_FOCUS) {
                mAttentionView.setVisibility(VISIBLE);
                mAttentionView.setState(CheyouDetailAttentionView.STATE_NOATTENTION);
            } else {
                mAttentionView.setVisibility(VISIBLE);
                mAttentionView.setState(CheyouDetailAttentionView.STATE_ATTENTION);
            }
        }

    }

    //0：未关注	1：已关注	2：相互关注
    public static final int NOT_FOCUS = 0;
    public static final int HAS_FOCUS = 1;
    public static final int ALL_FOCUS = 2;

    @Override
    public BaseItemView<UserMsg> newView(Context mContext) {
        // Builds a fresh, unbound row of the same kind from the given context.
        return new ActiveUserView(mContext);
    }
}
