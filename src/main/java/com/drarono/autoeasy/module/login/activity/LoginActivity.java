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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class LoginActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    private LoginFragment loginFragment;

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
        Intent intent = new Intent(from, LoginActivity.class);
        // These keys and types must match those read in passArgsToFragment.
        intent.putExtra("phoneNum", phonNum);
        intent.putExtra("hideThird", hideThirdLogin);
        intent.putExtra("loginType", type.getValue());
        from.startActivity(intent);
    }

    public static void startLoginWithPhoneAndType(Activity from, String phoneNum,
                                                  UserModel.LoginType loginType) {
        startLoginFull(from, phoneNum, false, loginType);
    }

    // region center callbacks
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginEvent loginEvent) {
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
