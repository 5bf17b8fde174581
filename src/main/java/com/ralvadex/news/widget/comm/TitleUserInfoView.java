/*
 * A title bar for a news detail page, built entirely in code. It holds a back arrow, a circular
 * author avatar, an author name block, a follow button and a settings/share area on the right. The
 * host passes the news id and type through setNewsInfo, the author through setUserInfo, and then
 * shows or hides the middle content with setContentVisibility, which also decides whether the
 * follow button appears. A follow tap either opens a login dialog or calls StarLevelApi, showing a
 * pending state and restoring the old state on failure; on success it posts the change on two
 * event buses. handleFocusChange lets the host push follow changes made elsewhere into this bar.
 */
package com.ralvadex.news.widget.comm;

import io.reactivex.functions.Consumer;

import presenter.AvailableListener;
import presenter.StarLevelApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.TitleSettingView;
import com.ralvadex.news.widget.newsdetial.DetialTitleUserView;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusDetailsView;
import com.ralvadex.news.widget.view.ScreenScaler;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.event.BundleEventBus;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

/**
 * The view is its own click listener for the back arrow, avatar and follow button, and onClick
 * tells them apart by reference, so these fields must keep the instances that were registered.
 */
@NBSInstrumented
public class TitleUserInfoView extends RelativeLayout implements View.OnClickListener {

    private FrameLayout settingContainer;
    private ImageView backView;
    private Context context;
    private FrameLayout userContainer;
    /**
     * Author currently shown, or null before any author is set or after setUserInfo(null). Follow
     * taps change its followType and soure fields in place, so any other holder of the same object
     * sees the change.
     */
    private UserInfo userInfo;
    private FocusDetailsView focusDetailsView;
    private DetialTitleUserView detailTitleUserView;
    private TitleSettingView titleSettingView;
    private CircleImageView userImageView;
    /**
     * Set only when setUserInfo gets a non-null author; setContentVisibility shows the follow
     * button only while this is true.
     */
    private boolean followEnabled;
    /**
     * Used for analytics events and handed to TitleSettingView; both stay null and 0 until
     * setNewsInfo is called.
     */
    private String newsId;
    private int sourceType;
    private ShareClickListener shareClickListener;
    private CloseRecommListener closeRecommListener;//关注取消推荐列表
    private boolean contentVisible;//记录是否显示主内容

    /**
     * Stores the listener that the share view's click handler in initView calls before it sends
     * its analytics event.
     */
    public void setOnChangeNewsFontSizeListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    /**
     * Stores the callback that runs only after a successful unfollow.
     */
    public void setOnCloseRecommListener(CloseRecommListener closeRecommListener) {
        this.closeRecommListener = closeRecommListener;
    }

    /**
     * All three constructors delegate to initView, so the child views exist however the bar is
     * created or inflated.
     */
    public TitleUserInfoView(Context context) {
        super(context);
        initView(context);
    }

