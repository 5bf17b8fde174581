/*
 * Shows one recommended user as a row with avatar, name, summary, a verification badge and a
 * follow button, and handles following and unfollowing that user. bindData takes the entry at a
 * position in a list it shares with the caller and sets the follow state from that entry. Clicks
 * on the avatar, name or summary open that user's personal center; a click on the follow button
 * first makes sure the user is logged in. Unfollowing sends a cancel request. Following sends a
 * request that also carries the page and the other listed ids, and on success the first returned
 * recommendation replaces this entry in the shared list and is bound in its place. Both paths show
 * a pending state, restore the earlier state on failure and post the new follow type to two event
 * buses.
 */
package com.ralvadex.personalcenter.view;

import presenter.FocusApi2;
import presenter.IntRange2;
import presenter.ClickTracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.activity.PersonalCenterActivity;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.FocusRecommendBean;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.RoleIcons;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.User;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

@NBSInstrumented
public class RecommendUserView extends LinearLayout implements View.OnClickListener {
    /**
     * Used to open the personal center and, on the login path, cast to Activity, so that path
     * needs the view to be built with an Activity context.
     */
    private Context context;
    @BindView(R2.id.focus_view)
    FocusViewBlue2 mFocusView;

    @BindView(R2.id.circle_img_user)
    ImageView mUserImage;

    @BindView(R2.id.tv_name)
    TextView mUserTxt;
    @BindView(R2.id.tv_desc)
    TextView mTvDesc;
    @BindView(R2.id.iv_big_v)
    ImageView mIvBigV;
    /**
     * Held by reference to the caller's list; replaceUser edits it in place without changing its
     * size.
     */
    private List<FocusRecommendBean.UserListBean> userList;
    /**
     * Index of currentUser in userList; it is also sent with the follow request and marks the slot
     * to replace.
     */
    private int position;
    private int page;
    /**
     * True when the bound user's attention status is nonzero; it picks unfollow or follow, and a
     * request changes it only after a successful reply.
     */
    private boolean followed;

    public RecommendUserView(Context context) {
        super(context);
        init(context);
    }

