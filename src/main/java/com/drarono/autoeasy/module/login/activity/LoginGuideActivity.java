/*
 * Shows the login guide screen, picking one of two layouts from a cached feature flag, and offers
 * skip, WeChat login and other-login buttons that hand off to a LoginFlow. When launched with the
 * guide extra, it counts the showing through GuideLoginHelper and starts one-tap login at once. A
 * LoginEvent on the event bus closes the page with RESULT_OK, while the back key and showError
 * finish through finishActivity, which also notifies PageExitHelper. It implements LoginView so
 * the flow can ask whether the page is still active and report errors back.
 */
package com.drarono.autoeasy.module.login.activity;

import presenter.UserAgreementHelper;
import com.ralvadex.interaction.forum.utils.EventBusHelper;
import com.ralvadex.taoche.utils.FastClickGuard;
import presenter.FeatureFlags;
import presenter.LoginEvent;
import presenter.LoginTracker;
import presenter.PageExitHelper;
import presenter.SpUtils;
import com.drarono.autoeasy.module.login.LoginView;
import com.drarono.autoeasy.module.login.LoginFlow;
import com.drarono.autoeasy.module.login.elogin.ELoginManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.autoeasy.module.login.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录引导页
 */
@NBSInstrumented
@ActivityRouter(path = "user.login", desc = "\u767b\u5f55")
public class LoginGuideActivity extends BaseActivity implements View.OnClickListener, LoginView{
    private static final String TAG = "LoginGuideActivity";

    // sharedPreferences key 
    private static final String AGREEMENT_SHOW_KEY = "sp_agreement_show";

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    ImageView ivJump;
    TextView tvOtherLogin;
    TextView tvWechatLogin;

    // its intent extra from guideLogin.
    boolean isGuide;
    public NBSTraceUnit traceUnit;
    // 登录事件框架
    private LoginFlow loginHelper;

    /**
     * The intent has no guide extra, so handleIntentGuide leaves isGuide false and starts no
     * one-tap login.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LoginGuideActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews looks its buttons up with findViewById, so the layout chosen in
        // initContentView has to be in place before it runs.
        initContentView();
        setTransparent(true);
        initStatusBar();
        // Created before handleIntentGuide, which calls startNewOneLogin on it.
        loginHelper = LoginFlow.create(this);
        // Registered here and unregistered in onDestroy, so loginSuccessEvent can arrive while the
        // page exists.
        EventBusHelper.register(this);
        handleIntentGuide();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initContentView() {
        // the flag chooses between the two guide layouts
        FeatureFlags.observeFlagCached("loginBlack", new FeatureFlags.FlagListener() {
            @Override
            public void onResult(boolean en) {
                // A true flag picks the _b layout; the choice is also reported to LoginTracker.
                int layoutRes = en ? R.layout.activity_login_guide_b : R.layout.activity_login_guide;
                setContentView(layoutRes);
                LoginTracker.trackGuideLayout(en);
            }
        });
    }

    private void initStatusBar() {
        // Gives the spacer view the status bar's height from getStatusBarHeightNoL.
        ViewGroup.LayoutParams params = viewStatusBar.getLayoutParams();
        params.height = getStatusBarHeightNoL();
        viewStatusBar.setLayoutParams(params);
    }

    private void initViews() {
        ivJump = (ImageView) findViewById(R.id.iv_jump);
        tvWechatLogin = (TextView) findViewById(R.id.tv_wechat_login);
        tvOtherLogin = (TextView) findViewById(R.id.tv_other_login);
        ivJump.setOnClickListener(this);
        tvWechatLogin.setOnClickListener(this);
        tvOtherLogin.setOnClickListener(this);
    }

    /**
     * Does nothing unless UserAgreementHelper reports that an agreement is needed. In that case it
     * stores true under AGREEMENT_SHOW_KEY the first time, and later calls find the flag set and
     * write nothing.
     */
    private void showAgreementIfNeeded() {
        if (!UserAgreementHelper.needsAgreement()) {
            return;
        }
        if (!isAgreementShown()) {
            saveAgreementShown();
        }
    }

    private void saveAgreementShown() {
        SpUtils.put(AGREEMENT_SHOW_KEY, true);
    }

    private boolean isAgreementShown() {
        // Reads false when the key has never been stored.
        return SpUtils.get(AGREEMENT_SHOW_KEY, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A click too close to the previous one is dropped; the exit hook is still called so enter
        // and exit stay paired.
        if (FastClickGuard.isFastClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_jump) {
            LoginTracker.trackJumpClick();
            // Skip closes the page through finish without setting a result, leaving the default
            // canceled result.
            finish();
        } else if (id == R.id.tv_wechat_login) {
            // wechat login.
            LoginTracker.trackWechatLoginClick();
            loginHelper.startWeixinLogin();
        } else if (id == R.id.tv_other_login) {
            // other login methods.
            LoginTracker.trackOtherLoginClick();
            loginHelper.startEloginFlow();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Used by the back key and showError; after the normal finish, it tells PageExitHelper the
     * page is done.
     */
    public void finishActivity(){
        super.finish();
        PageExitHelper.onPageFinished(this);
    }


    /**
     * Calls finish, not finishActivity, so PageExitHelper is not notified on this path.
     */
    private void finishWithLoginResult() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * 登录成功后返回结果并关闭页面
     *
     * @param event 登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginEvent event) {
        finishWithLoginResult();
    }

    @Override
    protected void onDestroy() {
        // Preloading one-tap login runs before super.onDestroy, and the bus is unregistered last.
        ELoginManager.preloadOneTapLogin();
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The back key is consumed and finishes through finishActivity; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isActive() {
        // Reports inactive once finishing has begun, so callers can skip updates to a closing
        // page.
        return !isFinishing();
    }

    @Override
    public void showError(String msg) {
        // The error text goes back as the bind_mobile extra with RESULT_OK, not as a failure
        // result, before the page closes.
        setResult(Activity.RESULT_OK, new Intent().putExtra("bind_mobile", msg));
        finishActivity();
    }
    
    /**
     * When opened as guide, counts the show and starts the one-tap login directly.
     */
    public void handleIntentGuide() {
        // The A/B check runs even when there is no intent.
        ELoginManager.checkOneTapAb();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Only the guide extra, as set by GuideLoginHelper.createGuideIntent, triggers counting
        // and the immediate one-tap login.
        isGuide = intent.getBooleanExtra("guide", false);
        if (isGuide) {
            GuideLoginHelper.getInstance().incrementShowCount();
            loginHelper.startNewOneLogin();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The lifecycle overrides only report start, stop, resume and restart to the monitoring
        // agent around the normal callbacks.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
