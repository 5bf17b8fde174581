/*
 * Declares the user-login screen. The view reacts to loading, messages, login status and results,
 * login-type changes, registration, captcha, password reset, and the start and end of third-party
 * login. The presenter, also a LoginState, logs in by name, by login type with name, user and
 * token, by openId and token, or by credentials with type, phone, code and token, and reports the
 * login type it currently holds.
 */
package presenter;

import com.drarono.autoeasy.module.login.data.EloginType;
import com.drarono.autoeasy.module.login.data.UserModel;

public interface UserLoginContract {

    interface UserLoginView extends MvpView<UserLoginPresenter> {
        void showLoading();
        void showMessage(String message);
        void showToast(String message);
        void showError(String message);
        void hideLoading();

        void onUserStatus(UserModel loginResult, boolean local);
        void onUserLogin(UserModel loginResult, UserModel.LoginType type);
        void onUserLoginWithMessage(UserModel loginResult, UserModel.LoginType type, String message);
        void onLoginType(UserModel.LoginType type);
        void showLoginType(EloginType type, String phoneNumber);

        void onLoginCancel();

        void onRegisterStart();

        void onRegisterSuccess();

        void onRegisterFailed();

        void showCaptcha();

        void hideCaptcha();

        void onPasswordReset();

        void onPasswordResetFailed();

        void onThirdPartyStart();

        void onThirdPartyEnd();
    }

    interface UserLoginPresenter extends LoginState {

        void loginByName(String name);

        /**
         * 根据登录类型进行登录
         */
        void loginByType(UserModel.LoginType type, String name, String user, String token);

        /**
         * 三方登录
         */
        void loginByToken(String openId, String token, UserModel.LoginType type);

        /**
         * 验证码/密码登录
         */
        void loginByCredentials(String type, String phone, String code, String token);
        UserModel.LoginType getLoginType();
    }
}
