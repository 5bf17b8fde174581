/*
 * Gives BaseActivity an empty body for every UserLoginView callback listed here. Subclasses such
 * as EloginTransitionActivity override only the callbacks they react to.
 */
package com.drarono.autoeasy.module.login.activity;

import presenter.UserLoginContract;

import com.drarono.autoeasy.module.login.data.EloginType;
import com.drarono.autoeasy.module.login.data.UserModel;

public abstract class EloginTransitionWrapperActivity extends BaseActivity implements UserLoginContract.UserLoginView {
    @Override
    public void setPresenter(UserLoginContract.UserLoginPresenter presenter) {

    }

    @Override
    public void showLoginType(EloginType type, String number) {

    }

    @Override
    public void onLoginType(UserModel.LoginType type) {

    }

    @Override
    public void onUserLogin(UserModel user, UserModel.LoginType type) {

    }

    @Override
    public void onUserLoginWithMessage(UserModel user, UserModel.LoginType type, String msg) {

    }

    /**
     * This also overrides BaseActivity's showToast(String) with an empty body, so string toasts
     * through it show nothing in subclasses. The resource-id overload still reaches ToastUtils.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onRegisterStart() {

    }

    @Override
    public void onRegisterSuccess() {

    }

    @Override
    public void onRegisterFailed() {

    }

    @Override
    public void showCaptcha() {

    }

    @Override
    public void hideCaptcha() {

    }

    @Override
    public void onPasswordReset() {

    }

    @Override
    public void onPasswordResetFailed() {

    }

    @Override
    public void onThirdPartyStart() {

    }

    @Override
    public void onThirdPartyEnd() {

    }
}
