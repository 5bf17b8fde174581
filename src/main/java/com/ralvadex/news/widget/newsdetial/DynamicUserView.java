/*
 * Shows the author header of a dynamic detail page: the avatar, a name view, a caption line, a
 * follow button and a strip of recommended users. Data arrives through setDataToView (from a
 * DynamicDetailModel) or through bindData (from a MediaInfo plus a NewsDetailHelper). Both store a
 * MediaInfo in mediaInfo, which onClick and toggleFollow later read and change in place. A click
 * on the follow button goes through a login check to toggleFollow, which calls StarLevelApi and,
 * on a valid response, updates the shared model and posts change events on two buses. Any other
 * click reports a user click.
 */
package com.ralvadex.news.widget.newsdetial;

import io.reactivex.functions.Consumer;

import presenter.CallbackHelper;
import presenter.NetCallback;
import presenter.StarLevelApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.DynamicDetailModel;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.conetentmodel.MediaInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusDetailsView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.event.BundleEventBus;

import io.reactivex.Observable;

/**
 * Marks the class for the NetworkBench agent, which matches the onClickEventEnter and
 * onClickEventExit calls around the body of onClick.
 */
@NBSInstrumented
public class DynamicUserView extends LinearLayout implements View.OnClickListener {


    /**
     * Optional. When it is set, reportUserClick hands it the author uid instead of opening the
     * personal homepage itself.
     */
    private UserImageClickListener userImageListener;
    /**
     * Optional. It receives the follow state as it was before the click, because it is called
     * before toggleFollow runs.
     */
    private FocusClickListener focusClickListener;
    /**
     * Top user info
     */
    @BindView(R2.id.user_image)
    CircleImageView mUserPicView;
    @BindView(R2.id.user_info)
    DetialTitleUserView mUserInfo;
    @BindView(R2.id.identy_info)
    TextView mUserInfoView;
    @BindView(R2.id.focus_layout)
    FrameLayout mFocusLayout;

    /**
     * Created in code by init rather than bound from the layout, then placed inside mFocusLayout
     * and kept hidden until bound data shows it.
     */
    private FocusDetailsView focusView;
    /**
     * Replaced by setDataToView and bindData. toggleFollow changes its followState in place on
     * success, so a later rebind shows the new state.
     */
    private MediaInfo mediaInfo;

    @BindView(R2.id.user_layout)
    LinearLayout mLayout;
    /**
     * Set only by bindData. It supplies the page type and content id. It stays null when only
     * setDataToView has run, which is why toggleFollow checks it.
     */
    private NewsDetailHelper detailCallback;
    /**
     * Stored only so that rebindData can replay bindData with the same arguments.
     */
    private int position;

    /**
     * Recommended user info
     */
    @BindView(R2.id.recomm_detial_user_view)
    DetailRecommUserView mRecommendDetialUserView;

    /**
     * Kept from the constructor because the login-dialog path in onClick casts it to Activity.
     */
    private Context context;

    /**
     * Handed to the recommend strip only for page types other than 1. A refresh request rebinds
     * the header, and the request is skipped while the view is detached from a window.
     */
    private RecommendDetialUserView.NeedRefreshDataCallback recommendCallback = new RecommendDetialUserView.NeedRefreshDataCallback() {
        @Override
        public void onRefresh() {
            if (isAttachedToWindow()) {
                rebindData();
            }
        }
    };


    /**
     * All three constructors end in init, so the layout and the follow button exist however the
     * view is created.
     */
    public DynamicUserView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DynamicUserView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DynamicUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public void setOnUserImageClickListener(UserImageClickListener userImageClickListener) {
        this.userImageListener = userImageClickListener;
    }

