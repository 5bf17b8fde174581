/*
 * Lets the user link the account to WEIXIN, QQ or SINA through one toggle per platform, where
 * checked means bound. onCreate fetches the share API, builds the unchecked toggles and title bar,
 * then creates and starts a BindThirdPresenter that holds this activity as its view.
 * setToggleStates and setToggleState are the entry points that mark toggles bound. Tapping an
 * unbound toggle runs authorize; the platform info arrives in authListener and goes to
 * presenter.bind with a numeric type. The outcome returns as onBindSuccess, onBindFailed or
 * showAlreadyBoundTip.
 */
package com.drarono.autoeasy.module.login.activity;

import common.BindThirdContract;
import presenter.BindThirdPresenter;
import common.DialogUtil;
import common.ThirdPartyShare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ToggleButton;

import presenter.AppHolder;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.widget.LoginTitleView;

import java.util.Map;

@NBSInstrumented
public class BindThirdActivity extends BaseActivity implements BindThirdContract.View2, View.OnClickListener {
    private BindThirdContract.Presenter presenter;
    private LoginTitleView titleView;
    private ToggleButton wxToggle;
    private ToggleButton qqToggle;
    private ToggleButton sinaToggle;
    public UMShareAPI shareApi;
    public NBSTraceUnit _nbs_trace;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bind_third);
        // The share API must exist before any toggle can be tapped, since authorize and its
        // install checks use it.
        shareApi = ThirdPartyShare.getShareApi(AppHolder.getApplication().getApplicationContext());
        initToggles();
        initTitleView();

        // The presenter is created only after the views are set up, because the View2 callbacks
        // dereference the toggle fields.
        presenter = new BindThirdPresenter(this);
        presenter.start();
        NBSTraceEngine.exitMethod();
    }

    private void initToggles() {
        wxToggle = (ToggleButton) findViewById(R.id.btn_bind_wx);
        qqToggle = (ToggleButton) findViewById(R.id.btn_bind_qq);
        sinaToggle = (ToggleButton) findViewById(R.id.btn_bind_sina);
        // All toggles start unchecked; nothing marks one bound until setToggleStates or
        // setToggleState is called.
        wxToggle.setChecked(false);
        qqToggle.setChecked(false);
        sinaToggle.setChecked(false);
        wxToggle.setOnClickListener(this);
        qqToggle.setOnClickListener(this);
        sinaToggle.setOnClickListener(this);
    }

    private void initTitleView() {
        titleView = (LoginTitleView) findViewById(R.id.login_title_view);
        // INVISIBLE hides the right icon but keeps its space in the title bar; the visible left
        // icon closes the screen.
        titleView.getRightImageView().setVisibility(View.INVISIBLE);
        titleView.getLeftImageView().setVisibility(View.VISIBLE);
        titleView.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                BindThirdActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void setPresenter(BindThirdContract.Presenter presenter) {

    }

    @Override
    public void setToggleStates(boolean isWxBind, boolean isQqBind, boolean isSinaBind) {
        // All three states are set at once and the enabled flags are then re-derived; for example,
        // (true, false, false) leaves only the WEIXIN toggle disabled.
        wxToggle.setChecked(isWxBind);
        qqToggle.setChecked(isQqBind);
        sinaToggle.setChecked(isSinaBind);

        refreshToggleEnabled();
    }

    @Override
    public void setToggleState(int platformType, boolean isBind) {
        // These codes match the ones onComplete sends to presenter.bind: 6 for WEIXIN, 2 for QQ, 1
        // for SINA. Any other value changes no toggle, though the enabled flags are still
        // refreshed.
        switch (platformType) {
            case 6:
                wxToggle.setChecked(isBind);
                break;
            case 2:
                qqToggle.setChecked(isBind);
                break;
            case 1:
                sinaToggle.setChecked(isBind);
                break;
        }

        refreshToggleEnabled();
    }

    @Override
    public void onBindSuccess() {
        // Each bind outcome callback hides the loading dialog shown by authorize, so for QQ and
        // SINA the dialog stays up from authorization until one of these runs.
        showToast(R.string.login_bind_success);
        DialogUtil.hideLoading(this);
    }

    @Override
    public void onBindFailed() {
        showToast(R.string.login_bind_failed);
        DialogUtil.hideLoading(this);
    }

    @Override
    public void showAlreadyBoundTip() {
        DialogUtil.showAlert(this, getString(R.string.login_already_bind_tip), getString(R.string.login_i_know));
        DialogUtil.hideLoading(this);
    }

    @Override
    public void authorize(SHARE_MEDIA media) {
        // Only WEIXIN and QQ are checked for an installed client, while SINA goes straight to
        // authorization. A missing client shows a tip, and the toggle, already unchecked in
        // onClick, stays unchecked.
        if (media == SHARE_MEDIA.WEIXIN && !shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            DialogUtil.showTip(this, getString(R.string.login_error_please_install_wechat));
        } else if (media == SHARE_MEDIA.QQ && !shareApi.isInstall(this, SHARE_MEDIA.QQ)) {
            DialogUtil.showTip(this, getString(R.string.login_error_please_install_qq));
        } else {
            DialogUtil.showLoading((Context) this, "提交中...");
            // The authorization result arrives later in authListener, not as a return value.
            shareApi.getPlatformInfo(this, media, authListener);

            // 微信授权时延迟关闭对话框
            if (media == SHARE_MEDIA.WEIXIN) {
                // The runnable is posted through wxToggle, so it runs on the main thread 500 ms
                // later whether or not authorization has finished.
                wxToggle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.hideLoading(BindThirdActivity.this);
                    }
                }, 500L);
            }
        }
    }

    @Override
    public void refreshToggleEnabled() {
        // A checked toggle is disabled and receives no clicks, so only unbound platforms can reach
        // onClick and start authorization.
        wxToggle.setEnabled(!wxToggle.isChecked());
        qqToggle.setEnabled(!qqToggle.isChecked());
        sinaToggle.setEnabled(!sinaToggle.isChecked());
    }

    /**
     * Created together with the instance, before onCreate runs; its callbacks read presenter,
     * which onCreate sets before the toggles can be tapped.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Maps the platform to the same numeric type that setToggleState switches on, and
            // passes the platform's returned map on unchanged.
            if (share_media == SHARE_MEDIA.WEIXIN) {
                presenter.bind(6, map);
            } else if (share_media == SHARE_MEDIA.QQ) {
                presenter.bind(2, map);
            } else if (share_media == SHARE_MEDIA.SINA) {
                presenter.bind(1, map);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Errors and cancellations both hide the loading dialog, show a toast and leave the
            // platform's toggle unchecked.
            DialogUtil.hideLoading(BindThirdActivity.this);
            showToast(R.string.login_error_authorization_failure);
            resetToggle(share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            DialogUtil.hideLoading(BindThirdActivity.this);
            showToast(R.string.login_error_authorization_cancel);
            resetToggle(share_media);
        }
    };

    private void resetToggle(SHARE_MEDIA share_media) {
        // Only the three supported platforms map to a toggle; any other SHARE_MEDIA value is
        // ignored.
        if (share_media == SHARE_MEDIA.WEIXIN) {
            wxToggle.setChecked(false);
        } else if (share_media == SHARE_MEDIA.QQ) {
            qqToggle.setChecked(false);
        } else if (share_media == SHARE_MEDIA.SINA) {
            sinaToggle.setChecked(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each activity result to the share API so that authorizations which return through
        // another activity can reach authListener.
        ThirdPartyShare.getShareApi(AppHolder.getApplication().getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // ToggleButton flips its checked state before this listener runs, so isChecked() being
        // true means the tap was on an unchecked toggle. For example, tapping an unbound QQ toggle
        // makes it checked; this branch unchecks it and calls authorize(QQ).
        if (v == wxToggle) {
            if (wxToggle.isChecked()) {
                wxToggle.setChecked(false); // 授权结果返回前保持未选中
                authorize(SHARE_MEDIA.WEIXIN);
            }
        } else if (v == qqToggle) {
            if (qqToggle.isChecked()) {
                qqToggle.setChecked(false);
                authorize(SHARE_MEDIA.QQ);
            }
        } else if (v == sinaToggle) {
            if (sinaToggle.isChecked()) {
                sinaToggle.setChecked(false);
                authorize(SHARE_MEDIA.SINA);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The remaining lifecycle overrides only wrap their super calls in NBS instrumentation hooks
     * and change no screen state.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
