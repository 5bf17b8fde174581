package presenter;

import android.text.TextUtils;

import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.data.source.LoginDataSource;
import com.drarono.autoeasy.module.login.exception.LoginFailureException;

/**
 * Set-password step of the forgotten-password flow: sends the new password with the token from
 * the code check. The returned user is logged in, and the set-password page closes.
 */
public class LoginPresenterImpl implements LoginViewContract.LoginPresenter {

    private final LoginViewContract.LoginView view;
    private final RemoteLoginDataSource dataSource;

    public LoginPresenterImpl(LoginViewContract.LoginView view, RemoteLoginDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void submitLogin(String mobile, String password, String token) {
        view.showLoading();
        dataSource.setNewPwd(mobile, password, token, new LoginDataSource.Callback<UserModel>() {
            @Override
            public void onSuccess(UserModel user) {
                if (!view.isActive()) return;
                view.showRetry();
                view.finishView();
                if (user != null) {
                    LoginPresenter.finishLogin(user, UserModel.LoginType.DRARONO_LOGIN);
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!view.isActive()) return;
                view.showRetry();
                if (throwable instanceof LoginFailureException && !TextUtils.isEmpty(throwable.getMessage())) {
                    view.showError(throwable.getMessage());
                } else {
                    view.hideRetry();
                }
            }
        });
    }
}
