/*
 * Declares the login screen: the view shows messages, dialogs, loading, a saved account list and
 * the login result, and the presenter, also a LoginState, offers three login paths: country code
 * with username, password or dynamic password; phone number with a code and type; and a login type
 * with numeric openId, token and name.
 */
package presenter;

import com.drarono.autoeasy.module.login.data.Account;
import com.drarono.autoeasy.module.login.data.UserModel;

import java.util.List;

public interface LoginContract {


    interface LoginView extends MvpView<LoginPresenter> {

        void showMessage(String title , String message);
        void showToast(String message);
        void showError(String message);

        /**
         * 加载账号列表
         */
        void showAccounts(List<Account> list);

        void showDialog(String title, String message);
        void showLoading();
        void hideLoading();

        /**
         * 登录成功
         */
        void onLoginSuccess();

        /**
         * 登录失败
         */
        void onLoginFailed(String error);

        void clearInput();
    }

    interface LoginPresenter extends LoginState {

        /**
         * 默认登录
         */
        void login(int countryCode, String username, String password, String dynamicPassword, UserModel.LoginType type);

        /**
         * 验证码登录
         */
        void loginWithCode(String phoneNumber, int type, String code);

        /**
         * 第三方登录
         */
        void loginWithType(UserModel.LoginType type, int openId, int token, int name );
    }


}
