/*
 * Renders one recommended user as avatar, name, optional description and a follow button, filled
 * in by bindUser together with its list position and the whole list. A tap on the button follows
 * or unfollows through StarLevelApi, showing a login dialog first when nobody is signed in; a tap
 * on the avatar opens the user's homepage. Taps also send analytics with a 1-based position. A
 * successful follow change updates the shared RecommendUser model and is broadcast on both
 * BundleEventBus and EventBus.
 */
package com.ralvadex.news.widget;

import io.reactivex.functions.Consumer;

import presenter.AvailableListener;
import presenter.ListenerUtils;
import presenter.StarLevelApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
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
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.RecommendUser;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.FocusDetailsView;
import com.ralvadex.news.widget.view.UserImageView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.event.BundleEventBus;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Acts as the click listener for its own avatar and follow button, so onClick tells them apart by
 * identity.
 */
@NBSInstrumented
public class RecommendUserView extends LinearLayout implements View.OnClickListener {

    /**
     * Only FROM_PRIMARY changes the avatar analytics; FROM_SECONDARY changes the last argument of
     * the follow event to 3.
     */
    public static final int FROM_PRIMARY = 1;
    public static final int FROM_SECONDARY = 2;
    private Context context;
    private FocusDetailsView focusView;

    /**
     * Stays null until bindUser gets a non-null user; while null, onClick ignores every tap.
     */
    RecommendUser recommendUser;

    /**
     * Defaults to 0, which matches neither constant and so follows the non-primary paths.
     */
    private int from;
    /**
     * Used only to build the comma-separated ids of the other users sent with a follow request.
     */
    private List<RecommendUser> recommendUsers;
    /**
     * Zero-based index from bindUser; every request and analytics event reports position + 1.
     */
    private int position;

    @BindView(R2.id.user_img)
    UserImageView mUserImage;

    @BindView(R2.id.user_name)
    TextView mUserTxt;

    @BindView(R2.id.user_desc)
    TextView mUserInfo;

    @BindView(R2.id.focus_layout)
    FrameLayout mFocusLayout;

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

    public int getmFrom() {
        return from;
    }

    public void setmFrom(int from) {
        this.from = from;
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.news_item_personal_recommend, this, true);
        ButterKnife.bind(this);

        setBackgroundColor(DensityUtils2.getColor(R.color.news_color_00000000));

        mUserImage.setOnClickListener(this);

