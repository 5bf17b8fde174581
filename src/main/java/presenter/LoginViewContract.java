/*
 * Pairs a login view, driven through loading, error, message, retry and finish calls, with a
 * presenter whose only added step is submitLogin with mobile, type and SMS code.
 */
package presenter;

public interface LoginViewContract {
    interface LoginView extends MvpView<LoginPresenter> {

        void showError(String errorMessage);

        void showLoading();

        void showMessage(String message);

        void hideLoading();

        void showRetry();

        void hideRetry();

        void finishView();
    }

    interface LoginPresenter extends LoginState {
        void submitLogin(String mobile, String type, String smsCode);
    }
}
