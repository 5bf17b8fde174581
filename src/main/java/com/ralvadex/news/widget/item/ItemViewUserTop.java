/*
 * Shows the author header of a news list item (avatar with identity badge, name, role text,
 * optional publish time and a follow button) and routes taps on it. bind() copies a News and its
 * UserInfo into the views and decides whether the follow button shows. onClick() sends each tap by
 * its source to the author's homepage, to the NewsItemActions listener, or to toggleFollow().
 * toggleFollow() sends the follow or unfollow request, then writes the result into the shared
 * UserInfo, updates the button and posts change events on two event buses.
 */
package com.ralvadex.news.widget.item;

import io.reactivex.functions.Consumer;

import presenter.NetCallback;
import presenter.CallbackHelper;
import presenter.StarLevelApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.TimeFormatter;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.drarono.bundleforbundle.event.BundleEventBus;

import io.reactivex.Observable;

@NBSInstrumented
public class ItemViewUserTop extends LinearLayout implements View.OnClickListener {
    /**
     * Kept from construction because the login and zone-list routes cast it to Activity, so those
     * taps need an Activity context.
     */
    private Context context;
    @BindView(2131494224)
    CircleImageView mUserPicView;
    @BindView(2131493254)
    TextView mUserInfoView;
    @BindView(2131493210)
    FrameLayout mFocusLayout;
    @BindView(2131494228)
    TextView mUserName;
    @BindView(2131493810)
    TextView mPublishTimeView;
    /**
     * Set only by bind(); user comes from news.user, and position and clickListener are passed
     * unchanged to the listener calls in onClick().
     */
    private News news;
    private UserInfo user;
    private NewsItemActions clickListener;
    private FocusView focusView;
    private int position;
    private String userIdText;

    public ItemViewUserTop(Context context) {
        super(context);
        setup(context);
    }

