/*
 * Pairs the account screen's view callbacks with a presenter, itself a LoginState, that loads an
 * account by name and saves one with a password and an int expire value.
 */
package presenter;

import com.drarono.autoeasy.module.login.data.UserModel;

public interface AccountContract {

    interface AccountView extends MvpView<AccountPresenter> {
        void showToast(String message);
        void showError(String message);
        void showUser(UserModel user);
        void showLoading();
        void hideLoading();
        void onAccountLoaded();
        void onAccountFailed();
        void clearAccount();
    }

    interface AccountPresenter extends LoginState{
        void loadAccount(String name);

        void saveAccount(String name, String password, int expire);
    }
}
