/*
 * Runs the SMS code step of a third-party login. It takes the phone number and the third-party
 * account details from its intent, starts a 60-second resend countdown, and sends the typed code
 * to a PhoneCodePresenter for checking. The presenter calls back through the ResetPasswordView
 * methods to show progress, errors, dialogs and the result. On success the page closes and
 * ImproveInfoActivity opens with the same details plus the code. If the phone is already
 * registered, a dialog lets the user bind the third-party account to it. A LoginEvent on the event
 * bus closes the page.
 */
package com.drarono.autoeasy.module.login.activity;

import com.ralvadex.interaction.forum.utils.EventBusHelper;
import presenter.KeyboardUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import presenter.LoginEvent;
import presenter.LoginState;
import presenter.LoginTracker;
import presenter.PhoneCodePresenter;
import presenter.RegisterContract;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.view.VerifyEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证短信验证码页面
 *
 */
@NBSInstrumented
public class VerifyMsgCodeActivity extends BaseActivity implements RegisterContract.ResetPasswordView,View.OnClickListener {
    public NBSTraceUnit traceUnit;

    /**
     * 倒计时控件
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the bind dialog so dismissBindDialog and onDestroy can close it.
     */
    private Dialog dialog;

    @BindView(R.id.pb_sending)
    View pbSending;
    @BindView(R.id.et_verify)
    VerifyEditText etVerify;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private String phoneNum;
    /**
     * Parsed from the typed code; sent as an int for checking and as a string for binding.
     */
    private int verifyCode;
    private PhoneCodePresenter presenter;
    private String openId;
    /**
     * Holds -1 when the intent carries no loginType.
     */
    private int loginType;
    private String thirdName;
    private String avatar;


    /**
     * @param activity  启动页面所用的Context
     * @param phoneNum  手机号
     * @param loginType 第三方登录类型
     * @param openId    第三方登录授权id
     * @param thirdName 第三方登录用户名
     * @param avatar    第三方登录用户头像
     */
    public static void start(Context activity, String phoneNum, int loginType, String openId, String thirdName, String avatar) {
        // The extra keys must match those read in readIntentExtras.
        Intent intent = new Intent(activity, VerifyMsgCodeActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("loginType", loginType);
        intent.putExtra("openId", openId);
        intent.putExtra("thirdName", thirdName);
        intent.putExtra("avatar", avatar);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        setContentView(R.layout.login_activity_verify_msg_code);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        //取得传递进来的 手机号
        readIntentExtras();
        presenter = new PhoneCodePresenter(this);
        ivBack.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        // Runs when the code entry reports complete input. Empty content is ignored, and a
        // non-numeric entry fails the parse and is caught, so no check is sent for it.
        etVerify.setInputCompleteListener((content, end) -> {
            LoginTracker.trackVerifyCodeInput();
            if (TextUtils.isEmpty(content.getContent())) {
                return;
            }
            try {
                verifyCode = Integer.parseInt(content.getContent());
                presenter.checkVerifyCode(loginType, phoneNum, verifyCode);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        });

        // The countdown starts on entry, so the send button begins disabled.
        startCountDown();
    }

    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        phoneNum = getIntent().getStringExtra("phoneNum");
        openId = getIntent().getStringExtra("openId");
        loginType = getIntent().getIntExtra("loginType", -1);
        thirdName = getIntent().getStringExtra("thirdName");
        avatar = getIntent().getStringExtra("avatar");
        // Without a phone number, the button shows the resend label and is enabled.
        boolean isEmpty = TextUtils.isEmpty(phoneNum);
        if (isEmpty) {
            tvSend.setText(R.string.login_re_send_msg_code);
            tvSend.setEnabled(true);
        }
    }

    private void sendVerifyCode() {
        // No request is sent without a phone number.
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        presenter.sendCode(phoneNum);
    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Views are matched by reference against the fields.
        if (view == ivBack) {
            onBackPressed();
        } else if (view == tvSend) {
            sendVerifyCode();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginEvent event) {
        // Any login success closes this page too.
        finish();
    }

    @Override
    public void finish() {
        // Every finish, including the one in onVerifySuccess, hides the keyboard first, passing
        // ivBack as the view.
        KeyboardUtils.hideKeyboard(ivBack);
        super.finish();
    }

    @Override
    public void showLoading() {
        pbSending.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbSending.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts a fresh countdown and disables the send button again.
     */
    @Override
    public void restartCountDown() {
        startCountDown();
    }

    /**
     * Each call replaces countDownTimer, which onDestroy cancels.
     */
    private void startCountDown() {
        tvSend.setEnabled(false);
        // Counts 60000 ms in 1000 ms steps; each tick shows whole seconds left, so 42500 ms
        // remaining shows 42.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive while the page is finishing change nothing.
                if (!isActive()) {
                    return;
                }
                if (tvSend != null) {
                    tvSend.setText(getString(R.string.login_wait_next_send_msg_code2, String.valueOf(millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                // At the end the resend label returns and sending is enabled again, unless the
                // page is finishing.
                if (!isActive()) {
                    return;
                }
                if (tvSend != null) {
                    tvSend.setText(R.string.login_re_send_msg_code);
                    tvSend.setEnabled(true);
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void showError(Throwable throwable) {
        ToastUtils.show(throwable.getMessage());
    }

    @Override
    public void onCheckResult(LoginState loginState) {

    }

    @Override
    public void onVerifySuccess() {
        // finish is called before starting ImproveInfoActivity, which receives the stored phone,
        // login type, openId, parsed code, third-party name and avatar.
        finish();
        ImproveInfoActivity.startWithMsgCode(this, phoneNum, loginType, openId, verifyCode, thirdName, avatar);
    }

    @Override
    public void showBindAccountDialog() {
        showBindDialog();
    }

    @Override
    public void dismissBindDialog() {
        // Does nothing when no bind dialog exists or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        // The message is shown through LoadingDialog; dismissToast removes it.
        LoadingDialog.show(this, message);
    }

    @Override
    public void dismissToast() {
        LoadingDialog.dismiss(this);
    }

    @Override
    public void showDialog(String title, String content) {
        // An informational dialog with one button that only overrides its label.
        DialogBuilder.newBuilder().setTitle(title)
                .setMessage(content)
                .setButtons(new DialogButton[]{new DialogButton() {
                    @Override
                    public String text() {
                        return "知道了";
                    }
                }})
                .build(this)
                .show();
    }

    private void showBindDialog() {
        // The cancel button only sets its label. The bind button asks the presenter to bind the
        // third-party account using the phone, login type, openId and the code as a string.
        dialog = DialogBuilder.newBuilder().setTitle("该手机已注册")
                .setMessage("继续绑定第三方账号到手机？")
                .setButtons(new DialogButton[]{
                        new DialogButton() {
                            @Override
                            public String text() {
                                return DensityUtils2.getString(R.string.login_cancel);
                            }
                        },
                        new DialogButton() {
                            @Override
                            public String text() {
                                return DensityUtils2.getString(R.string.login_bind_phone_btn_bind);
                            }

                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        presenter.bindThirdAccount(phoneNum, loginType, openId, String.valueOf(verifyCode));
                                    }
                                };
                            }
                        }
                }).build(this);
        dialog.show();
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and the dialog closed before super.onDestroy, so no tick or
        // dialog window outlives the page; the bus is unregistered last.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        dismissBindDialog();
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
        // These overrides only report lifecycle events to the monitoring agent around the normal
        // callbacks.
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
