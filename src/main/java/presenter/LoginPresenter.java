package presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.drarono.autoeasy.module.login.data.ELoginResponse;
import com.drarono.autoeasy.module.login.data.EloginType;
import com.drarono.autoeasy.module.login.data.MsgCodeModel;
import com.drarono.autoeasy.module.login.data.SinaCheckModel;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.data.source.LoginDataSource;
import com.drarono.autoeasy.module.login.exception.LoginFailureException;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Login page presenter: SMS code, phone-code and account login, third-party and one-tap login.
 * Results go to the view through the UserLoginView callbacks, each of which the login page maps
 * to its own message or screen.
 */
public class LoginPresenter implements UserLoginContract.UserLoginPresenter, LoginResultContract.LoginResultListener {

    private final UserLoginContract.UserLoginView view;
    private final RemoteLoginDataSource dataSource = RemoteLoginDataSource.create();
    private UserModel.LoginType loginType = UserModel.LoginType.DYNAMIC_LOGIN;

    public LoginPresenter(UserLoginContract.UserLoginView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * A finished login: the user is saved, the bundle listeners are told and the open login
     * screens close on the LoginEvent.
     */
    public static void finishLogin(UserModel user, UserModel.LoginType type) {
        LoginEventPublisher.onLoginSuccess(user, type);
        EventBus.getDefault().post(new LoginEvent());
    }

    @Override
    public void start() {
    }

    @Override
    public UserModel.LoginType getLoginType() {
        return loginType;
    }

    /**
     * 获取登录短信验证码
     */
    @Override
    public void loginByName(String phone) {
        phone = phone == null ? "" : phone.trim();
        if (TextUtils.isEmpty(phone)) {
            view.onPasswordReset();
            return;
        }
        if (!InputValidator.isValidPhone(phone)) {
            view.onPasswordResetFailed();
            return;
        }
        view.showCaptcha();
        dataSource.getLoginMsgCode(phone, new LoginDataSource.Callback<MsgCodeModel>() {
            @Override
            public void onSuccess(MsgCodeModel response) {
                if (!view.isActive()) return;
                view.hideLoading();
                view.onRegisterStart();
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!view.isActive()) return;
                view.hideLoading();
                showFailure(throwable, null);
            }
        });
    }

    /**
     * 验证码/密码登录: the phone and SMS code for DYNAMIC_LOGIN, user name and password otherwise.
     */
    @Override
    public void loginByToken(String account, String password, UserModel.LoginType type) {
        loginType = type;
        account = account == null ? "" : account.trim();
        password = password == null ? "" : password.trim();
        if (type == UserModel.LoginType.DYNAMIC_LOGIN) {
            if (TextUtils.isEmpty(account)) {
                view.onPasswordReset();
                return;
            }
            if (!InputValidator.isValidPhone(account)) {
                view.onPasswordResetFailed();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                view.onThirdPartyStart();
                return;
            }
            view.onRegisterSuccess();
            dataSource.loginByPhone(account, password, loginCallback(type, null, null));
        } else {
            if (TextUtils.isEmpty(account)) {
                view.onRegisterFailed();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                view.hideCaptcha();
                return;
            }
            view.onRegisterSuccess();
            dataSource.loginByUserName(account, password, loginCallback(type, null, null));
        }
    }

    /**
     * 三方登录 with the platform's open id, token and user name.
     */
    @Override
    public void loginByType(UserModel.LoginType type, String openId, String token, String name) {
        loginType = type;
        if (TextUtils.isEmpty(openId)) {
            view.onLoginType(type);
            return;
        }
        view.onRegisterSuccess();
        dataSource.newLoginByThird(openId, name, token, type, loginCallback(type, openId, name));
    }

