/*
 * Shows one author row (avatar, name, optional role label and a follow button) and handles taps on
 * it. bindData stores the UserInfo, the list position and the NewsDetailHelper, takes the page
 * source and content type from that helper for analytics, and fills the views. onClick reads those
 * same fields, so it does nothing until bindData has received a non-null bean. A follow tap calls
 * requestFollow at once, or first shows the login dialog and calls it after a successful login.
 * requestFollow shows an in-progress state, sends the opposite of the current follow flag, and on
 * the server's answer updates userInfo.followType and the button and broadcasts the change on two
 * event buses.
 */
package com.ralvadex.news.widget.video;

import io.reactivex.functions.Consumer;

import presenter.AvailableListener;
import presenter.ListenerUtils;
import presenter.StarLevelApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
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
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.drawable.CDB;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsUtils;
import com.ralvadex.news.analytics.ClickTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.AvatarUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.ralvadex.news.widget.view.FocusDetailsView;
import com.ralvadex.news.widget.view.UserImageView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;

import java.util.List;

/**
 * 作者信息View
 */
@NBSInstrumented
public class VideoInfoAuthorView extends LinearLayout implements View.OnClickListener {
    /**
     * The bound author, or null until bindData receives a non-null bean. requestFollow writes the
     * server's followType back into it, so the next tap toggles from the confirmed state and not
     * from the state at bind time.
     */
    UserInfo userInfo;
    private Context context;
    private List<UserInfo> userList;
    private int count;
    /**
     * Zero-based slot passed to bindData; analytics reports it as position + 1, so slot 0 is sent
     * as 1.
     */
    private int position;
    private NewsDetailHelper listener;
    /**
     * Content type and page source copied from the listener at bind time; they are 0 and "" when
     * bindData gets a null listener, and AnalyticsUtils.cardTypeName turns the type into the
     * reported card type.
     */
    private int analyticsValue;
    private String analyticsRef;
    /**
     * Built in code rather than inflated, and placed inside mFocusLayout by init.
     */
    private FocusDetailsView focusView;
    @BindView(R.id.focus_layout)
    FrameLayout mFocusLayout;
    @BindView(R.id.circle_img_user)
    UserImageView mUserImage;
    @BindView(R.id.tv_name)
    TextView mUserTxt;
    @BindView(R.id.tv_role_label)
    TextView mUserInfo;

    public VideoInfoAuthorView(Context context) {
        super(context);
        init(context);
    }

    public VideoInfoAuthorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoInfoAuthorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // ButterKnife.bind(this) needs in order to find the ids on the next line.
        LayoutInflater.from(context).inflate(R.layout.news_item_video_info, this, true);
        ButterKnife.bind(this);

        mUserImage.setOnClickListener(this);

