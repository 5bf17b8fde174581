package com.drarono.autoeasy.module.login.activity;

import presenter.LoginEvent;
import presenter.LoginTracker;
import com.ralvadex.interaction.forum.utils.EventBusHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.fragment.LoginFragment;
import com.drarono.autoeasy.tool.LoginUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class LoginActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    private LoginFragment loginFragment;
    /** The request whose callbacks wait for the page it opened; null when none waits. */
    private static Request pending;
    private boolean loggedIn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Registered before the fragment is created and unregistered in onDestroy. A LoginEvent
        // therefore closes this screen for its whole lifetime.
        EventBusHelper.register(this);

        setContentView(R.layout.login_activity_login);
        initFragment();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // onNewIntent can arrive before initFragment has created the fragment. In that case there
        // is nothing to update.
        if (loginFragment == null)
            return;
        passArgsToFragment();
    }

    /**
     * Defaults to an empty phone number, dynamic login and visible third-party login.
     */
    public static void startLogin(Activity activity) {
        startLoginWithPhone(activity, "");
    }

    public static void startLoginHideThird(Activity from, boolean hideThird) {
        startLoginFull(from, "", hideThird, UserModel.LoginType.DYNAMIC_LOGIN);
    }

    public static void startLoginWithPhone(Activity from, String phoneNum) {
        startLoginWithPhoneAndType(from, phoneNum, UserModel.LoginType.DYNAMIC_LOGIN);
    }

    /**
     * 主入口：
     *
     * @param from           来源
     * @param phonNum        手机号
     * @param hideThirdLogin 是否屏蔽第三方登录
     * @param type           登录界面类型 详见[UserModel.LoginType]
     */
    public static void startLoginFull(Activity from, String phonNum, boolean hideThirdLogin,
                                      UserModel.LoginType type) {
        // A null source activity is ignored silently. type must not be null, since its value is
        // read unconditionally.
        if (from == null) {
            return;
        }
        from.startActivity(createIntent(from, phonNum, hideThirdLogin, type));
    }

    private static Intent createIntent(Activity from, String phonNum, boolean hideThirdLogin,
                                       UserModel.LoginType type) {
        Intent intent = new Intent(from, LoginActivity.class);
        // These keys and types must match those read in passArgsToFragment.
        intent.putExtra("phoneNum", phonNum);
        intent.putExtra("hideThird", hideThirdLogin);
        intent.putExtra("loginType", type.getValue());
        return intent;
    }

    /**
     * A login request with the default page (empty phone number, dynamic login, third-party
     * login shown), e.g. {@code LoginActivity.builder().build().setCallbacks(onSuccess, null).start(activity)}.
     */
    public static Request builder() {
        return new Request();
    }

    /**
     * Opens the login page, or the phone-binding page. With callbacks, start runs onSuccess at
     * once when the user is logged in already; otherwise it runs onSuccess after the next login
     * (the LoginEvent), or onCancel when the login page closes without one.
     */
    public static final class Request {
        private Runnable onSuccess;
        private Runnable onCancel;
        private boolean bindPhone;
        private boolean relogin;

        private Request() {
        }

        public Request build() {
            return this;
        }

        /** Opens the phone-binding page instead, whether or not the user is logged in. */
        public Request bindPhone() {
            bindPhone = true;
            return this;
        }

        /** Opens the login page even when the user is logged in (e.g. a session without token). */
        public Request reloginMode() {
            relogin = true;
            return this;
        }

        /** Either may be null. */
        public Request setCallbacks(Runnable onSuccess, Runnable onCancel) {
            this.onSuccess = onSuccess;
            this.onCancel = onCancel;
            return this;
        }

        public void start(Activity activity) {
            if (activity == null) {
                return;
            }
            if (onSuccess != null && !bindPhone && !relogin && LoginUtils.isLogin()) {
                onSuccess.run();
                return;
            }
            await();
            if (bindPhone) {
                BindPhoneActivity.start(activity);
            } else {
                startLogin(activity);
            }
        }

        /** The login page ends with RESULT_OK after a login; callbacks, if any, run as with start. */
        public void startForResult(Activity activity, int requestCode) {
            if (activity == null) {
                return;
            }
            await();
            activity.startActivityForResult(
                    createIntent(activity, "", false, UserModel.LoginType.DYNAMIC_LOGIN), requestCode);
        }

        /** Replaces any earlier waiting request, which then gets no callback. */
        private void await() {
            if (pending != null) {
                EventBusHelper.unregister(pending);
                pending = null;
            }
            if (onSuccess != null || onCancel != null) {
                pending = this;
                EventBusHelper.register(this);
            }
        }

        private void complete(boolean success) {
            EventBusHelper.unregister(this);
            if (pending == this) {
                pending = null;
            }
            Runnable callback = success ? onSuccess : onCancel;
            if (callback != null) {
                callback.run();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLoginEvent(LoginEvent loginEvent) {
            complete(true);
        }
    }

    public static void startLoginWithPhoneAndType(Activity from, String phoneNum,
                                                  UserModel.LoginType loginType) {
        startLoginFull(from, phoneNum, false, loginType);
    }

    // region center callbacks
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginEvent loginEvent) {
        loggedIn = true;
        // RESULT_OK with a non-null empty intent tells the caller that login completed.
        setResult(RESULT_OK, new Intent());
        finish();
    }
    // endregion

    // region init views
    private void initFragment() {
        titleStyle().showLeft().setLeftClickListener(new LoginClickListener(this));

        // Arguments are passed before the fragment is added to the container.
        loginFragment = LoginFragment.newInstance();
        passArgsToFragment();
        addFragmentToContainer(R.id.container, loginFragment);
    }

    final void onBackClick(View view) {
        onBackPressed();
        //onBack记录
        LoginTracker.trackBack(loginFragment.getLoginType());
    }

    private void passArgsToFragment() {
        loginFragment.setLoginArgs(
                getIntent().getStringExtra("phoneNum"),
                getIntent().getIntExtra("loginType", UserModel.LoginType.DYNAMIC_LOGIN.getValue()),
                getIntent().getBooleanExtra("hideThird", false));
    }
    // endregion

    // region lifecycle

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        // Left without a login: the waiting request's cancel callback runs. A phone-binding
        // request waits for its own page, not this one.
        if (isFinishing() && !loggedIn && pending != null && !pending.bindPhone) {
            pending.complete(false);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    // endregion
}
