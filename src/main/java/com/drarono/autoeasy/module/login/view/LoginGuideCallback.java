/*
 * Implements the login view contract by turning presenter events into toasts, loading dialogs and
 * screen launches on a given Activity. onAttach supplies the presenter that a successful one-tap
 * login response is handed to. onUserLoginWithMessage stores the user model, login type and
 * openId. jumpImproveInfo and showLoginType read those stored fields later, so they depend on that
 * method having run first. Many contract callbacks have empty bodies here.
 */
package com.drarono.autoeasy.module.login.view;

import io.reactivex.functions.Consumer;

import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import presenter.LoginPresenter;
import presenter.UserLoginContract;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.activity.BindPhoneActivity;
import com.drarono.autoeasy.module.login.activity.ImproveAccountActivity;
import com.drarono.autoeasy.module.login.activity.ImproveInfoActivity;
import com.drarono.autoeasy.module.login.activity.ImproveInfoMobileActivity;
import com.drarono.autoeasy.module.login.data.ELoginResponse;
import com.drarono.autoeasy.module.login.data.EloginType;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.elogin.ELoginManager;

public class LoginGuideCallback implements UserLoginContract.UserLoginView {
    /**
     * Set only by onAttach and null until then.
     */
    private LoginPresenter presenter;
    private String openId;
    private UserModel userModel;
    private UserModel.LoginType loginType;
    private Activity activity;

    /**
     * The activity may be null. onRegisterSuccess, hideLoading and the isActive guards
     * check for it; showMessage, onUserStatus and showLoginType use it directly.
     */
    public LoginGuideCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegisterSuccess() {
        if (activity != null) {
            LoadingDialog.show(activity, DensityUtils2.getString(R.string.login_dialog_loading_please_wait));
        }
    }

    @Override
    public void showCaptcha() {

    }

    @Override
    public void hideCaptcha() {

    }

    @Override
    public void onThirdPartyStart() {
    }

    @Override
    public void onPasswordReset() {
    }

    @Override
    public void onPasswordResetFailed() {
    }

    @Override
    public void onRegisterStart() {
    }

    @Override
    public void onRegisterFailed() {
    }

    @Override
    public void setPresenter(UserLoginContract.UserLoginPresenter userLoginPresenter) {
    }

    @Override
    public void hideLoading() {
        if (activity != null) {
            LoadingDialog.dismiss(activity);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onLoginType(UserModel.LoginType loginType) {
        // Each matching branch overwrites the message. A login type that matches none of the five
        // branches leaves it empty, and that empty text is still passed to showToast.
        String accountNsg = "";
        if (loginType == UserModel.LoginType.DRARONO_LOGIN) {
            // The format argument here is the still-empty accountNsg, not a provider name as in
            // the third-party branches below.
            accountNsg = DensityUtils2.getString(R.string.login_error_login_failure, accountNsg);
        }
        if (loginType == UserModel.LoginType.DYNAMIC_LOGIN) {
            accountNsg = DensityUtils2.getString(R.string.login_phone_or_code_error);
        }
        if (loginType == UserModel.LoginType.TECENT_LOGIN) {
            accountNsg = DensityUtils2.getString(R.string.login_error_login_failure, DensityUtils2.getString(R.string.login_third_qq));
        }
        if (loginType == UserModel.LoginType.WEIXIN_lOGIN) {
            accountNsg = DensityUtils2.getString(R.string.login_error_login_failure, DensityUtils2.getString(R.string.login_third_wechat));
        }
        if (loginType == UserModel.LoginType.XINLANG_LOGIN) {
            accountNsg = DensityUtils2.getString(R.string.login_error_login_failure, DensityUtils2.getString(R.string.login_third_weibo));
        }
        showToast(accountNsg);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onUserLogin(UserModel userModel, UserModel.LoginType loginType) {
        if (!isActive()) {
            return;
        }
        // Opens the bind-phone screen with the user's token. The launch result is ignored, and any
        // error from the launch is only logged.
        Intent intent = BindPhoneActivity.createIntent(activity, loginType, userModel.Token);
        ActivityLauncher.start(activity, intent)
                .subscribe(createIntentConsumer(), createErrorConsumer("取消绑定手机"));
    }

    @Override
    public void onUserLoginWithMessage(UserModel userModel, UserModel.LoginType loginType, String originOpenId) {
        if (!isActive()) {
            return;
        }
        // Without an openId the method stops before storing anything, so later calls to
        // jumpImproveInfo see whatever userModel was stored before, or null.
        if (StringUtils.isEmpty(originOpenId)) {
            ToastUtils.show("未获取到openId");
            return;
        }
        this.userModel = userModel;
        this.loginType = loginType;
        this.openId = originOpenId;
        // A successful one-tap response goes to the presenter set by onAttach, and a failure is
        // ignored. The callback passed second releases the one-tap login before it opens the
        // improve-info screen.
        ELoginManager.loginWithOneTap(activity,
                () -> {
                    ELoginManager.releaseOneTapLogin();
                    jumpImproveInfo();
                },
                new ELoginManager.ELoginResponseCallback() {

                    @Override
                    public void onSuccess(ELoginResponse eLoginResponse) {
                        presenter.loginWithResponse(eLoginResponse);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void jumpImproveInfo() {
        // Only userModel is checked. loginType and activity are used directly, which holds when
        // onUserLoginWithMessage has stored all three together.
        if (userModel == null) {
            ToastUtils.show("未获取到登录信息");
            return;
        }
        Intent intent = ImproveInfoMobileActivity.createIntent(activity, loginType.getValue(), openId, userModel.ThirdName, userModel.UserAvatar);
        ActivityLauncher.start(activity, intent)
                .subscribe(createIntentConsumer(), createErrorConsumer("取消完善信息"));
    }

    @NonNull
    private Consumer<Throwable> createErrorConsumer(String toast) {
        // The throwable is discarded, and only the given label is logged under the fixed tag.
        return e -> Logger.w("LoginGuideActivity", toast);
    }

    @NonNull
    private Consumer<Intent> createIntentConsumer() {
        // Results returned from the launched screens are ignored.
        return data -> {
        };
    }

    @Override
    public void showLoading() {
        ToastUtils.show(R.string.login_error_net);
    }

    @Override
    public void onLoginCancel() {
        ToastUtils.show(R.string.login_success);

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }


    @Override
    public void onUserStatus(UserModel userModel, boolean isElogin) {
        ImproveAccountActivity.start(activity, isElogin);

    }

    @Override
    public void showMessage(String message) {
        LoadingDialog.show(activity, message);
    }

    @Override
    public void showLoginType(EloginType type, String phone) {
        // Builds the screen from the loginType, openId and userModel stored by
        // onUserLoginWithMessage, alongside the e-login type and phone passed in here.
        ImproveInfoActivity.startForELogin(activity, phone, type.getValue(), loginType.getValue(), openId, userModel.ThirdName, userModel.UserAvatar);
    }

    @Override
    public void onThirdPartyEnd() {
        jumpImproveInfo();
    }

    /**
     * When this returns false, onUserLogin and onUserLoginWithMessage return without doing
     * anything.
     */
    @Override
    public boolean isActive() {
        return activity != null && !activity.isFinishing();
    }

    public void onAttach(LoginPresenter presenter) {
        this.presenter = presenter;
    }
}