    public ItemViewUserTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public ItemViewUserTop(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    /**
     * Shared by all constructors. ButterKnife.bind must come after inflate, because the annotated
     * fields are looked up among the inflated children.
     */
    private void setup(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.news_item_userinfo_view, this, true);
        ButterKnife.bind(this);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        mUserPicView.setOnClickListener(this);
        mUserName.setOnClickListener(this);
        mUserInfoView.setOnClickListener(this);
        // The follow button is built in code at 68 by 32 dp and starts unfollowed; bind() later
        // sets its real state and visibility.
        focusView = new FocusView(context, DensityUtils2.dp2px(68.0F), DensityUtils2.dp2px(32.0F), FocusView.State.STATE_UNFOCUS);
        focusView.setOnClickListener(this);
        focusView.setType(1);
        mFocusLayout.addView(focusView);
        // Taps on the row, the name and the role text all land in the last branch of onClick().
        setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        // When logged out, the toggle waits for the login dialog to emit an Intent, and login
        // errors are dropped. Any exception here, including a failed Activity cast, is only
        // printed.
        if (v == focusView) {
            try {
                if (UserAccountHelper.getInstance().isLoggedIn()) {
                    toggleFollow();
                } else {
                    Observable<Intent> intentObservable = NewsRouter.showGoLoginDialogForResult((Activity) context);
                    if (intentObservable != null) {
                        intentObservable.subscribe(new Consumer<Intent>() {
                            @Override
                            public void accept(Intent intent) throws Exception {
                                toggleFollow();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == mUserPicView) {
            // Analytics gets an empty user id when no user is bound.
            openProfile();
            AnalyticsTracker.getInstance()
                    .setUserId(user == null ? "" : user.uid).setClickId("touxiang")
                    .setContentId(user == null ? "" : user.uid).setContentType("yichehao")
                    .setItemType("yichehao").send();
        } else {
            // Type 62 news with a listener opens the zone dynamic list in feed mode and uses
            // default tap handling in other modes; anything else, including a missing listener,
            // opens the author's homepage.
            if (news != null && news.type == 62 && clickListener != null) {
                if (clickListener.getMode() == NewsItemActions.MODE_FEED) {
                    NewsRouter.openZoneDynamicList((Activity) context, news.id);
                    clickListener.trackNewsClick(getContext(), position, news, "");
                } else {
                    clickListener.handleNewsTapDefault(context, position, news, null, 0);
                }
            } else {
                openProfile();
            }
        }
    }

    private void openProfile() {
        if (user != null) {
            NewsRouter.openPersonalHomepage(context, 0, user.uid);
        }
    }

    /**
     * followType non-zero counts as followed, so followType 0 sends a follow request. The button
     * shows the in-progress state until the callback restores or replaces it.
     */
    @SuppressLint("CheckResult")
    private void toggleFollow() {
        StarLevelApi starLevelApi = new StarLevelApi();
        // Captured in a final local, so the callbacks update the UserInfo that was sent even if
        // bind() later replaces the user field.
        final UserInfo followUser = user;
        if (followUser != null) {
            String uid = String.valueOf(followUser.uid);
            final boolean isFocus = followUser.followType != 0;
            final FocusView.State previousState = isFocus ? FocusView.State.STATE_FOCUSED : FocusView.State.STATE_UNFOCUS;
            focusView.setState(FocusView.State.STATE_FOCUSING);
            starLevelApi.followUserByFlag(uid, !isFocus, new NetCallback<HttpResult<FollowResultModel>>() {

                @Override
                public void onSuccess(String tag, HttpResult<FollowResultModel> result) {
                    // Only status 1 is success. The response's attentionType, not the requested
                    // flag, sets followType and the button: attentionType 1 gives followType 1 and
                    // the followed state.
                    if (result.status == 1) {

                        if (result.data.attentionType == 1) {
                            followUser.followType = 1;
                            focusView.setState(FocusView.State.STATE_FOCUSED);
                            ToastUtils.show("关注成功");
                        } else if (result.data.attentionType == 0) {
                            followUser.followType = 0;
                            focusView.setState(FocusView.State.STATE_UNFOCUS);
                            ToastUtils.show("取消关注成功");
                        }

                        // The updated user goes out as JSON under event code 1006, and the default
                        // EventBus gets attentionType and uid.
                        String jsonMsg = new Gson().toJson(followUser);
                        BundleEventBus.getInstance().post(1006, jsonMsg);
                        org.greenrobot.eventbus.EventBus.getDefault()
                                .post(new NewsEvent.NewsFocusChangeEvent(result.data.attentionType, followUser.uid));
                    } else {
                        focusView.setState(previousState);
                    }
                }

                @Override
                public void onFail(String tag, Throwable e) {
                    focusView.setState(previousState);
                    // followType is unchanged on failure, so it still tells which request failed:
                    // non-zero means an unfollow, zero means a follow.
                    if (followUser.followType != 0) {
                        ToastUtils.show("取消关注失败");
                    } else {
                        ToastUtils.show("关注失败");
                    }
                }

                @Override
                public boolean isAvailable() {
                    return CallbackHelper.accepts(this);
                }
            });
        }

        // Sent on every call, even when no user is bound and no request is made.
        AnalyticsTracker.getInstance()
                .setUserId(user == null ? "" : user.uid).setClickId("guanzhu")
                .setContentId(user == null ? "" : user.uid).setContentType("yichehao").send();
        AnalyticsTracker.getInstance().setClickId("guanzhu").setSource("ipxinxi").send();
    }

    /**
     * A null news, or a news without a user, leaves the views showing their previous content. When
     * a user is present, clickListener must be non-null because its mode is read.
     */
    public void bind(News news, int position, NewsItemActions clickListener) {
        if (news == null) {
            return;
        }
        this.news = news;
        this.position = position;
        this.clickListener = clickListener;
        user = this.news.user;
        if (user != null) {
            // The button shows only on another user's item in MODE_1104; for example, followType 2
            // shows the followed state.
            if (user.uid != UserAccountHelper.getInstance().getUserId() && clickListener.getMode() == NewsItemActions.MODE_1104) {
                focusView.setVisibility(VISIBLE);
                FocusView.State focused = user.followType != 0 ? FocusView.State.STATE_FOCUSED : FocusView.State.STATE_UNFOCUS;
                focusView.setState(focused);
            } else {
                focusView.setVisibility(GONE);
            }

            ImageLoader.loadImage(ImageUrlUtils.getImageUrl(user.avatarpath), mUserPicView);
            mUserName.setText(user.showname);
            // On the logged-in user's own item, the badge comes from the account rather than from
            // the item data.
            if (user.uid == UserAccountHelper.getInstance().getUserId() && UserAccountHelper.getInstance().isLoggedIn()) {
                mUserPicView.setIndentify(UserAccountHelper.getInstance().getBigVType());
            } else {
                mUserPicView.setIndentify(user);
            }
            if (!TextUtils.isEmpty(news.publishTime) && news.type == 62) {
                mPublishTimeView.setVisibility(VISIBLE);
                mPublishTimeView.setText(TimeFormatter.formatTime(news.publishTime));
            } else {
                mPublishTimeView.setVisibility(GONE);
            }
            setUserIndenty(user);
        }
    }

    /**
     * Shows the description of the first role with state 1, trying the roles in the order written.
     * An active role with empty text hides the view instead of falling through: an active first
     * role without text plus an active organization with text still gives a hidden view.
     */
    private void setUserIndenty(UserInfo user) {
        if (user == null || user.roles == null) {
            mUserInfoView.setVisibility(GONE);
            return;
        }
        if (user.roles.yicheauthor != null && user.roles.yicheauthor.state == 1) {
            if (TextUtils.isEmpty(user.roles.yicheauthor.description)) {
                mUserInfoView.setVisibility(GONE);
            } else {
                mUserInfoView.setVisibility(VISIBLE);
                mUserInfoView.setText(user.roles.yicheauthor.description);
            }
        } else if (user.roles.organization != null && user.roles.organization.state == 1) {
            if (TextUtils.isEmpty(user.roles.organization.description)) {
                mUserInfoView.setVisibility(GONE);
            } else {
                mUserInfoView.setVisibility(VISIBLE);
                mUserInfoView.setText(user.roles.organization.description);
            }
        } else if (user.roles.yicheaccount != null && user.roles.yicheaccount.state == 1) {
            if (TextUtils.isEmpty(user.roles.yicheaccount.description)) {
                mUserInfoView.setVisibility(GONE);
            } else {
                mUserInfoView.setVisibility(VISIBLE);
                mUserInfoView.setText(user.roles.yicheaccount.description);
            }
        } else {
            mUserInfoView.setVisibility(GONE);
        }

    }

}