    public TitleUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public TitleUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Children are placed with RelativeLayout rules that chain by id: back arrow on the left,
     * avatar right of it, settings container at the right edge, follow button left of the
     * settings, and user container between the avatar and the follow button. Most sizes go through
     * ScreenScaler.scaleToScreen with base 375; the rest use dp2px.
     */
    private void initView(Context context) {
        this.context = context;
        //-------------------初始化colorattr-------------
        setBackgroundColor(DensityUtils2.getColor(R.color.news_comm_color_FFFFFF));
        backView = new ImageView(context);
        backView.setOnClickListener(this);
        // The avatar's RIGHT_OF rule looks up this id, so it must be set on backView.
        backView.setId(R.id.news_title_back);
        backView.setImageResource(R.drawable.news_ic_arrow_back);
        LayoutParams backFrameParams = new LayoutParams(ScreenScaler.scaleToScreen(375, 24), ScreenScaler.scaleToScreen(375, 24));
        backFrameParams.addRule(ALIGN_PARENT_LEFT);
        backFrameParams.leftMargin = ScreenScaler.scaleToScreen(375, 20);
        backFrameParams.addRule(CENTER_VERTICAL);
        addView(backView, backFrameParams);

        userImageView = new CircleImageView(context);
        userImageView.setOnClickListener(this);
        userImageView.setId(R.id.news_title_user_iamge);
        LayoutParams userImageParams = new LayoutParams(ScreenScaler.scaleToScreen(375, 32), ScreenScaler.scaleToScreen(375, 32));
        userImageParams.addRule(CENTER_VERTICAL);
        userImageParams.leftMargin = ScreenScaler.scaleToScreen(375, 20);
        userImageParams.addRule(RIGHT_OF, R.id.news_title_back);
        addView(userImageView, userImageParams);

        // The follow button is 68 by 32 dp and starts unfollowed until setUserInfo maps the
        // author's followType onto it.
        focusDetailsView = new FocusDetailsView(context, DensityUtils2.dp2px(68), DensityUtils2.dp2px(32), FocusDetailsView.State.STATE_UNFOCUS);
        focusDetailsView.setOnClickListener(this);
        focusDetailsView.setType(4);
        focusDetailsView.setId(R.id.news_item_top_usernfocus);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_VERTICAL);
        // This refers to the id given to settingContainer further down; RelativeLayout resolves
        // rules at layout time, so adding this view first still works.
        titleParams.addRule(LEFT_OF, R.id.news_item_top_set);
        titleParams.rightMargin = ScreenScaler.scaleToScreen(375, 20);
        addView(focusDetailsView, titleParams);


