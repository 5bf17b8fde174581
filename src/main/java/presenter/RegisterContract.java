package presenter;

import com.drarono.autoeasy.module.login.data.UserModel;

/**
 * The three pages of a third-party sign-up, all driven by PhoneCodePresenter.
 */
public interface RegisterContract {

    /**
     * Improve-info page: avatar upload and the completed registration.
     */
    interface RegisterView {
        boolean isActive();
        void onInfoChanged(LoginState state);
        void onAvatarUploaded(UserModel user);
        void onAvatarUploadFailed();
        void showToast(String msg);
        void showLoading();
        void hideLoading();
        void onImproveInfoSuccess();
        void showMessageDialog(String title, String content);
        void onNetError();
        void showGenderError(String msg);
    }

    /**
     * Phone-entry page of a third-party sign-up: sends the SMS code, then opens the code page.
     */
    interface VerifyCodeView {
        boolean isActive();
        void showCodeSending();
        void onSmsResult(LoginState state);
        void onNextStep();
        void openVerifyCode();
        void showError(Throwable throwable);
        void getProgressDialog2();
    }

    /**
     * SMS-code page of a third-party sign-up: checks the code, resends it, or binds the account to
     * a phone that is already registered.
     */
    interface ResetPasswordView {
        boolean isActive();
        void showLoading();
        void hideLoading();
        void restartCountDown();
        void showError(Throwable throwable);
        void onCheckResult(LoginState state);
        void onVerifySuccess();
        void showBindAccountDialog();
        void dismissBindDialog();
        void showToast(String message);
        void dismissToast();
        void showDialog(String title, String content);
    }


    interface RegisterPresenter extends LoginState {

        /**
         * The code is an int here, so an entered 0123 arrives as 123.
         */
        void register(int countryCode, String phone, int code);
        void sendCode(String phone);
    }
}
