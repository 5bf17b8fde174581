/*
 * A fixed-height white title bar for a chat or detail screen: a back arrow on the left, the bound
 * user's round avatar in the centre and a follow button on the right. The hosting screen calls
 * bindUser with a UserInfo, then drives setAlpha to fade the avatar and follow button in. A tap on
 * the follow button sends a follow or unfollow request through StarLevelApi, and a successful
 * reply is broadcast on two event buses. The shared UserInfo.followType decides the button's
 * state, whether it shows at all, and which request the next tap sends.
 */
package com.ralvadex.news.widget.comm;

import presenter.NetCallback;
import presenter.CallbackHelper;
import presenter.StarLevelApi;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.ChatListActivity;
import com.ralvadex.news.activity.NewsDetialActivity;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusView;
import com.ralvadex.news.widget.view.ScreenScaler;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.event.BundleEventBus;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class TitleChatView extends RelativeLayout implements View.OnClickListener {

    private ImageView backButton;
    private CircleImageView avatarImage;
    private FocusView followButton;
    /**
     * Caller's flag from bindUser; setAlpha shows the follow button only when this is true and a
     * user is bound.
     */
    private boolean followVisible;
    private Context context;

    /**
     * Null until bindUser gets a non-null user; onClick and setAlpha treat null as "nothing
     * bound". Its followType is changed in place by a successful follow reply and by
     * onFocusChanged.
     */
    private UserInfo userInfo;

    public TitleChatView(Context context) {
        super(context);
        initView(context);
    }

    public TitleChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setBackgroundColor(DensityUtils2.getColor(R.color.news_comm_color_FFFFFF));
        backButton = new ImageView(context);
        backButton.setOnClickListener(this);
        backButton.setId(R.id.news_title_back);
        backButton.setImageResource(R.drawable.news_ic_arrow_back);
        // Back arrow and avatar sizes go through ScreenScaler with the same 375 basis as the
        // margins and the bar height in onMeasure.
        LayoutParams layoutParams = new LayoutParams(ScreenScaler.scaleToScreen(375.0F, 24), ScreenScaler.scaleToScreen(375.0F, 24));
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        layoutParams.leftMargin = ScreenScaler.scaleToScreen(375.0F, 20);
        layoutParams.addRule(CENTER_VERTICAL);
        addView(backButton, layoutParams);

        avatarImage = new CircleImageView(context);
        avatarImage.setOnClickListener(this);
        avatarImage.setId(R.id.news_title_user_iamge);
        LayoutParams layoutParams1 = new LayoutParams(ScreenScaler.scaleToScreen(375.0F, 32), ScreenScaler.scaleToScreen(375.0F, 32));
        layoutParams1.addRule(CENTER_IN_PARENT);
        addView(avatarImage, layoutParams1);


        // The follow button is sized in dp, not through ScreenScaler, and starts unfocused until
        // bindUser sets the user's real state.
        followButton = new FocusView(context, DensityUtils2.dp2px(68), DensityUtils2.dp2px(32), FocusView.State.STATE_UNFOCUS);
        followButton.setOnClickListener(this);
        followButton.setType(4);
        followButton.setId(R.id.news_item_top_usernfocus);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(ALIGN_PARENT_RIGHT);
        layoutParams2.addRule(CENTER_VERTICAL);
        layoutParams2.rightMargin = ScreenScaler.scaleToScreen(375.0F, 20);
        addView(followButton, layoutParams2);
        // This has to run after all three children exist, because the overridden setAlpha touches
        // avatarImage and followButton. With no user bound yet, it leaves the avatar transparent
        // and the follow button GONE.
        setAlpha(0);
    }

    /**
     * Only the avatar and the follow button take the alpha; the bar and back arrow stay fully
     * opaque. Visibility is decided again on every call. For example, alpha 0.5 with followVisible
     * true, another user's uid and followType 0 shows the button at 0.5; any other case hides it.
     */
    @Override
    public void setAlpha(float alpha) {
        avatarImage.setAlpha(alpha);
        if (userInfo == null || !followVisible) {
            followButton.setVisibility(GONE);
        } else {
            // The button is hidden on the viewer's own profile and for any followType other than
            // 0, so it only offers "follow" and never "unfollow".
            if ((UserAccountHelper.getInstance().getUserId() != userInfo.uid) && userInfo.followType == 0) {
                followButton.setVisibility(VISIBLE);
                followButton.setAlpha(alpha);
            } else {
                followButton.setVisibility(GONE);
            }
        }
    }

    /**
     * The second measure pass replaces the first and ignores the parent's specs: width is forced
     * to the screen width, height to the scaled 40.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(DensityUtils2.getScreenWidth(),
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ScreenScaler.scaleToScreen(375.0F, 40), MeasureSpec.EXACTLY));
    }

    /**
     * A null user is ignored, so the previously bound user and flag stay in place.
     */
    public void bindUser(UserInfo userInfo, boolean followVisible) {
        if (userInfo == null) {
            return;
        }
        this.followVisible = followVisible;
        this.userInfo = userInfo;
        ImageLoader.load(ImageUrlUtils.getImageUrl(userInfo.avatarpath), avatarImage);
        avatarImage.setIndentifySmall(this.userInfo);
        followButton.setState(toFocusState(userInfo.followType));
        // It stays hidden until the next setAlpha call checks the visibility rules.
        followButton.setVisibility(GONE);
    }

    /**
     * Follow state 5 maps to the in-progress "focused" state and 0 to unfocused; any other value,
     * such as 1 or 3, maps to STATE_FOCUSED.
     */
    private FocusView.State toFocusState(int followState) {
        if (followState == 5) {
            return FocusView.State.STATE_ING_FOCUSED;
        } else {
            return followState == 0 ? FocusView.State.STATE_UNFOCUS : FocusView.State.STATE_FOCUSED;
        }
    }


    @Override
    public void onClick(View v) {
        // Every return path below calls onClickEventExit, so enter and exit stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);

        // After finishing the activity, control falls through; the back button matches none of the
        // later branches and reaches the final exit call.
        if (v == backButton) {
            if (getContext() instanceof NewsDetialActivity) {
                NewsDetialActivity activity = (NewsDetialActivity) getContext();
                activity.finish();
            } else if(getContext() instanceof ChatListActivity){
                ChatListActivity activity = (ChatListActivity) getContext();
                activity.finish();
            }
        }
        if (userInfo == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v == followButton) {

            // Logged-out users get the login dialog instead of a request. The cast needs an
            // Activity context, and any exception it throws is caught and only printed.
            if (!UserAccountHelper.getInstance().isLoggedIn()) {
                try {
                    NewsRouter.showGoLoginDialog((Activity) context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // The "focusing" state is shown right away and only when following; an unfollow tap
            // leaves the button as it is until the reply arrives.
            if (userInfo.followType == 0){
                followButton.setState(FocusView.State.STATE_FOCUSING);
            }

            // followType 0 sends a follow request; any other value sends an unfollow.
            final boolean follow = userInfo.followType == 0;
            final FocusView.State targetState;
            // This is the state restored on failure. It follows the toFocusState mapping.
            if (userInfo.followType == 1) {
                targetState = FocusView.State.STATE_FOCUSED;
            } else {
                targetState = toFocusState(userInfo.followType);
            }
            StarLevelApi starLevelApi = new StarLevelApi();
            // The uid is sent as a string, and the anonymous callback keeps this view and userInfo
            // reachable until the request completes.
            starLevelApi.followUserByFlag(userInfo.uid + "", follow, new NetCallback() {

                @Override
                public void onSuccess(String url, Object o) {
                    HttpResult<FollowResultModel> userNormalBaseHttpResult = (HttpResult<FollowResultModel>) o;
                    // Only status 1 with a non-null data body counts as success. Anything else,
                    // including a null result, restores the state from before the tap.
                    if (userNormalBaseHttpResult != null && userNormalBaseHttpResult.data != null && userNormalBaseHttpResult.status == 1) {
                        if (userNormalBaseHttpResult.data.attentionType == 1) {
                            ToastUtils.show("关注成功");
                        } else if (userNormalBaseHttpResult.data.attentionType == 0) {
                            ToastUtils.show("取消关注成功");
                        }
                        // The server's attentionType becomes the new followType, so the next tap
                        // and the next setAlpha use the server's answer.
                        userInfo.followType = userNormalBaseHttpResult.data.attentionType;
                        Gson gson = new Gson();
                        String jsonBean = NBSGsonInstrumentation.toJson(gson,userInfo);
                        // The updated user is sent as JSON on BundleEventBus, and a focus-change
                        // event with the same type and uid goes out on the default EventBus.
                        BundleEventBus.getInstance().post(1006, jsonBean);
                        EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(userNormalBaseHttpResult.data.attentionType,userInfo.uid));
                    } else {
                        followButton.setState(targetState);
                    }
                }

                @Override
                public void onFail(String url, Throwable throwable) {
                    followButton.setState(targetState);
                    // The failure message is chosen from the request direction captured before the
                    // call, not from the current followType.
                    if (!follow) {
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
        } else if (v == avatarImage) {
            NewsRouter.openPersonalHomepage(context,0, this.userInfo.uid);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Updates the cached followType when an event's userId matches the bound user. Events for
     * other users, a null event or no bound user leave everything unchanged.
     */
    public void onFocusChanged(NewsEvent.NewsFocusChangeEvent event) {
        if(event == null || userInfo == null){
            return;
        }

        if (userInfo.uid == event.userId) {
            userInfo.followType = event.state;
            // State 1 shows the in-progress "focused" look; every other value shows unfocused.
            followButton.setState(event.state == 1 ?
                    FocusView.State.STATE_ING_FOCUSED : FocusView.State.STATE_UNFOCUS);
        }
    }
}