        // The follow button is built in code at 68 by 32 dp, starts unfocused, and is placed
        // inside the bound focus_layout container.
        focusView = new FocusDetailsView(context,
                DensityUtils2.dp2px(68f),
                DensityUtils2.dp2px(32f),
                FocusDetailsView.State.STATE_UNFOCUS);
        focusView.setOnClickListener(this);
        focusView.setType(1);
        focusView.setTextSize(12);
        mFocusLayout.addView(focusView);
    }

    /**
     * A null user returns early and leaves the previous binding, including the button state,
     * untouched.
     */
    public void bindUser(RecommendUser user, int position, List<RecommendUser> recommendUsers) {
        if (user == null) {
            return;
        }
        this.recommendUsers = recommendUsers;
        this.position = position;
        recommendUser = user;

        ImageLoader.loadImage(ImageUrlUtils.getImageUrl(user.avatarPath), mUserImage);
        mUserTxt.setText(user.showName);
        if (TextUtils.isEmpty(user.desc)) {
            // INVISIBLE rather than GONE keeps the description's space, so rows line up whether or
            // not text is present.
            mUserInfo.setVisibility(INVISIBLE);
        } else {
            mUserInfo.setVisibility(VISIBLE);
            mUserInfo.setText(user.desc);
        }
        mUserImage.setAuthstatus(user.authstatus);

        // The signed-in user's own entry always shows as followed, whatever followType says.
        if (UserAccountHelper.getInstance().isLoggedIn() && UserAccountHelper.getInstance().getUserId() == user.uid) {
            focusView.setState(FocusDetailsView.State.STATE_FOCUSED);
        } else {
            // followType 0 means not followed; any other value is treated as followed.
            focusView.setState(user.followType == 0 ? FocusDetailsView.State.STATE_UNFOCUS : FocusDetailsView.State.STATE_FOCUSED);
        }

    }

    @Override
    public void onClick(View v) {
        // Every path out of this method must reach onClickEventExit, which is why the early return
        // calls it too.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (recommendUser == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v == focusView) {
            // The follow request starts before the analytics event is sent, and the event is sent
            // even when a login dialog is shown instead.
            onFocusClicked();
            AnalyticsTracker.getInstance()
                    .setId(recommendUser.uid)
                    .setElementName("guanzhu")
                    .setSection("tuijiantonglan")
                    .setPosition(position + 1)
                    .setContentType("yichehao")
                    .send();
        } else if (v == mUserImage) {
            NewsRouter.openPersonalHomepage(context, 0, recommendUser.uid);
            // The primary source reports a different section and no element name.
            if (from == FROM_PRIMARY) {
                AnalyticsTracker.getInstance()
                        .setId(recommendUser.uid)
                        .setContentType("yichehao")
                        .setSection("wodeguanzhu")
                        .setPosition(position + 1)
                        .send();
            } else {
                AnalyticsTracker.getInstance()
                        .setId(recommendUser.uid)
                        .setElementName("touxiang")
                        .setSection("tuijiantonglan")
                        .setPosition(position + 1)
                        .setContentType("yichehao")
                        .send();

            }

        } else {
            // Any other view that routes clicks here also opens the homepage, without analytics.
            NewsRouter.openPersonalHomepage(context, 0, recommendUser.uid);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Signed in, the follow state toggles at once; otherwise the toggle runs only after the login
     * dialog emits a result.
     */
    public void onFocusClicked() {
        if (UserAccountHelper.getInstance().isLoggedIn()) {
            toggleFollow();
        } else {

            // Casting context to Activity requires this view to be created with an Activity
            // context, or the cast throws.
            Observable<Intent> rxObservable = NewsRouter.showGoLoginDialogForResult((Activity) context);
            // A null observable means no dialog could be shown, and the tap does nothing.
            if (rxObservable == null) {
                return;
            }
            rxObservable.subscribe(
                    new Consumer<Intent>() {
                        @Override
                        public void accept(Intent intent) throws Exception {
                            handleLoginResult(intent);
                        }

                        // Every emitted Intent triggers toggleFollow; its contents are not
                        // examined.
                        public void handleLoginResult(Intent intent) throws Exception {
                            toggleFollow();
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            handleLoginError(throwable);
                        }

                        // Login errors are swallowed, leaving the button state unchanged.
                        public void handleLoginError(Throwable throwable) throws Exception {

                        }
                    }
            );
        }
    }

    /**
     * Chooses follow or unfollow from the model's current followType, shows STATE_FOCUSING while
     * the request runs, and on failure restores the state captured beforehand with a toast.
     */
    private void toggleFollow() {
        StarLevelApi newsApi = new StarLevelApi();

        if (recommendUser == null) {
            return;
        }
        final String userId = String.valueOf(recommendUser.uid);
        // Captured so a reply that arrives after the view is rebound to another user still updates
        // the user that was tapped.
        final RecommendUser followed = recommendUser;

        final String userIds = getOtherUserIds(recommendUser.uid);

        final boolean isFocused = (recommendUser.followType != 0);
        final FocusDetailsView.State realState = (isFocused) ? FocusDetailsView.State.STATE_FOCUSED : FocusDetailsView.State.STATE_UNFOCUS;

        // On every failure path the button goes back from this pending state to realState, so a
        // failed tap changes nothing visible.
        focusView.setState(FocusDetailsView.State.STATE_FOCUSING);
        if (!isFocused) {

            // A follow request carries the tapped id, the ids of the other listed users, an empty
            // string and the 1-based position.
            newsApi.followUserWithIndex(userId + "", userIds, "", position + 1, new AvailableListener<HttpResult<FocusListModel>>() {
                @Override
                public void onSuccess(String s, HttpResult<FocusListModel> data) {
                    handleFollowResult(s, data);
                }

                public void handleFollowResult(String tag, HttpResult<FocusListModel> data) {
                    // Success needs both a valid result and followedStatus true; anything else is
                    // treated as a failure.
                    if (PageStateHelper.isResultValid(data) && data.data.followedStatus) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.uid = followed.uid;
                        userInfo.followType = 1;
                        followed.followType = 1;
                        userInfo.soure = 1;
                        // The button is updated only if this view still shows the tapped user, so
                        // a recycled row never shows a stale state.
                        if (followed == recommendUser) {
                            focusView.setState(FocusDetailsView.State.STATE_FOCUSED);
                        }
                        Gson gson = new Gson();
                        // A newly created Gson is never null, so the instanceof test is always
                        // true and serialization always goes through
                        // NBSGsonInstrumentation.toJson.
                        String userInfoStr = (!(gson instanceof Gson)) ? gson.toJson(userInfo) : NBSGsonInstrumentation.toJson(gson, userInfo);
                        // Other modules receive the change as JSON with uid, followType 1 and
                        // soure 1 under event code 1006.
                        BundleEventBus.getInstance().post(1006, userInfoStr);
                        // The EventBus event also carries the user list returned by the server and
                        // the source code: 3 for FROM_SECONDARY, otherwise 0.
                        NewsEvent.NewsFocusChangeEvent newsFocusEvent = new NewsEvent.NewsFocusChangeEvent(1, followed.uid, true, data.data.userList, from == FROM_SECONDARY ? 3 : 0);
                        EventBus.getDefault().post(newsFocusEvent);
                    } else {
                        focusView.setState(realState);
                        ToastUtils.show("关注失败");
                    }
                }

                @Override
                public void onFail(String tag, Throwable error) {
                    focusView.setState(realState);
                    ToastUtils.show("关注失败");
                }

                @Override
                public boolean isAvailable() {
                    // Whether the reply is delivered at all is decided by ListenerUtils.accepts.
                    return ListenerUtils.accepts(this);
                }

            });
        } else {
            // An unfollow request sends only the id with flag false.
            newsApi.followUserByFlag(userId, false, new AvailableListener<HttpResult<FollowResultModel>>() {
                @Override
                public void onSuccess(String s, HttpResult<FollowResultModel> data) {
                    handleUnfollowResult(s, data);
                }

                public void handleUnfollowResult(String tag, HttpResult<FollowResultModel> data) {
                    // Success here needs a valid result with status 1.
                    if (PageStateHelper.isResultValid(data) && data.status == 1) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.uid = recommendUser.uid;
                        userInfo.followType = 0;
                        followed.followType = 0;
                        userInfo.soure = 1;
                        focusView.setState(FocusDetailsView.State.STATE_UNFOCUS);
                        Gson gson = new Gson();
                        String userInfoStr = (!(gson instanceof Gson)) ? gson.toJson(userInfo) : NBSGsonInstrumentation.toJson(gson, userInfo);
                        BundleEventBus.getInstance().post(1006, userInfoStr);
                        // The unfollow event carries no user list and always uses source code 0.
                        NewsEvent.NewsFocusChangeEvent newsFocusEvent = new NewsEvent.NewsFocusChangeEvent(0, recommendUser.uid, true, null, 0);
                        EventBus.getDefault().post(newsFocusEvent);
                    } else {
                        focusView.setState(realState);
                        ToastUtils.show("取消关注失败");

                    }
                }

                @Override
                public void onFail(String tag, Throwable error) {
                    focusView.setState(realState);
                    ToastUtils.show("取消关注失败");
                }

                @Override
                public boolean isAvailable() {
                    return ListenerUtils.accepts(this);
                }

            });
        }

    }

    /**
     * Joins the uids of all list entries except uid, in list order and separated by commas; for
     * uids 5, 7, 9 and uid 7 it returns "5,9". Duplicates of other uids are kept.
     */
    private String getOtherUserIds(int uid) {
        // An empty list gives an empty string, which the follow request still sends.
        if (CollectionUtils.isEmpty(recommendUsers)) {
            return "";
        }

        StringBuffer newsIds = new StringBuffer();
        int size = recommendUsers.size();

        for (int i = 0; i < size; i++) {
            if (recommendUsers.get(i).uid != uid) {
                // Only the first appended id goes in without a leading comma, so the result never
                // starts or ends with one.
                if (newsIds.length() == 0)
                    newsIds.append(recommendUsers.get(i).uid);
                else {
                    newsIds.append(",");
                    newsIds.append(recommendUsers.get(i).uid);
                }
            }
        }
        return newsIds.toString();
    }
}