    public RecommendUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.personcenter_item_personal_recommend, this, true);
        ButterKnife.bind(this);

        mUserImage.setOnClickListener(this);
        mUserTxt.setOnClickListener(this);
        mTvDesc.setOnClickListener(this);
        // Shows unfollowed until bindData sets the real state.
        mFocusView.setState(FocusState.STATE_UNFOCUS);
        mFocusView.setOnClickListener(this);
    }

    /**
     * The entry bound last; it is null after a null list entry, and then clicks and follow
     * requests do nothing.
     */
    FocusRecommendBean.UserListBean currentUser;

    public void bindData(int position, int page, List<FocusRecommendBean.UserListBean> userList) {
        this.position = position;
        // The index must be in range. A null entry returns here after currentUser is cleared,
        // leaving the views, page and userList from the previous bind.
        currentUser = userList.get(position);
        if (currentUser == null) return;

        this.page = page;
        this.userList = userList;
        ImageLoader.load(RoleIcons.normalizeImageUrl(currentUser.getAvatarPath()))
                .setCircleCrop(true)
                .into(mUserImage);

        mUserTxt.setText(currentUser.showName);
        mTvDesc.setText(currentUser.getSummary());

        mIvBigV.setImageDrawable(RoleIcons.getBigBadge(currentUser.getAuthStatus()));
        // Any nonzero attention status counts as followed: 0 shows unfollowed, while 1 or 2 show
        // followed.
        followed = currentUser.getAttentionStatus() != 0;
        mFocusView.setState(currentUser.getAttentionStatus() == 0 ? FocusState.STATE_UNFOCUS : FocusState.STATE_FOCUSED);

    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        // Each return path below calls onClickEventExit, so every enter is matched by an exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (currentUser == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (v == mUserImage || v == mTvDesc || v == mUserTxt) {
            PersonalCenterActivity.startByUser(context, currentUser.getUserId(), currentUser.getShowName(), RoleIcons.normalizeImageUrl(currentUser.getAvatarPath()));
        } else if (v == mFocusView) {
            // cancelFollow unfollows or follows depending on followed.
            if (AppRouter.isLoggedIn()) {
                cancelFollow();
            } else {
                // A null observable ends the click here. Otherwise the toggle runs once login
                // emits, and a login error is ignored, leaving the button as it was.
                Observable<Intent> loginResult = AppRouter.showGoLoginDialogObservable((Activity)context);
                if (loginResult == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                loginResult.subscribe(intent -> cancelFollow(), throwable -> {

                });
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @SuppressLint("CheckResult")
    private void cancelFollow() {
        FocusApi2 focusApi = new FocusApi2();
        if (currentUser == null) {
            return;
        }
        String targetUserId = String.valueOf(currentUser.getUserId());
        // The state is captured before the request so every failure path can restore it, while
        // STATE_FOLLOWING marks the request as in flight.
        boolean isFocused = followed;
        FocusState preState = isFocused ? FocusState.STATE_FOCUSED : FocusState.STATE_UNFOCUS;
        mFocusView.setState(FocusState.STATE_FOLLOWING);
        if (isFocused) {
            ClickTracker.trackUnfollowUserClick(targetUserId);
            HttpClient.request(focusApi.cancelFollow(targetUserId))
                    .callback(new HttpCallback() {
                        @Override
                        public void onSuccess(String url, Object httpResult) {
                            onFollowResult(url, (HttpResult) httpResult);
                        }

                        @Override
                        public void onFail(String url, Throwable ex) {
                            mFocusView.setState(preState);
                            if (isFocused) ToastUtils.show("取消关注失败");
                        }

                        public void onFollowResult(String url, HttpResult<FollowResultModel> result) {
                            // Only status 1 with attentionType 0 counts as unfollowed. Any other
                            // reply restores the earlier state, and the failure toast appears only
                            // when status was 1.
                            if (result.status == 1) {
                                User user = new User();
                                user.uid = currentUser.getUserId();
                                if (result.data.attentionType == 0) {
                                    user.followType = 0;
                                    followed = false;
                                    mFocusView.setState(FocusState.STATE_UNFOCUS);
                                    ToastUtils.show("取消关注成功");

                                    // The user, with followType 0, is serialized to JSON and
                                    // posted as event 1006 on the bundle bus, and an IntRange2
                                    // event with the attention type and user id goes to the
                                    // default EventBus.
                                    Gson gson = new Gson();
                                    String string = !(gson instanceof Gson) ? gson.toJson(user) : NBSGsonInstrumentation.toJson(gson, user);
                                    BundleEventBus.getInstance().post(1006, string);
                                    EventBus.getDefault().post(new IntRange2(result.data.attentionType, currentUser.getUserId()));
                                } else {
                                    mFocusView.setState(preState);
                                    ToastUtils.show("取消关注失败");
                                }
                            } else {
                                mFocusView.setState(preState);
                            }
                        }
                    })
                    .execute();
        } else {
            ClickTracker.trackFollowUserClick(targetUserId);
            followUser(position, currentUser, preState);
        }
    }

    private void followUser(int position, FocusRecommendBean.UserListBean entity, FocusState preState) {
        FocusApi2 focusApi = new FocusApi2();
        // The request sends the position, the followed user's id, the page and the other listed
        // ids; the reply carries both the follow outcome and a list of new recommendations.
        String otherUserIds = buildOtherUserIds(entity);
        HttpClient.request(focusApi.getFollowRecommend(position, entity.getUserId(), page, otherUserIds))
                .callback(new HttpCallback() {
                    @Override
                    public void onSuccess(String url, Object httpResult) {
                        onFocusResult(url, (HttpResult) httpResult);
                    }

                    @Override
                    public void onFail(String url, Throwable ex) {
                        showFollowError(preState);
                    }

                    public void onFocusResult(String url, HttpResult<FocusRecommendBean> result) {
                        // A null reply, a failed reply, or a reply whose data says the follow did
                        // not succeed all restore the previous state and show the error toast.
                        if (result == null || !result.isSuccess() || !result.data.isFocusSuccess()) {
                            showFollowError(preState);
                        } else {
                            onFollowSuccess(entity, result.data.userList);
                        }
                    }
                })
                .execute();
    }

    private void onFollowSuccess(FocusRecommendBean.UserListBean entity, List<FocusRecommendBean.UserListBean> morefollows) {
        User user = new User();
        user.uid = entity.getUserId();
        user.followType = 1;
        // When a replacement arrives, the rebind overwrites followed, the button state and
        // currentUser from the new user's attention status.
        followed = true;
        ToastUtils.show("关注成功");
        Gson gson = new Gson();
        String string = !(gson instanceof Gson) ? gson.toJson(user) : NBSGsonInstrumentation.toJson(gson, user);
        BundleEventBus.getInstance().post(1006, string);
        mFocusView.setState(FocusState.STATE_FOCUSED);
        // Only the first returned user is used; with an empty list the followed user stays shown
        // as followed.
        if (!CollectionUtils.isEmpty(morefollows)) {
            replaceUser(morefollows.get(0));
        }
    }

    private void replaceUser(FocusRecommendBean.UserListBean userListBean) {
        userList.remove(position);
        userList.add(position, userListBean);
        bindData(position, page, userList);
    }


    private void showFollowError(FocusState preState) {
        ToastUtils.show(DensityUtils2.getString(R.string.personcenter_focus_error));
        mFocusView.setState(preState);
    }

    /**
     * Entries are skipped by identity, not by id, and every id is followed by a comma. For
     * example, ids 5, 7, 9 with 7 as e give "5,9,", and a list holding only e gives an empty
     * string.
     */
    private String buildOtherUserIds(FocusRecommendBean.UserListBean e) {
        StringBuilder sb = new StringBuilder();
        for (FocusRecommendBean.UserListBean entity : userList) {
            if (entity == e) continue;
            sb.append(entity.getUserId());
            sb.append(",");
        }
        return sb.toString();
    }
}
