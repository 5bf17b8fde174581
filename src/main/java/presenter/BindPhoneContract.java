/*
 * Declares the phone-binding screen: the presenter sends a code to a phone number and binds an
 * openId with that code, while the view shows progress, countdown and result.
 */
package presenter;

public interface BindPhoneContract {

    interface BindPhoneView extends MvpView<BindPhonePresenter> {

        void showToast(String message);
        void showError(String message);
        void showLoading();
        void hideLoading();
        void onBindSuccess();
        void onBindFailed(String error);

        void showCountdown();
        void resetCountdown();
        void clearInput();
    }

    interface BindPhonePresenter extends LoginState {

        void sendCode(String phone);

        void bindPhone(String openId, String code);
    }
}