    /**
     * 微博登录: the token is checked with Weibo first, then the login goes on as a third-party one.
     */
    @Override
    public void loginByCredentials(final String openId, final String token, String expiresIn, final String name) {
        loginType = UserModel.LoginType.XINLANG_LOGIN;
        view.onRegisterSuccess();
        dataSource.checkWeibo(token, new LoginDataSource.Callback<SinaCheckModel>() {
            @Override
            public void onSuccess(SinaCheckModel response) {
                if (!view.isActive()) return;
                dataSource.newLoginByThird(openId, name, token, UserModel.LoginType.XINLANG_LOGIN,
                        loginCallback(UserModel.LoginType.XINLANG_LOGIN, openId, name));
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!view.isActive()) return;
                view.hideLoading();
                view.onLoginType(UserModel.LoginType.XINLANG_LOGIN);
            }
        });
    }

    /**
     * 一键登录 of a third-party user without an account: the carrier confirms the phone, then the
     * improve-info screen completes the registration with it.
     */
    @SuppressLint("CheckResult")
    public void loginWithResponse(ELoginResponse response) {
        if (response == null) {
            view.onThirdPartyEnd();
            return;
        }
        view.onRegisterSuccess();
        dataSource.checkMobile(response.token, response.gyUid, EloginType.GY_ELOGIN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!view.isActive()) return;
                    view.hideLoading();
                    if (result != null && result.isSuccess() && result.data != null
                            && !TextUtils.isEmpty(result.data.mobile)) {
                        view.showLoginType(EloginType.GY_ELOGIN, result.data.mobile);
                    } else {
                        view.onThirdPartyEnd();
                    }
                }, throwable -> {
                    if (!view.isActive()) return;
                    view.hideLoading();
                    view.onThirdPartyEnd();
                });
    }

    /**
     * The one-tap page logged in directly.
     */
    @Override
    public void onSuccess(ELoginResponse loginResponse) {
        if (loginResponse == null) return;
        view.onRegisterSuccess();
        dataSource.loginByThirdElogin(loginResponse.token, loginResponse.gyUid, EloginType.GY_ELOGIN,
                loginCallback(UserModel.LoginType.DYNAMIC_LOGIN, null, null));
    }

    @Override
    public void onFailure(ELoginResponse loginResponse) {
        if (view.isActive()) {
            view.hideLoading();
        }
    }

    private LoginDataSource.Callback<UserModel> loginCallback(final UserModel.LoginType type,
                                                              final String openId, final String name) {
        return new LoginDataSource.Callback<UserModel>() {
            @Override
            public void onSuccess(UserModel user) {
                if (!view.isActive()) return;
                view.hideLoading();
                if (user == null) {
                    view.onLoginType(type);
                    return;
                }
                // A third-party account without a phone binds one before it counts as logged in.
                if (UserModel.LoginType.isThirdLogin(type) && TextUtils.isEmpty(user.Mobile)) {
                    view.onUserLogin(user, type);
                    return;
                }
                finishLogin(user, type);
                view.onLoginCancel();
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!view.isActive()) return;
                view.hideLoading();
                // An unknown third-party account registers through the one-tap or improve-info
                // flow.
                if (throwable instanceof LoginFailureException && UserModel.LoginType.isThirdLogin(type)
                        && ((LoginFailureException) throwable).getStatus() == UserModel.LOGIN_ERROR) {
                    UserModel user = ((LoginFailureException) throwable).getData();
                    if (user == null) {
                        user = new UserModel();
                    }
                    if (TextUtils.isEmpty(user.ThirdName)) {
                        user.ThirdName = name;
                    }
                    view.onUserLoginWithMessage(user, type, openId);
                    return;
                }
                showFailure(throwable, type);
            }
        };
    }

    private void showFailure(Throwable throwable, UserModel.LoginType type) {
        if (throwable instanceof LoginFailureException) {
            String message = throwable.getMessage();
            if (!TextUtils.isEmpty(message)) {
                view.showError(message);
            } else if (type != null) {
                view.onLoginType(type);
            }
        } else {
            view.showLoading();
        }
    }
}
