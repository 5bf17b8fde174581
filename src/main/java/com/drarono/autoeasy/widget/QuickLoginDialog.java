/*
 * Shows a dialog that logs a user in with a mobile number and an SMS code. The views exist only
 * after onCreate runs, so setTitle and setEditMobile must be called after the dialog has been
 * created. Requesting a code, either through setEditMobile or by tapping the code button, locks
 * that button for a 60-second countdown. Once the code field holds six characters and the stored
 * number passes validation, the dialog submits the login. On success it stores the token,
 * publishes the login event and dismisses itself, and callers then read authToken, isLoginSuccess
 * or getMobile.
 */
package com.drarono.autoeasy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.UserAcountController;
import com.drarono.autoeasy.module.login.data.UserModel;
import presenter.InputValidator3;
import presenter.LoginEventPublisher;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class QuickLoginDialog extends Dialog implements View.OnClickListener {
    /**
     * Number used for the login. It is set only by setEditMobile or by a tap on the code button,
     * so editing the phone field without tapping the button leaves the old number here.
     */
    private String mobile;
    private TextView txt_info;
    private TextView txt_title;
    private EditText edit_phone_number;
    private EditText edit_verification_number;
    private UserAcountController.SMSAuthCodeResponse smsAuthCodeResponse;
    /**
     * Null until a login succeeds. It is meant to be read by the caller after the dialog is
     * dismissed.
     */
    public String authToken;
    /**
     * Set to true only in the login success branch and never reset, so it stays true if the dialog
     * is reused.
     */
    public boolean isLoginSuccess;
    private TextView txt_code;

    public QuickLoginDialog(Context context) {
        super(context, R.style.AddCarDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quick_login);
        initView();
    }

    private void initView() {
        txt_info = (TextView) findViewById(R.id.txt_info);
        Button btn_close = (Button) findViewById(R.id.btn_close_addcar);
        btn_close.setOnClickListener(this);
        txt_title = (TextView) findViewById(R.id.tv_addcar_header);
        txt_code = (TextView) findViewById(R.id.txt_code);
        txt_code.setOnClickListener(this);
        edit_phone_number = (EditText) findViewById(R.id.edit_phone_number);
        edit_verification_number = (EditText) findViewById(R.id.edit_verification_number);
        edit_verification_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // log in automatically once the 6-digit code has been entered
                if (edit_verification_number.getText().length() == 6 && InputValidator3.isMobileNumber(mobile)) {
                    String code = edit_verification_number.getText().toString();
                    // The length check is exact, so typing a seventh character does not submit
                    // again. Deleting one character and retyping it does submit again.
                    mobileLogin(mobile, code);
                }
            }
        });
    }

    public void setTitle(String title) {
        txt_title.setText(title);
    }

    public void setEditMobile(String mobileNum) {
        this.mobile = mobileNum;
        edit_phone_number.setText(mobileNum);
        // The code request and its countdown start right away, without a tap on the button.
        sendSmsAuthCode(mobileNum);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_close_addcar:
                ResourceUtils.dismissDialog(this);
                break;
            case R.id.txt_code:
                EventTracker.onEvent(v.getContext(), "car-model-hmc-quicklogon-yzm-click");
                // The typed value is stored even when it is invalid. The watcher then finds it
                // invalid and blocks login until a valid number is entered.
                mobile = edit_phone_number.getText().toString().trim();
                if (InputValidator3.isMobileNumber(mobile)) {
                    sendSmsAuthCode(mobile);
                } else {
                    ToastUtil.show(ResourceUtils.getString(R.string.mobile_invalid));
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void sendSmsAuthCode(String mobile) {
        // The countdown starts before the request and runs whatever the result. onError does not
        // restore the button, so after a failure the user still waits the full 60 seconds.
        countdDown();
        UserAcountController.sendSmsAuthCode(mobile, new NetCallback2<UserAcountController.SMSAuthCodeResponse>() {
            @Override
            public void onSuccess(NetResult<UserAcountController.SMSAuthCodeResponse> data) {

                if (data != null) {
                    ToastUtil.show(data.message);
                    if (data.data != null) {
                        smsAuthCodeResponse = data.data;
                        // Stores the number this request was made for, which can differ from the
                        // phone field if the user edits it later.
                        smsAuthCodeResponse.mobile = mobile;
                        txt_info.setText(String.format(ResourceUtils.getString(R.string.login_verif_mobile), mobile));
                        txt_info.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void mobileLogin(String mobile, String code) {
        ToastUtil.show(ResourceUtils.getString(R.string.login_doing_tips));
        UserAcountController.mobileLogin(mobile, code, "", new NetErrorCallback<UserModel>() {

            @Override
            public void onSuccess(NetResult<UserModel> data) {
                // A successful response with no user model is treated as a failed login.
                if (data != null && data.data != null) {
                    isLoginSuccess = true;
                    authToken = data.data.AuthToken;
                    LoginEventPublisher.onLoginSuccess(data.data, UserModel.LoginType.DRARONO_LOGIN);
                    ToastUtil.show(ResourceUtils.getString(R.string.login_success_tips));
                    ResourceUtils.dismissDialog(QuickLoginDialog.this);
                } else {
                    ToastUtil.show(ResourceUtils.getString(R.string.login_fail_tips));
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // Only API errors carry a server message. Other failures show the generic failure tip.
                if (e instanceof CApiException) {
                    // Shows the server's message taken from the NetResult carried by the
                    // exception.
                    ToastUtil.show(((CApiException) e).getNetResult().message);
                } else {
                    ToastUtil.show(ResourceUtils.getString(R.string.login_fail_tips));
                }
            }
        });
    }

    public String getMobile() {
        // Returns an empty string until a login has succeeded. This keeps a number that was typed
        // but never verified from leaking to the caller.
        return isLoginSuccess ? mobile : "";
    }

    private void countdDown() {
        // Runs 60000 ms with a tick every 1000 ms. Each tick shows whole seconds left, so a tick
        // at 42300 ms shows 42.
        CountDownTimer codeDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                txt_code.setText(String.format(ResourceUtils.getString(R.string.loginActivity_countDownText), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                txt_code.setText(ResourceUtils.getString(R.string.loginActivity_getVerification));
                txt_code.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_v3_main));
                txt_code.setClickable(true);
            }
        };
        codeDownTimer.start();
        // Grey background and no clicks until onFinish restores the main color and clickability.
        txt_code.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_666666));
        txt_code.setClickable(false);
    }

}
