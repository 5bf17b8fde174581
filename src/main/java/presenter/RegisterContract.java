package presenter;

import com.drarono.autoeasy.module.login.data.UserModel;

/**
 * All three views are bound to plain LoginState, not to RegisterPresenter.
 */
public interface RegisterContract {

    interface RegisterView extends MvpView<LoginState> {
        void showUser(UserModel user);
        void showMessage(String title, String message);
        void showToast(String message);
        void showError(String message);
        void showLoading();
        void hideLoading();
        void onRegisterSuccess();

        void clearInput();
        void resetForm();
    }

    interface VerifyCodeView extends MvpView<LoginState> {
        void showException(Throwable e);
        void showLoading();
        void hideLoading();
        void onVerifySuccess();
        void onVerifyFailed();
    }

    interface ResetPasswordView extends MvpView<LoginState> {
        void showError(String message);
        void showMessage(String title, String message);
        void showException(Throwable e);
        void showLoading();
        void hideLoading();
        void showCountdown();
        void resetCountdown();
        void onResetSuccess();
        void onResetFailed();
        void clearInput();
    }


    interface RegisterPresenter extends LoginState {

        /**
         * The code is an int here, so an entered 0123 arrives as 123.
         */
        void register(int countryCode, String phone, int code);
        void sendCode(String phone);
    }
}
