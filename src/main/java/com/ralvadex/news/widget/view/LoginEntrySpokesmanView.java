/*
 * Floating login entry that slides into place and back out by animating translationY. A tap on its
 * single login button opens either a one-click phone login deep link or WeChat login, depending on
 * loginType. show() and hide() start the animations, and showListener and hideListener set
 * visibility and the isShowing and isHiding flags that make repeated calls return early. A tap on
 * the close button sets the static closedByUser flag, after which show() on any instance only
 * hides. On attach to a window, the view sets its bottom margin from the visibility of a tagged
 * view in the activity's decor view.
 */
package com.ralvadex.news.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.ServiceOpListener;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.drarono.router.Router;

/**
 * 微信登录悬浮入口组件
 */
public class LoginEntrySpokesmanView extends FrameLayout {
    /**
     * 登录入口类型
     */
    public static final int TYPE_WX = 0;//微信
    public static final int TYPE_PHONE = 1;//手机
    public static final int TYPE_HIDDEN = 2;//隐藏
    /**
     * Static, so one close tap affects every instance for the rest of the process; show() checks
     * it before anything else.
     */
    public static boolean closedByUser;
    @BindView(R2.id.bt_wx_login)ImageView ivLogin;

    /**
     * Hidden position as a translationY in dp, converted to pixels by dp2px on each hide(), which
     * moves the view down from its resting position.
     */
    public static final int HIDE_OFFSET_DP = 140;
    public static final int ANIMATION_DURATION_MS = 300;
    private Interpolator interpolator = new DecelerateInterpolator();
    private boolean isHiding = false;
    /**
     * True only from the start of a show animation until it ends or is cancelled, so show() only
     * skips a show that is already running; after the animation ends, a later show() starts it
     * again toward 0.
     */
    private boolean isShowing = false;
    private int loginType = TYPE_HIDDEN;
    private long lastUpdateTime = 0;

    public LoginEntrySpokesmanView(Context context) {
        this(context, null);
    }

    public LoginEntrySpokesmanView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoginEntrySpokesmanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.news_view_float_login_entry_spokesman, this);
        // Binding has to come before setLoginType, which reads ivLogin.
        ButterKnife.bind(this);
        setClickable(true);
        setLoginType(TYPE_PHONE);
    }

    @OnClick({R2.id.bt_wx_login, R2.id.bt_close}) public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.bt_wx_login) {
            // Only TYPE_PHONE opens the deep link; every other type, including TYPE_WX, goes to
            // WeChat login.
            if (loginType == TYPE_PHONE) {
                loginByDraronoApp();
            } else {
                loginByWeixin();
            }
        } else if (id == R.id.bt_close) {
            AnalyticsTracker.getInstance().setEvent("guanbi").setLabel("denglutanchuang").send();
            closedByUser = true;
            hide();
        }
    }

    /**
     * @param shouldTrack track or not
     */
    public void show(boolean shouldTrack) {
        // A user close or a logged-in account turns every show() into hide(), and hide() returns
        // at once if the view is already GONE.
        if (closedByUser || UserAccountHelper.getInstance().isLoggedIn()) {
            hide();
            return;
        }

        // Tracking runs before the isShowing check, so a show() made while the show animation is
        // running is still tracked.
        if (shouldTrack) {
            trackShown();
        }

        if (isShowing) {
            return;
        }

        animate().translationY(0)
                .setDuration(ANIMATION_DURATION_MS)
                .setInterpolator(interpolator)
                .setListener(showListener)
                .start();
    }

    private void setLoginType(int type) {
        this.loginType = type;
        // TYPE_HIDDEN removes the button from layout; TYPE_WX shows the WeChat image, and any
        // other value, such as TYPE_PHONE, shows the phone image.
        if (loginType == TYPE_HIDDEN) {
            ivLogin.setVisibility(GONE);
        } else {
            ivLogin.setVisibility(VISIBLE);
            ivLogin.setImageResource(loginType == TYPE_WX ? R.drawable.news_img_float_login_entry_wx : R.drawable.news_bt_login_by_phone);
        }
    }

    public void trackShown() {
        AnalyticsTracker.getInstance().setPage("weidenglutanchuang").trackShow();
    }

    public void hide() {
        // An already GONE view starts no animation, so the hide listener and its GONE step do not
        // run again.
        if (getVisibility() == GONE)
            return;

        if (isHiding) {
            return;
        }

        animate().translationY(DensityUtils2.dp2px(HIDE_OFFSET_DP))
                .setDuration(ANIMATION_DURATION_MS)
                .setInterpolator(interpolator)
                .setListener(hideListener)
                .start();
    }

    private AnimatorListenerAdapter showListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            // VISIBLE is set when the animation starts, so a view left GONE by an earlier hide
            // reappears as it slides back to 0.
            setVisibility(VISIBLE);
            isShowing = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isShowing = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            isShowing = false;
        }
    };
    private AnimatorListenerAdapter hideListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            isHiding = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Only a normal end sets GONE; a cancelled hide leaves the view visible at whatever
            // translation it had reached.
            setVisibility(GONE);
            isHiding = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            isHiding = false;
        }
    };

    private void adjustBottomMargin() {
        try {
            Context context = getContext();
            // With a non-Activity context the margin is left untouched.
            if (context instanceof Activity) {
                ImageView userHeadView = (ImageView) ((Activity) context).getWindow().getDecorView().findViewWithTag("app_main_tab_bg");

                // Requires a RelativeLayout parent; any other parent makes this cast throw, and
                // the catch prints the trace and leaves the margin as it was. Example: a visible
                // tagged view gives a 10 dp bottom margin, and a missing or non-visible one gives
                // 0.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                if (userHeadView != null && userHeadView.getVisibility() == VISIBLE) {
                    layoutParams.bottomMargin = DensityUtils2.dp2px(10);
                } else {
                    layoutParams.bottomMargin = DensityUtils2.dp2px(0);
                }
                setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on each attach, so the margin follows the tagged view's visibility at attach time,
        // not any later change.
        adjustBottomMargin();
    }

    private void loginByWeixin() {
        NewsRouter.weiChatLogin((Activity) getContext());
        AnalyticsTracker.getInstance().setEvent("weixindenglu").setLabel("denglutanchuangweixin").send();
    }

    private void loginByDraronoApp() {
        Router2.build("ralvadex.yicheapp://draronoApp/user/elogin?source=4").go(getContext());
        AnalyticsTracker.getInstance().setEvent("weixindenglu").setLabel("denglutanchuangyijian").send();
    }

    // 查询可用的快捷登录方式并切换入口
    private void getSupportByPhone() {
        // Calls the login service by service path and method name, passing this view's context
        // under the name "activity" and a listener that switches the entry type.
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("getEloginStatus")
                .addMethodParams("activity", getContext())
                .addMethodParams("serviceOpListener", new ServiceOpListener() {
                    // The login service reports one-click phone login as available through
                    // onSuccess and its absence through onFail.
                    @Override
                    public void onSuccess() {
                        setLoginType(TYPE_PHONE);
                    }

                    // Not called by the login service's ServiceOpListener.
                    public void onWechat() {
                        setLoginType(TYPE_WX);
                    }

                    // On failure the current login type stays as it is.
                    @Override
                    public void onFail() {
                    }
                }).execute();
    }
}
