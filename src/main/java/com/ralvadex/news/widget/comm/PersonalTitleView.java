/*
 * Builds the title bar of a user's profile page: a back button, a "more" button, an avatar, a
 * user-info view and a follow button created in code. The bar has two layouts. `refreshViews`
 * shows only the back and more buttons. `setAlpha` and `showUserHeader` hide the more button and
 * show the avatar, the user view and, unless the profile is the logged-in user's own, the follow
 * button. `setDataToView` must run before a follow tap does anything, because `onClick` returns
 * while `personalInfo` is null. A successful follow change updates `personalInfo` and is broadcast
 * on two event buses; `updateFocusState` applies focus events for this profile.
 */
package com.ralvadex.news.widget.comm;

import common.Consumer;
import common.ErrorLogger;
import common.FollowRequest;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.PersonalInfo;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.untils.LoginJumper;
import com.ralvadex.news.untils.AvatarUrls;
import com.ralvadex.news.untils.UserManager;
import com.ralvadex.news.widget.newsdetial.DetialTitleUserView;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.event.BundleEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * desc: 用户个人中心标题View
 */
@NBSInstrumented
public class PersonalTitleView extends FrameLayout implements View.OnClickListener {
    private CircleImageView userImage;
    private DetialTitleUserView titleUserView;
    private RelativeLayout attentionLayout;
    private ImageButton backButton;
    private ImageButton moreButton;
    private Context context;
    private TextView titleView;
    private FocusView focusView;
    /**
     * Profile owner's id; it is compared with the logged-in user's id to hide the follow button on
     * one's own profile, and sent as the target of follow requests.
     */
    private int userId;
    /**
     * Null until `setDataToView` receives data; it holds the follow and blacklist status that
     * `onClick` reads and updates.
     */
    private PersonalInfo personalInfo;
    /**
     * Receives the more-button tap; it may be null, and every use checks for that.
     */
    private CallBack callBack;