        // The button is 49 by 23 dp converted to pixels and starts unfollowed until bindData sets
        // the author's real state.
        focusView = new FocusDetailsView(context, DensityUtils2.dp2px(49), DensityUtils2.dp2px(23), FocusDetailsView.State.STATE_UNFOCUS);
        focusView.setSource(1002);
        focusView.setFrom(1);
        focusView.setType(2);
        focusView.setTextSize(12);
        focusView.setOnClickListener(this);
        // A tap on the row itself reaches the same onClick and falls into its last branch, which
        // opens the author's homepage without sending analytics.
        setOnClickListener(this);
        mFocusLayout.addView(focusView);
        setOrientation(VERTICAL);
    }

    public void bindData(UserInfo bean, int position, NewsDetailHelper listener) {
        // A null bean returns before any field changes, so the view keeps the previous author and
        // listener.
        if (bean == null) return;
        this.listener = listener;
        this.position = position;
        this.userInfo = bean;
        this.analyticsRef = this.listener == null ? "" : this.listener.getPageSource();
        this.analyticsValue = this.listener == null ? 0 : this.listener.getContentType();

        ImageLoader.display(AvatarUtils.getAvatarUrl(bean.avatarpath), mUserImage);
        mUserTxt.setText(bean.showname);

        Drawable drawable = null;
        // authorType 1 gets one label background colour and any other value gets the other; both
        // shapes use a corner radius of 2.
        if (bean.authorType == 1) {
            drawable = CDB.getShape()
                    .setRadius(2, true)
                    .color(DensityUtils2.getColor(R.color.news_color_3377FF))
                    .build();
        } else {
            drawable = CDB.getShape()
                    .setRadius(2, true)
                    .color(DensityUtils2.getColor(R.color.news_color_FF4B3B))
                    .build();
        }

        String anthorRoleLabel = bean.getAnthorRoleLabel();
        // A null or empty label uses GONE, so the label takes no space in the row.
        if (!(StringUtils.isEmpty(anthorRoleLabel))) {
            mUserInfo.setText(anthorRoleLabel);
            mUserInfo.setVisibility(VISIBLE);
            if (drawable != null) {
                mUserInfo.setBackground(drawable);
                // 0.8f * 255 is 204.0, which the cast truncates to an alpha of 204.
                drawable.setAlpha((int) (0.8f * 255));
            }
        } else {
            mUserInfo.setVisibility(GONE);
        }

        // A logged-in user viewing their own author card gets no follow button. The else branch
        // makes the button visible and sets its state.
        if (UserAccountHelper.getInstance().isLoggedIn() && UserAccountHelper.getInstance().getUserId() == bean.uid) {
            focusView.setVisibility(GONE);
        } else {
            focusView.setVisibility(VISIBLE);
            // followType 0 shows the unfollowed state; any other value, for example 1 or 2, shows
            // the followed state.
            focusView.setState(bean.followType == 0 ? FocusDetailsView.State.STATE_UNFOCUS : FocusDetailsView.State.STATE_FOCUSED);
        }
    }

    @Override
    public void onClick(View view) {
        // Every early return below also calls onClickEventExit, so each enter is matched by
        // exactly one exit.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (userInfo == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Taps are routed three ways: the follow button, the avatar, and anything else, which can
        // only be the row itself.
        if (view == focusView) {
            // The follow tap is tracked before the login check, so it is reported even if the user
            // then does not log in.
            ClickTracker.getInstance()
                    .setTargetId(userInfo.uid)
                    .setAction("guanzhu")
                    .setPosition(position + 1)
                    .setPageSource(analyticsRef)
                    .setType(AnalyticsUtils.cardTypeName(analyticsValue))
                    .send();
            if (UserAccountHelper.getInstance().isLoggedIn()) {
                requestFollow();
            } else {
                // The cast requires this view's context to be an Activity; any other context
                // throws ClassCastException here.
                Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult((Activity) context);
                // A null observable leaves nothing to wait for, so the tap ends without sending a
                // follow request.
                if (observable == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Only a login result reaches requestFollow; the error consumer is empty, so an
                // error from the login flow leaves the button unchanged and shows no message.
                observable.subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoginSuccess((Intent) o);
                    }

                    public void onLoginSuccess(Intent data) throws Exception {
                        //登陆重新请求关注接口
                        requestFollow();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoginError((Throwable) o);
                    }

                    public void onLoginError(Throwable e) throws Exception {
                    }
                });
            }
        } else if (view == mUserImage) {
            // An avatar tap opens the same homepage as a row tap, but only the avatar tap is
            // tracked, with action "touxiang".
            NewsRouter.openPersonalHomepage(context, 0, userInfo.uid);
            ClickTracker.getInstance()
                    .setTargetId(userInfo.uid)
                    .setAction("touxiang")
                    .setPosition(position + 1)
                    .setPageSource(analyticsRef)
                    .setType(AnalyticsUtils.cardTypeName(analyticsValue))
                    .send();
        } else {
            NewsRouter.openPersonalHomepage(context, 0, userInfo.uid);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Toggles the follow state of userInfo through StarLevelApi and keeps the button in step with
     * the request's progress and outcome.
     */
    private void requestFollow() {
        StarLevelApi api = new StarLevelApi();
        if (userInfo == null)
            return;
        String uid = String.valueOf(userInfo.uid);
        boolean isFollowed = userInfo.followType != 0;
        // The state before the request is saved so the status-not-1 branch and onFail can restore
        // it after the button is switched to FOCUSING.
        FocusDetailsView.State currentState = isFollowed ? FocusDetailsView.State.STATE_FOCUSED : FocusDetailsView.State.STATE_UNFOCUS;
        focusView.setState(FocusDetailsView.State.STATE_FOCUSING);
        // The flag is the opposite of the current state: for example, followType 2 gives
        // isFollowed true, so false (unfollow) is sent; followType 0 sends true (follow).
        api.followUserByFlag(uid, !isFollowed, new AvailableListener() {

            @Override
            public void onSuccess(String userId, Object result) {
                onFollowResult(userId, (HttpResult) result);
            }

            public void onFollowResult(String userId, HttpResult<FollowResultModel> result) {
                // Status 1 counts as success; any other status restores the saved state and shows
                // no toast.
                if (result.status == 1) {
                    // The server's attentionType, not the requested flag, decides the new
                    // followType. Any value other than 0 or 1 changes neither the field nor the
                    // button, so the button stays in the FOCUSING state.
                    if (result.data.attentionType == 1) {
                        userInfo.followType = 1;
                        focusView.setState(FocusDetailsView.State.STATE_FOCUSED);
                    } else if (result.data.attentionType == 0) {
                        userInfo.followType = 0;
                        focusView.setState(FocusDetailsView.State.STATE_UNFOCUS);
                    }
                    // The updated author is posted as JSON on the bundle event bus under code
                    // 1006, and a NewsFocusChangeEvent carrying the new attention type and the uid
                    // is posted on the default EventBus.
                    Gson gson = new Gson();
                    String json = !(gson instanceof Gson) ? gson.toJson(userInfo) : NBSGsonInstrumentation.toJson(gson, userInfo);
                    com.drarono.bundleforbundle.event.BundleEventBus.getInstance().postEvent(1006, json);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(result.data.attentionType, userInfo.uid));
                } else {
                    focusView.setState(currentState);
                }
            }

            @Override
            public void onFail(String userId, Throwable ex) {
                // followType is not changed on failure, so the toast text matches the attempted
                // action: the unfollow-failed text when the author was followed, the follow-failed
                // text otherwise.
                focusView.setState(currentState);
                if (userInfo.followType != 0) {
                    ToastUtils.show("取消关注失败");
                } else {
                    ToastUtils.show("关注失败");
                }
            }

            @Override
            public boolean isAvailable() {
                return ListenerUtils.accepts(this);
            }
        });
    }
}
