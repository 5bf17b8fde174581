/*
 * Collapsing title bar for a user profile page: it inflates a back arrow, a more icon, an avatar,
 * a badge, a name and a follow button, and fades them through an overridden setAlpha as the page
 * scrolls. The host sets the profile's user id and callback, then passes profile data to
 * setDataToView, which fills the views and decides whether the follow button appears. Tapping
 * follow sends a toggle request, shows an in-progress state meanwhile, and restores the old state
 * on failure. On success it updates the cached profile and broadcasts the new state on two event
 * buses; onFollowChanged applies such broadcasts back to this bar.
 */
package com.ralvadex.personalcenter.view;

import presenter.FocusApi2;
import presenter.IntRange2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.personalcenter.model.PersonalInfo;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.RoleIcons;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.event.BundleEventManager;
import com.drarono.viewmodel.user.model.User;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class PersonalTitleView extends ConstraintLayout implements View.OnClickListener {

    private static final String TAG = PersonalTitleView.class.getSimpleName();
    /**
     * Kept so the follow click can cast it to Activity when it shows the login dialog.
     */
    private Context context;
    /**
     * Profile last passed to setDataToView and null until then; while it is null, the follow click
     * does nothing and setAlpha keeps the follow button hidden. Its followStatus is rewritten
     * after a follow request or an incoming follow event.
     */
    private PersonalInfo personalInfo;
    /**
     * Id of the profile being shown; it is compared with AppRouter.getUserId() to hide the follow
     * button on one's own page, and it is the target of follow requests. setDataToView reads it,
     * so set it first.
     */
    private int userId;
    private MoreClickCallback callBack;
    private ImageView ivBack;
    private View viewLeft;
    private ImageView ivMore;
    private ImageView ivAvatar;
    private FocusViewBlue focusView;
    private ImageView ivVip;
    private TextView tvName;
    private View viewBg;
    private View viewClick;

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
        // Inflating with attach true puts the layout under this view, so the findViewById calls
        // below search its children.
        LayoutInflater.from(getContext()).inflate(R.layout.personcenter_title_personal, this, true);

        ivBack = (ImageView) findViewById(R.id.iv_back);
        viewLeft = findViewById(R.id.view_left);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        ivVip = (ImageView) findViewById(R.id.iv_vip);
        tvName = (TextView) findViewById(R.id.tv_name);
        viewBg = findViewById(R.id.view_bg);
        focusView = (FocusViewBlue) findViewById(R.id.focus_view);
        viewClick = findViewById(R.id.view_click);
        focusView.disableSkinColor();

        // All clickable children share this object's onClick, which tells them apart by identity.
        focusView.setOnClickListener(this);
        viewLeft.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        viewClick.setOnClickListener(this);
    }

    private void setUserImgVisibility(int visibility) {
        ivAvatar.setVisibility(visibility);
    }

    /**
     * 初始化设置用户ID
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCallBack(MoreClickCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        // The back arrow and the area to its left both act as back, but only when the context is
        // an Activity.
        if (v == ivBack || v == viewLeft) {
            if (null != getContext() && getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        } else if(v == focusView) {
            // Checks run in order: a signed-out user gets the login dialog, missing profile data
            // stops here, and blackStatus 1 only shows a toast, so no request is sent in any of
            // these cases.
            if(!AppRouter.isLoggedIn()) {
                AppRouter.showGoLoginDialog((Activity) context);
                return;
            }
            if(personalInfo == null) {
                return;
            }
            if(personalInfo.blackStatus == 1) {
                ToastUtils.show("请先解除黑名单");
                return;
            }
            followUser();
        } else if(v == ivMore){
            if(callBack != null){
                callBack.onMoreClick();
            }
        }
    }

    private void followUser() {
        FocusApi2 focusApi = new FocusApi2();
        String currentUserId = String.valueOf(userId);
        // followStatus 1 or 2 counts as already following, so the request asks to unfollow; any
        // other value asks to follow. The earlier state is kept so a failure can restore it.
        final boolean focus = personalInfo.followStatus == 1
                || personalInfo.followStatus == 2;
        final FocusState savedState = focus ? FocusState.STATE_FOCUSED
                : FocusState.STATE_UNFOCUS;
        // Shown while the request runs; the callback paths below replace it with a final state.
        focusView.setState(FocusState.STATE_FOLLOWING);
        HttpClient.request(focusApi.setFollow(currentUserId, !focus)).callback(new HttpCallback() {
            @Override
            public void onSuccess(String api, Object result) {
                handleFollowResult(api, (HttpResult<FollowResultModel>) result);
            }

            @Override
            public void onFail(String tag, @Nullable Throwable e) {
                // A failed request restores the state from before the tap, and the toast names the
                // action that was tried.
                focusView.setState(savedState);
                if (focus) {
                    ToastUtils.show("取消关注失败");
                } else {
                    ToastUtils.show("关注失败");
                }
            }

            public void handleFollowResult(String api, HttpResult<FollowResultModel> result) {
                // Status 1 means the server handled the request, and attentionType gives the
                // resulting relation: 1 following, 0 not following. A result that contradicts the
                // request counts as failure and returns before any broadcast. For example, from
                // followStatus 0 the request asks to follow; attentionType 1 then sets
                // STATE_FOCUSED, stores 1 and broadcasts.
                if (result.status == 1) {
                    if (result.data.attentionType == 1) {
                        if (focus) {
                            focusView.setState(savedState);
                            ToastUtils.show("取消关注失败");
                            return;
                        }
                        focusView.setState(FocusState.STATE_FOCUSED);
                        ToastUtils.show("关注成功");
                    } else if (result.data.attentionType == 0) {
                        if (!focus) {
                            focusView.setState(savedState);
                            ToastUtils.show("关注失败");
                            return;
                        }
                        focusView.setState(FocusState.STATE_UNFOCUS);
                        ToastUtils.show("取消关注成功");
                    }
                    // Also reached when attentionType is neither 0 nor 1; the button then keeps
                    // STATE_FOLLOWING while the value is still stored and broadcast.
                    personalInfo.followStatus = result.data.attentionType;
                    // 发送大通讯,告知关注状态改变
                    //noinspection ConstantConditions
                    User user = new User();
                    user.uid = userId;
                    user.followType = result.data.attentionType;
                    String s = new Gson().toJson(user);
                    // The change goes out as JSON of a User holding only uid and followType under
                    // event code 1006, and as an IntRange2 on EventBus.
                    BundleEventManager.getInstance().post(1006, s);
                    EventBus.getDefault().post(new IntRange2(result.data.attentionType, userId, true));
                } else {
                    // Any status other than 1 restores the pre-tap state without a toast.
                    focusView.setState(savedState);
                }
            }
        }).execute();
    }

    public void loadAvatar(String avatar) {
        RoleIcons.loadImage(avatar,ivAvatar);
    }

    /**
     * show and hide are opposites: show gives an opaque bar without the more icon, and hide gives
     * a transparent bar with it. Both go through the overridden setAlpha, which also swaps the
     * icon drawables.
     */
    public void show() {
        setAlpha(1f);
        ivMore.setVisibility(GONE);
    }

    public void hide() {
        setAlpha(0f);
        ivMore.setVisibility(VISIBLE);
    }

    /**
     * setAlpha makes the avatar and name visible again, so this state lasts only until the next
     * setAlpha call.
     */
    public void setNormalTitle() {
        ivBack.setImageResource(R.drawable.personcenter_ico_back_white);
        setUserImgVisibility(GONE);
        tvName.setVisibility(GONE);
        Logger.log(TAG, "setNormalTitle mLayout alpha : " + tvName.getAlpha());
    }

    public void setFocusState(FocusState focusState) {
        focusView.setState(focusState);
    }

    /**
     * Does not call super, so the bar keeps its own alpha and the value is spread over its
     * children. Back and more never fade out: at 0 they stay at alpha 1 with white drawables;
     * above 0 they take the alpha with dark drawables. For example, 0.5f gives every child 0.5 and
     * dark icons.
     */
    @Override
    public void setAlpha(float alpha) {
        viewBg.setAlpha(alpha);
        ivMore.setAlpha(alpha > 0 ? alpha : 1);
        ivBack.setAlpha(alpha > 0 ? alpha : 1);
        focusView.setAlpha(alpha);
        setUserImgAlpha(alpha);
        tvName.setAlpha(alpha);
        ivVip.setAlpha(alpha);
        viewClick.setVisibility(alpha > 0f ? View.VISIBLE : View.GONE);
        ivMore.setImageResource(alpha > 0f ? R.drawable.personcenter_nar_ico_more_black : R.drawable.personcenter_nar_ico_more_white);
        ivBack.setImageResource(alpha > 0f ? R.drawable.personcenter_ic_arrow_back : R.drawable.personcenter_ico_back_white);
        setUserImgVisibility(VISIBLE);
        tvName.setVisibility(VISIBLE);
        // The follow button needs all four conditions: a visible bar, someone else's profile,
        // loaded data, and followStatus 0.
        focusView.setVisibility(alpha > 0f
                && AppRouter.getUserId() != userId
                && personalInfo != null
                && personalInfo.followStatus == 0 ? VISIBLE : GONE);

        Logger.log(TAG, "setAlpha mLayout alpha : " + viewBg.getAlpha());
    }

    private void setUserImgAlpha(float alpha) {
        ivAvatar.setAlpha(alpha);
        ivVip.setAlpha(alpha);
    }

    /**
     * Clears only what is shown; personalInfo and the follow button are left as they are.
     */
    public void clearUserInfo() {
        ivAvatar.setImageDrawable(null);
        tvName.setText("");
    }

    public void setDataToView(PersonalInfo personalInfo) {
        // Null is ignored, so the previous profile stays.
        if (null == personalInfo) {
            return;
        }
        this.personalInfo = personalInfo;
        tvName.setText(personalInfo.meidaName);
        ivAvatar.setImageURI(Uri.parse(personalInfo.avator));
        ivVip.setImageDrawable(RoleIcons.getBadgeForRoles(personalInfo.roles));
        RoleIcons.loadImage(personalInfo.avator,ivAvatar);
        // Only another user's profile that is not yet followed gets the button, so followStateOf
        // receives 0 here and yields STATE_UNFOCUS.
        if (AppRouter.getUserId() != userId) {
            if (personalInfo.followStatus == 0) {
                focusView.setVisibility(VISIBLE);
                focusView.setState(followStateOf(personalInfo.followStatus));
            } else {
                focusView.setVisibility(GONE);
            }
        } else {
            focusView.setVisibility(GONE);
        }

        // Ends in the plain title state, so the avatar and name stay hidden until setAlpha runs.
        setNormalTitle();
    }

    /**
     * Reads start as the follow status and end as the user id, and ignores events until profile
     * data is loaded. A start of 1 hides the button but still sets its state from enabled; any
     * other start shows it as not followed.
     */
    public void onFollowChanged(IntRange2 range) {
        if (null == range || null == personalInfo) return;
        if (userId == range.end) {
            personalInfo.followStatus = range.start;
            if (range.start == 1) {
                focusView.setVisibility(GONE);
                if (range.enabled) {
                    focusView.setState(FocusState.STATE_FOLLOWING);
                } else {
                    focusView.setState(FocusState.STATE_FOCUSED);
                }
            } else {
                focusView.setVisibility(VISIBLE);
                focusView.setState(FocusState.STATE_UNFOCUS);
            }
        }
    }

    private FocusState followStateOf(int followStatus) {
        // 5 maps to STATE_FOLLOWING, 0 to STATE_UNFOCUS, and every other value to STATE_FOCUSED.
        if (followStatus == 5) {
            return FocusState.STATE_FOLLOWING;
        } else if (followStatus == 0) {
            return FocusState.STATE_UNFOCUS;
        } else {
            return FocusState.STATE_FOCUSED;
        }
    }

    public interface MoreClickCallback {
        void onMoreClick();
    }
}