        detailTitleUserView = new DetialTitleUserView(context);
        detailTitleUserView.setTitleStyle(true);
        userContainer = new FrameLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RIGHT_OF, R.id.news_title_user_iamge);
        // Bounding the container on both sides gives the name block only the space between the
        // avatar and the follow button.
        lp.addRule(LEFT_OF, R.id.news_item_top_usernfocus);
        lp.leftMargin = DensityUtils2.dp2px(8);
        lp.rightMargin = DensityUtils2.dp2px(8);
        lp.addRule(CENTER_VERTICAL);
        addView(userContainer, lp);

        this.settingContainer = new FrameLayout(this.context);
        this.settingContainer.setId(R.id.news_item_top_set);
        LayoutParams chLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        chLP.addRule(ALIGN_PARENT_RIGHT);
        chLP.addRule(CENTER_VERTICAL);
        chLP.rightMargin = DensityUtils2.dp2px(20);
        addView(settingContainer, chLP);
        this.titleSettingView = new TitleSettingView(this.context);
        LayoutParams saLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.settingContainer.addView(this.titleSettingView, saLP);


        saLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.userContainer.addView(this.detailTitleUserView, saLP);

        // Starts with content hidden and the share view shown. Since userInfo is still null here,
        // the follow button also ends up GONE.
        setContentVisibility(false, true);//初始化后应该是隐藏内容的

        titleSettingView.getShareView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null) {
                    shareClickListener.onShareClick();
                }
                // Records the more-button tap in the top-right corner, tagged with the current
                // news id and the type name for sourceType.
                AnalyticsTracker.getInstance().setElementName("gengduo").setPosition("youshangjiao").setContentId(newsId).setContentType(NewsTypeNames.newsTypeName(sourceType)).send();
            }
        });
    }

    /**
     * Call this before the user taps anything so that the analytics events and TitleSettingView
     * carry the right id and type.
     */
    public void setNewsInfo(String id, int sourceType) {
        this.newsId = id;
        this.sourceType = sourceType;
        this.titleSettingView.setmId(id);
        this.titleSettingView.setmType(sourceType);
    }

    /**
     * Shows or hides the avatar and name together, records the choice in contentVisible for
     * handleFocusChange, and sets the share view on its own. The follow button follows the content
     * choice only when an author is set, following is enabled, and the author's uid differs from
     * the logged-in user id; otherwise it is GONE. For example, visible content, followEnabled
     * true, uid 42 and logged-in id 7 give VISIBLE; uid 7 gives GONE.
     */
    public void setContentVisibility(boolean contentVisibility, boolean haveShareView) {
        int isvisibility = contentVisibility ? VISIBLE : GONE;
        this.contentVisible = contentVisibility;
        detailTitleUserView.setVisibility(isvisibility);
        userImageView.setVisibility(isvisibility);
        this.titleSettingView.setShowShareView(haveShareView);
        if (userInfo != null && followEnabled) {
            boolean isCurrentUser = UserAccountHelper.getInstance().getUserId() == userInfo.uid;
            if (isCurrentUser) {
                focusDetailsView.setVisibility(GONE);
            } else {
                focusDetailsView.setVisibility(isvisibility);
            }
        } else {
            focusDetailsView.setVisibility(GONE);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtils2.getScreenWidth(), MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenScaler.scaleToScreen(375, 40), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A null author resets the avatar to the placeholder, clears the name view and the badge, and
     * returns early, leaving followEnabled unchanged. A non-null author stores the author and the
     * flag, loads the avatar, and maps followType onto the button. The button is hidden here and
     * becomes visible only through a later setContentVisibility call.
     */
    public void setUserInfo(UserInfo userInfo, boolean followEnabled) {
        if (userInfo == null) {
            ImageLoader.loadImageWithPlaceholder("", userImageView, R.drawable.news_user_image);
            this.userInfo = null;
            detailTitleUserView.setDataToView(this.userInfo);
            userImageView.setIndentifySmall(null);
            return;
        }
        this.followEnabled = followEnabled;
        this.userInfo = userInfo;
        ImageLoader.loadImage(ImageUrlUtils.getImageUrl(userInfo.avatarpath), userImageView);
        userImageView.setIndentifySmall(this.userInfo);
        focusDetailsView.setState(toFocusState(userInfo.followType));
        focusDetailsView.setVisibility(GONE);
        detailTitleUserView.setDataToView(userInfo);
    }


    /**
     * Any followType other than 0 counts as followed; for example, 1 and 2 both give
     * STATE_FOCUSED.
     */
    private FocusDetailsView.State toFocusState(int followType) {
        return followType == 0 ? FocusDetailsView.State.STATE_UNFOCUS : FocusDetailsView.State.STATE_FOCUSED;
    }

    @Override
    public void onClick(View v) {
        // Finishes the host only when the view's context is an Activity; in any other context the
        // tap does nothing.
        if (v == backView) {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (v == focusDetailsView) {
            if (userInfo == null) {
                return;
            }
            // The follow tap is logged before the login check, so it is recorded even for users
            // who are not logged in.
            AnalyticsTracker.getInstance().setElementName("guanzhu").setContentId(newsId).setContentType(NewsTypeNames.newsTypeName(sourceType)).send();
            // A logged-out user gets a login dialog instead of a request. Its result and errors
            // are consumed with no action, so the user must tap again after logging in. Any
            // exception here, including a failed cast of context to Activity, is caught and
            // printed.
            if (!UserAccountHelper.getInstance().isLoggedIn()) {

                try {
                    Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult((Activity) context);
                    if (observable != null) {
                        observable.subscribe(new Consumer<Intent>() {
                            @Override
                            public void accept(Intent intent) {
                                //没啥处理
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // The direction and the rollback state are captured before the request because
            // userInfo changes only on success, and each failure path must restore exactly this
            // state.
            final boolean shouldFollow = userInfo.followType == 0;
            final FocusDetailsView.State originalState =
                    toFocusState(userInfo.followType);
            StarLevelApi newsApi = new StarLevelApi();
            // The pending state shows while the request runs; every callback path below replaces
            // it.
            focusDetailsView.setState(FocusDetailsView.State.STATE_FOCUSING);
            if (shouldFollow) {

                // The follow call counts as successful only when the result is valid and
                // followedStatus in the body is true; anything else restores originalState.
                newsApi.followUserWithIndex(userInfo.uid + "",
                        "",
                        userInfo.uid + "",
                        0,
                        new AvailableListener<HttpResult<FocusListModel>>() {
                            @Override
                            public void onSuccess(String identifier, HttpResult<FocusListModel> result) {
                                boolean success = PageStateHelper.isResultValid(result) &&
                                        result.data.followedStatus;
                                if (success) {
                                    // The shared model is updated before broadcasting, so both the
                                    // JSON and the event carry followType 1.
                                    userInfo.followType = 1;
                                    userInfo.soure = 1;
                                    focusDetailsView.setState(FocusDetailsView.State.STATE_FOCUSED);
                                    Gson gson = new Gson();
                                    String json = !(gson instanceof Gson) ? gson.toJson(userInfo) : NBSGsonInstrumentation.toJson(gson, userInfo);
                                    // The serialized author goes to BundleEventBus under code
                                    // 1006, and a NewsFocusChangeEvent with the returned userList
                                    // goes to the greenrobot EventBus, so listeners on either bus
                                    // can stay in sync.
                                    BundleEventBus.getInstance().post(1006, json);
                                    NewsEvent.NewsFocusChangeEvent event = new NewsEvent.NewsFocusChangeEvent(1, userInfo.uid, true, result.data.userList);
                                    EventBus.getDefault().post(event);
                                } else {
                                    focusDetailsView.setState(originalState);
                                }
                            }

                            @Override
                            public void onFail(String identifier, Throwable ex) {
                                focusDetailsView.setState(originalState);
                            }
                        }
                );
            } else {
                // The unfollow call counts as successful only when the result is valid and its
                // top-level status is 1, rather than a field in the body.
                newsApi.followUserByFlag(userInfo.uid + "",
                        false,
                        new AvailableListener<HttpResult<FollowResultModel>>() {
                            @Override
                            public void onSuccess(String identifier, HttpResult<FollowResultModel> result) {
                                boolean success = PageStateHelper.isResultValid(result) && result.status == 1;
                                if (success) {
                                    focusDetailsView.setState(FocusDetailsView.State.STATE_UNFOCUS);
                                    userInfo.followType = 0;
                                    userInfo.soure = 1;
                                    Gson gson = new Gson();
                                    String json = !(gson instanceof Gson) ? gson.toJson(userInfo) : NBSGsonInstrumentation.toJson(gson, userInfo);
                                    BundleEventBus.getInstance().post(1006, json);
                                    // The unfollow event carries state 0 and no user list.
                                    // closeRecommListener runs only after this succeeds.
                                    EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(0, userInfo.uid, true));
                                    if (closeRecommListener != null) {
                                        closeRecommListener.onCloseRecomm();
                                    }
                                } else {
                                    focusDetailsView.setState(originalState);
                                }
                            }

                            @Override
                            public void onFail(String identifier, Throwable ex) {
                                focusDetailsView.setState(originalState);
                            }
                        }
                );
            }
        } else if (v == userImageView) {
            // Taps on the avatar open the author's homepage only once an author is set.
            if (userInfo == null) {
                return;
            }
            NewsRouter.openPersonalHomepage(context, 0, userInfo.uid);
        }
    }

    /**
     * Applies a follow change made elsewhere when the event's userId matches the shown author. It
     * copies event.state into followType and treats only state 1 as followed. While content is
     * shown, the button's visibility is left as it is, so this update alone never reveals a hidden
     * button.
     */
    public void handleFocusChange(NewsEvent.NewsFocusChangeEvent event) {
        if (event == null || userInfo == null) {
            return;
        }
        if (userInfo.uid == event.userId) {
            userInfo.followType = event.state;
            focusDetailsView.setState(event.state == 1 ? FocusDetailsView.State.STATE_FOCUSED : FocusDetailsView.State.STATE_UNFOCUS);
            if (!contentVisible) {
                //如果是不显示内容的状态才隐藏关注
                focusDetailsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hosts implement this to handle the share or more action; with no listener set, the tap only
     * sends analytics.
     */
    public interface ShareClickListener {
        void onShareClick();
    }

    /**
     * Called only after a successful unfollow, not after a follow or a failed request.
     */
    public interface CloseRecommListener {
        void onCloseRecomm();
    }
}