    public PersonalTitleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonalTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates into this view as root, so the `findViewById` lookups below search the inflated
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.news_title_personal, this, true);
        backButton = (ImageButton) findViewById(R.id.back);
        moreButton = (ImageButton) findViewById(R.id.more);
        titleView = (TextView) findViewById(R.id.layout);
        userImage = (CircleImageView) findViewById(R.id.user_image);
        userImage.setVisibility(INVISIBLE);
        attentionLayout = (RelativeLayout) findViewById(R.id.attention);
        attentionLayout.setVisibility(INVISIBLE);
        titleUserView = (DetialTitleUserView) findViewById(R.id.title_layout);
        // The follow button is 68x32 dp, matching the layout params it is added with below, and
        // starts in the unfollowed state.
        focusView = new FocusView(this.context, DensityUtils2.dp2px(68F), DensityUtils2.dp2px(32F),
                FocusView.State.STATE_UNFOCUS);
        focusView.setType(1);
        focusView.setType(4);
        focusView.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils2.dp2px(68F),
                DensityUtils2.dp2px(32F));
        layoutParams.setMargins(DensityUtils2.dp2px(10F), 0, 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        attentionLayout.addView(focusView, layoutParams);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        // Avatar and title start fully transparent, so they appear only when `setAlpha` raises
        // their opacity.
        userImage.setAlpha(0);
        titleView.setAlpha(0);
        titleView.setVisibility(INVISIBLE);
        // Leaves the bar in its compact state; this replaces the INVISIBLE settings made above
        // with GONE.
        refreshViews();
        userImage.setBorderWidth(1);
        userImage.setBorderColor(DensityUtils2.getColor(R.color.news_light_gray_eeeeee));
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == backButton) {
            // The back action needs an Activity; with any other context the tap is ignored.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        } else if (v == focusView) {
            if (!UserManager.getInstance().isLogin()) {
                // The cast to Activity can throw; the error is logged and the tap ends without a
                // follow request.
                try {
                    LoginJumper.login((Activity) context);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            FollowRequest subscribeRequest = new FollowRequest();
            if (personalInfo == null){
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // A blacklisted profile cannot be followed; the user sees a toast and no request is
            // sent.
            if(personalInfo.blackStatus == 1){
                ToastUtils.show("请先解除黑名单");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            final String userId = String.valueOf(PersonalTitleView.this.userId);
            // Follow status 1 or 2 counts as followed, so the request asks for the opposite. For
            // example, status 2 sends `changeFollow(id, false)`.
            boolean isFocused = personalInfo.followStatus == 1 || personalInfo.followStatus == 2;
            final boolean finalIsFocused = isFocused;
            // The state before the tap is kept so both failure paths can restore it after the
            // in-progress state shown below.
            final FocusView.State state = isFocused ? FocusView.State.STATE_FOCUSED : FocusView.State
                    .STATE_UNFOCUS;
            focusView.setState(FocusView.State.STATE_FOCUSING);

            subscribeRequest.changeFollow(userId, !isFocused)
                    .subscribe(new Consumer<HttpResult<FollowResultModel>>
                              () {
                @Override
                public void accept(
                        HttpResult<FollowResultModel>
                                result) {
                    // Status 1 means success. The server's `attentionType` becomes the new follow
                    // status, whatever was requested. Only type 0 resets the button here; for type
                    // 1 the button keeps its in-progress state unless a focus event updates it.
                    if (result.status == 1) {
                        if (result.data.attentionType == 1) {
                            ToastUtils.show("关注成功");
                        } else if (result.data.attentionType == 0) {
                            focusView.setState(FocusView.State.STATE_UNFOCUS);
                            ToastUtils.show("取消关注");
                        }

                        personalInfo.followStatus = result.data.attentionType;
                        UserInfo userInfo = new UserInfo();
                        userInfo.uid = PersonalTitleView.this.userId;
                        userInfo.followType = result.data.attentionType;
                        Gson gson = new Gson();
                        String dataJson = !(gson instanceof Gson) ? gson.toJson(userInfo) : NBSGsonInstrumentation.toJson((Gson) gson, userInfo);
                        // The new follow type for this uid is sent as JSON under event code 1006,
                        // and a focus-change event with `isClick` true is posted.
                        // `updateFocusState` maps state 1 with `isClick` to STATE_ING_FOCUSED.
                        BundleEventBus.getInstance().send(1006, dataJson);
                        EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent
                                (result.data.attentionType, PersonalTitleView.this.userId, true));
                    } else {
                        // The request returned but did not succeed, so the button goes back to its
                        // pre-tap state.
                        focusView.setState(state);
                    }
                }
            }, new Consumer<Throwable>
                        () {
                @Override
                public void accept(Throwable
                                           throwable) {
                    // On a network error the button is restored, and the toast names the action
                    // that failed: unfollow if the user was following, follow otherwise.
                    focusView.setState(state);
                    if (finalIsFocused) {
                        ToastUtils.show("取消关注失败");
                    } else {
                        ToastUtils.show("关注失败");
                    }
                }
            });

            if (callBack != null) {
            }
        } else if (v == moreButton) {
            if (callBack != null) {
                callBack.onMoreClick();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void refreshViews() {
        // The back icon depends on whether profile data has arrived: a null `personalInfo` uses
        // the arrow icon, loaded data uses the white icon.
        if (personalInfo == null) {
            backButton.setImageResource(R.drawable.news_ic_arrow_back);
        } else {
            backButton.setImageResource(R.drawable.news_ico_back_white);
        }
        // Compact state: only the back and more buttons stay visible.
        moreButton.setVisibility(VISIBLE);
        userImage.setVisibility(GONE);
        titleUserView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        attentionLayout.setVisibility(GONE);
    }


    public void setFocusState(FocusView.State state) {
        focusView.setState(state);
    }

    /**
     * Overrides View's alpha without calling super, so the bar itself never fades. Each call
     * switches to the expanded layout and applies the alpha only to the title, the avatar and the
     * user view. For example, 0.5 leaves the buttons opaque and those three views half
     * transparent.
     */
    @Override
    public void setAlpha(float alpha) {
        backButton.setImageResource(R.drawable.news_ic_arrow_back);
        // The follow button is hidden on one's own profile and shown for anyone else.
        if(UserManager.getInstance().getUserId() == userId){
            attentionLayout.setVisibility(GONE);
        }
        else{
            attentionLayout.setVisibility(VISIBLE);
        }
        moreButton.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
        titleView.setAlpha(alpha);
        userImage.setVisibility(VISIBLE);
        userImage.setAlpha(alpha);
        titleUserView.setVisibility(VISIBLE);
        titleUserView.setAlpha(alpha);
    }


    /**
     * Clears only what is displayed; `personalInfo` is kept, so follow taps still use the last
     * data.
     */
    public void clearData() {
        userImage.setImageDrawable(null);
        titleUserView.setPersonalDataToView(null);
    }

    /**
     * Same expanded layout as `setAlpha`, but the avatar and user view are fully opaque. The
     * title's alpha is left unchanged.
     */
    public void showUserHeader() {

        backButton.setImageResource(R.drawable.news_ic_arrow_back);
        moreButton.setVisibility(GONE);

        userImage.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        userImage.setAlpha(1.0F);

        titleUserView.setVisibility(VISIBLE);
        titleUserView.setAlpha(1.0F);
        if(UserManager.getInstance().getUserId() == userId){
            attentionLayout.setVisibility(GONE);
        }
        else{
            attentionLayout.setVisibility(VISIBLE);
        }
    }

    public void setDataToView(PersonalInfo data) {
        // Null data is ignored, so the view keeps showing whatever it showed before.
        if (data != null) {
            titleUserView.setPersonalDataToView(data);
            this.personalInfo = data;
            ImageLoader.loadAvatar(AvatarUrls.toAvatarUrl(data.avator), userImage);
            userImage.setIndentify(data.authStatus);
            backButton.setImageResource(R.drawable.news_ico_back_white);

            // The follow button is shown only for another user's profile that is not yet followed
            // (status 0).
            if (UserManager.getInstance().getUserId() != userId && data.followStatus == 0) {
                focusView.setVisibility(VISIBLE);
                focusView.setState(stateFor(data.followStatus));
            } else {
                focusView.setVisibility(GONE);
            }

        }
    }

    /**
     * Ignores the event if it is null, if no profile data is loaded, or if it concerns a different
     * user. A matching event overwrites the stored follow status.
     */
    public void updateFocusState(NewsEvent.NewsFocusChangeEvent event) {
        if (event != null) {
            if(personalInfo == null){
                return;
            }
            if (userId == event.userId) {
                personalInfo.followStatus = event.state;
                // State 1 gives STATE_ING_FOCUSED when `isClick` is set and STATE_FOCUSED
                // otherwise; any other state gives STATE_UNFOCUS.
                focusView.setState(event.state == 1 ? event.isClick ? FocusView.State.STATE_ING_FOCUSED : FocusView
                        .State.STATE_FOCUSED : FocusView.State.STATE_UNFOCUS);
            }
        }

    }

    /**
     * Maps a follow type to a button state: 5 gives STATE_ING_FOCUSED, 0 gives STATE_UNFOCUS, and
     * every other value (1, 2, ...) gives STATE_FOCUSED.
     */
    private FocusView.State stateFor(int focusType) {
        return focusType == 5 ? FocusView.State.STATE_ING_FOCUSED : focusType == 0
                ? FocusView.State.STATE_UNFOCUS : FocusView.State.STATE_FOCUSED;
    }

    public void setTitleBackground(int drawable){
        titleView.setBackgroundResource(drawable);
    }

    public interface CallBack {
        void onItemChanged(int position);

        /**
         * Called when the more button is tapped, if a callback is set.
         */
        void onMoreClick();
    }
}