    public void setOnFocusItemClickListener(FocusClickListener focusItemClickListener) {
        this.focusClickListener = focusItemClickListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Inflates with attach set to true, so this LinearLayout becomes the parent of the layout
     * root. It then forces MATCH_PARENT by WRAP_CONTENT RecyclerView params so the view can sit in
     * a list.
     */
    private void init(@NonNull Context context) {
        this.context = context;
        LayoutInflater.from(getContext())
                .inflate(R.layout.news_detial_userinfo_view, this, true);
        // Binding must come after inflation, because the bound ids exist only once the layout has
        // been added.
        ButterKnife.bind(this);
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        mUserPicView.setOnClickListener(this);
        mUserInfo.setOnClickListener(this);
        mUserInfoView.setOnClickListener(this);
        // The follow button is 68dp by 32dp and starts in the unfollowed state.
        this.focusView = new FocusDetailsView(context, DensityUtils2.dp2px(68f), DensityUtils2.dp2px(32f), FocusDetailsView.State.STATE_UNFOCUS);
        focusView.setOnClickListener(this);
        focusView.setType(4);
        mFocusLayout.addView(focusView);
        focusView.setVisibility(GONE);


        // The whole view, the avatar, the name and the caption all share this listener and reach
        // the non-follow branch of onClick.
        setOnClickListener(this);
        // Tags the view with its simple class name, "DynamicUserView".
        setTag(DynamicUserView.class.getSimpleName());
    }

    public void refreshRecommend() {
        if (mRecommendDetialUserView != null)
            mRecommendDetialUserView.refresh();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Identity check: only the follow button takes this branch, and every other registered
        // view reports a user click instead.
        if (v == focusView) {
            if (focusClickListener != null) {
                focusClickListener.onFocusClick(mediaInfo.followState);
            }
            try {
                // Logged-in users toggle at once. Other users get a login dialog, and the toggle
                // runs only when its observable emits.
                if (UserAccountHelper.getInstance().isLoggedIn()) {
                    toggleFollow();
                } else {
                    final Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult((Activity) context);
                    if (observable != null) {
                        // A raw Consumer, so the emitted value is cast. The intent's content is
                        // ignored, and any emission triggers toggleFollow.
                        observable.subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleIntent((Intent) o);
                            }

                            public void handleIntent(Intent intent) throws Exception {
                                toggleFollow();
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleThrowable((Throwable) o);
                            }

                            // Errors from the login flow are swallowed, so the button stays as it
                            // was.
                            public void handleThrowable(Throwable throwable) throws Exception {
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Exceptions thrown synchronously, such as a failed Activity cast, are printed and
                // the click ends normally.
                e.printStackTrace();
            }
        } else {
            // This string is sent as the analytics event name.
            reportUserClick("touxiang");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Navigation happens only when mediaInfo and its user exist. The analytics event with region
     * "ipxinxi" is sent on every call.
     */
    private void reportUserClick(String toutype) {
        if (mediaInfo != null && mediaInfo.userInfo != null) {
            if (userImageListener != null) {
                userImageListener.onUserImageClick(mediaInfo.userInfo.uid);
            } else {
                NewsRouter.openPersonalHomepageWithUser(context, 0, mediaInfo.userInfo.uid, mediaInfo.userInfo.showname, mediaInfo.userInfo.avatarpath);
            }
        }
        AnalyticsTracker.getInstance().setEventName(toutype)
                .setEventRegion("ipxinxi")
                .send();
    }

    /**
     * Follow and unfollow
     */
    @SuppressLint("CheckResult")
    private void toggleFollow() {

        // Copies mediaInfo and its user into final locals, so the async callbacks update the
        // objects that were current at click time.
        final StarLevelApi followApi = new StarLevelApi();

        final MediaInfo media = mediaInfo;
        final UserInfo info = media.userInfo;
        // With no user, no request is made and the button state is left unchanged.
        if (info == null) {
            return;
        }

        final String userId = String.valueOf(info.uid);
        final boolean statee = mediaInfo.followState;

        // The pre-click state, which every failure path and every invalid-result path restores.
        FocusDetailsView.State state;

        if (mediaInfo.followState) {
            state = FocusDetailsView.State.STATE_FOCUSED;

        } else {
            state = FocusDetailsView.State.STATE_UNFOCUS;
        }

        // Shows the in-progress state until a callback sets a final one.
        focusView.setState(FocusDetailsView.State.STATE_FOCUSING);

        // A false followState means follow: false calls followUserWithIndex, and true calls
        // followUserByFlag with false.
        if (!statee) {
            // follow
            String uid = info.uid + "";
            // The content id is an empty string when no helper is set; otherwise it is the
            // helper's id as text.
            String contentId = "";
            if (detailCallback != null) {
                contentId = detailCallback.getContentId() + "";
            }
            followApi.followUserWithIndex(uid, "", contentId, 0, new NetCallback() {
                public void onFollowResult(String someValue, HttpResult<FocusListModel> httpResult) {
                    // Success needs a valid result whose data reports followedStatus true.
                    // Anything else restores the pre-click state.
                    if (PageStateHelper.isResultValid(httpResult) && httpResult.data.followedStatus) {
                        // Changes the shared model objects in place. A followType of 1 matches the
                        // followType == 1 test that setDataToView uses for the followed state.
                        media.followState = true;
                        info.followType = 1;
                        info.soure = 1;
                        focusView.setState(FocusDetailsView.State.STATE_FOCUSED);
                        // 1006: notify other bundles that the follow state changed
                        BundleEventBus.getInstance().post(1006, NBSGsonInstrumentation.toJson(new Gson(), info));
                        // Also tells EventBus subscribers, and carries the response's userList.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(1, info.uid, true, httpResult.data.userList));
                    } else {
                        focusView.setState(state);
                    }

                }

                @Override
                public void onFail(String someValue, Throwable throwable) {
                    focusView.setState(state);
                }

                @Override
                public void onSuccess(String someValue, Object httpResult) {
                    // onSuccess receives an untyped result and forwards it to the typed handler
                    // through a raw cast.
                    onFollowResult(someValue, (HttpResult) httpResult);
                }

                @Override
                public boolean isAvailable() {
                    // Whether a result is delivered is left to CallbackHelper.accepts.
                    return CallbackHelper.accepts(this);
                }

            });
        } else {
            // unfollow
            followApi.followUserByFlag(userId, false, new NetCallback() {
                public void onUnfollowResult(final String someValue, HttpResult<FollowResultModel> httpResult) {
                    // Unfollow success needs a valid result with status 1, whereas follow checks
                    // data.followedStatus.
                    if (PageStateHelper.isResultValid(httpResult) && httpResult.status == 1) {
                        media.followState = false;
                        focusView.setState(FocusDetailsView.State.STATE_UNFOCUS);
                        info.followType = 0;
                        info.soure = 1;
                        // 1006: notify other bundles that the follow state changed
                        BundleEventBus.getInstance().post(1006, NBSGsonInstrumentation.toJson(new Gson(), info));
                        // Unlike the follow event, this one carries no user list.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(0, info.uid, true));
                        // Only an unfollow asks the page helper to refresh; a follow does not.
                        if (detailCallback != null) {
                            detailCallback.onRefresh();
                        }
                    } else {
                        focusView.setState(state);
                    }
                }

                @Override
                public void onFail(String someValue, Throwable throwable) {
                    // Failure also clears isFocusing on whichever MediaInfo is current when the
                    // failure arrives.
                    mediaInfo.isFocusing = false;
                    focusView.setState(state);
                }

                @Override
                public void onSuccess(String someValue, Object httpResult) {
                    onUnfollowResult(someValue, (HttpResult) httpResult);
                }

                @Override
                public boolean isAvailable() {
                    return CallbackHelper.accepts(this);
                }

            });
        }
    }

    /**
     * Does nothing for a null item. A null user resets the view to the default avatar with no
     * follow button. Otherwise it builds a fresh MediaInfo, replacing whatever bindData stored,
     * and leaves detailCallback unchanged.
     */
    public void setDataToView(DynamicDetailModel item) {
        if (item != null) {
            if (item.user == null) {
                mUserInfo.setDataToView(null);
                ImageLoader.loadImageWithDefault("", mUserPicView, R.drawable.news_user_image);
                focusView.setVisibility(GONE);
            } else {
                mediaInfo = new MediaInfo();
                mediaInfo.userInfo = item.user;
                // Only a followType of 1 counts as followed. For example, 0 or 2 shows the
                // unfollow state.
                mediaInfo.followState = item.statsData.followType == 1;
                // The follow button is hidden when the author is the signed-in user.
                if (item.user.uid == UserAccountHelper.getInstance().getUserId()) {
                    this.focusView.setVisibility(View.GONE);
                } else {
                    this.focusView.setVisibility(View.VISIBLE);
                    FocusDetailsView.State state;
                    // set the follow state from the server response
                    if (mediaInfo.followState) {
                        state = FocusDetailsView.State.STATE_FOCUSED;
                    } else {
                        state = FocusDetailsView.State.STATE_UNFOCUS;
                    }
                    this.focusView.setState(state);
                }
                // The avatar URL goes through ImageUrlUtils here, while bindData fills the {0}
                // placeholder itself.
                ImageLoader.loadImage(ImageUrlUtils.getImageUrl(item.user.avatarpath), mUserPicView);
                // Uses the small identity badge, whereas bindData uses setIndentify.
                this.mUserPicView.setIndentifySmall(mediaInfo.userInfo);
                mUserInfo.setDataToView(item.user);
                // The caption shows the publish time here, while bindData fills it from a role
                // description.
                mUserInfoView.setText(item.publishTime);
            }
        }
    }

    /**
     * Switches the caption, the background and both child views to their dark styling.
     */
    public void applyTheme() {
        mUserInfoView.setTextColor(DensityUtils2.getColor(R.color.news_color_A7A7A7));
        setBackgroundColor(DensityUtils2.getColor(R.color.news_comm_color_222222));
        mUserInfo.applyTheme();
        mRecommendDetialUserView.setDarkTheme();
    }

    public void bindData(MediaInfo item, NewsDetailHelper detialCallback, int position) {
        // A null item is ignored and the earlier binding stays. detialCallback is read without a
        // check, so it must not be null.
        if (item == null) {
            return;
        }
        this.detailCallback = detialCallback;
        this.position = position;
        mediaInfo = item;
        UserInfo info = item.userInfo;
        // Page type 1 passes 1 to setFrom; any other page type passes 0.
        this.focusView.setFrom(detialCallback.getPageType() == 1?1:0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecommendDetialUserView.getLayoutParams();
        // The top margin of the recommend strip is 13dp on page type 1 and 9dp otherwise.
        if (detialCallback.getPageType() == 1) {
            layoutParams.topMargin = DensityUtils2.dp2px(13f);
        } else {
            layoutParams.topMargin = DensityUtils2.dp2px(9f);
        }
        mRecommendDetialUserView.setLayoutParams(layoutParams);
        if (info != null) {
            // Cached items never show the follow button, even when the author is someone else.
            if (item.isCache) {
                this.focusView.setVisibility(View.GONE);
            } else if (info.uid == UserAccountHelper.getInstance().getUserId()) {
                this.focusView.setVisibility(View.GONE);
            } else {
                this.focusView.setVisibility(View.VISIBLE);

                FocusDetailsView.State state;
                // set the follow state from the server response
                if (item.followState) {
                    state = FocusDetailsView.State.STATE_FOCUSED;
                } else {
                    state = FocusDetailsView.State.STATE_UNFOCUS;
                }

                this.focusView.setState(state);
            }
            String avatarpath = info.avatarpath;
            // Fills the {0} placeholder. For example, "a/{0}.jpg" becomes "a/120.jpg", and paths
            // without it load unchanged.
            if (!TextUtils.isEmpty(avatarpath) && avatarpath.contains("{0}")) {
                avatarpath = avatarpath.replace("{0}", "120");
            }
            ImageLoader.loadImage(avatarpath, mUserPicView);
            mUserInfo.setDataToView(info);
            mUserPicView.setIndentify(info);
            // Overwrites the caption with a role description or hides it.
            setUserIndenty(item.userInfo);
            // Page type 1 gets no refresh callback, so its strip never triggers rebindData.
            if (detialCallback.getPageType() == 1) {
                mRecommendDetialUserView.setUsers(item.userList, detialCallback);
            } else {
                mRecommendDetialUserView.setUsers(item.userList, detialCallback, recommendCallback);
            }
        } else {
            this.focusView.setVisibility(View.GONE);
            mUserInfo.setDataToView(null);
            ImageLoader.loadImageWithDefault("", mUserPicView, R.drawable.news_user_image);
        }
    }

    private void rebindData() {
        // Replays bindData with the stored helper and position and the current mediaInfo,
        // including any follow state changed by toggleFollow.
        bindData(mediaInfo, detailCallback, position);
    }

    /**
     * Takes the caption from the first role whose state is 1, checking yicheauthor, then
     * organization, then yicheaccount. An active role with an empty description hides the caption
     * and stops the search, even when a later role has text.
     */
    private void setUserIndenty(UserInfo userInfo) {
        if (userInfo != null) {
            if (userInfo.roles != null) {
                if (userInfo.roles.yicheauthor != null && userInfo.roles.yicheauthor.state == 1) {
                    if (TextUtils.isEmpty(userInfo.roles.yicheauthor.description)) {
                        mUserInfoView.setVisibility(View.GONE);
                    } else {
                        mUserInfoView.setVisibility(View.VISIBLE);
                        mUserInfoView.setText(userInfo.roles.yicheauthor.description);
                    }
                } else if (userInfo.roles.organization != null && userInfo.roles.organization.state == 1) {
                    if (TextUtils.isEmpty(userInfo.roles.organization.description)) {
                        mUserInfoView.setVisibility(View.GONE);
                    } else {
                        mUserInfoView.setVisibility(View.VISIBLE);
                        mUserInfoView.setText(userInfo.roles.organization.description);
                    }
                } else if (userInfo.roles.yicheaccount != null && userInfo.roles.yicheaccount.state == 1) {
                    if (TextUtils.isEmpty(userInfo.roles.yicheaccount.description)) {
                        mUserInfoView.setVisibility(View.GONE);
                    } else {
                        mUserInfoView.setVisibility(View.VISIBLE);
                        mUserInfoView.setText(userInfo.roles.yicheaccount.description);
                    }
                } else {
                    mUserInfoView.setVisibility(View.GONE);
                }
                // Returning here skips the final hide, which runs only for a null user or null
                // roles.
                return;
            }
        }
        mUserInfoView.setVisibility(View.GONE);
    }

    /**
     * Click on the top user avatar
     */
    public interface UserImageClickListener {
        /**
         * Receives the author's uid.
         */
        void onUserImageClick(int uid);
    }


    /**
     * Click on the follow button
     */
    public interface FocusClickListener {
        /**
         * Receives the follow state from before the toggle.
         */
        void onFocusClick(boolean followState);
    }
}
