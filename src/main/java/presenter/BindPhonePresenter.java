package presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.drarono.autoeasy.module.login.data.BindPhoneMsg;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.data.source.LoginDataSource;
import com.drarono.autoeasy.module.login.exception.LoginFailureException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Bind-phone page of a third-party login: sends the bind SMS code, binds the phone with the code
 * and the ticket of the third-party login, and merges two accounts once the user picked one. The
 * bind-phone page maps each view callback to its own toast, dialog or countdown.
 */
public class BindPhonePresenter implements LoginContract.LoginPresenter {

    private final LoginContract.LoginView view;
    private final RemoteLoginDataSource dataSource = RemoteLoginDataSource.create();

    public BindPhonePresenter(LoginContract.LoginView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    /**
     * Sends the bind SMS code to phone.
     */
    @Override
    public void loginWithCode(String phone, int source, String ticket) {
        dataSource.getNewBindPhoneMsg(phone, source, ticket, new LoginDataSource.Callback1<BindPhoneMsg, String>() {
            @Override
            public void onSuccess(BindPhoneMsg response, String message) {
                if (!view.isActive()) return;
                view.showToast(message);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!view.isActive()) return;
                showFailure(throwable);
            }
        });
    }

    /**
     * Binds phone with its SMS code to the third-party account and logs in.
     */
    @Override
    public void login(int source, String phone, String msgCode, String ticket, final UserModel.LoginType type) {
        view.onLoginFailed("绑定中...");
        dataSource.checkAndBind(source, phone, msgCode, ticket, new LoginDataSource.Callback1<UserModel, String>() {
            @Override
            public void onSuccess(UserModel user, String message) {
                if (!view.isActive()) return;
                view.onLoginSuccess();
                if (user == null) {
                    view.showError(message);
                    return;
                }
                view.showMessage(null, message);
                LoginPresenter.finishLogin(user, type);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!view.isActive()) return;
                showFailure(throwable);
            }
        });
    }

    /**
     * Keeps the selected account and merges the other into it, then logs in.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loginWithType(final UserModel.LoginType type, int selectedId, int otherId, int selectedType) {
        view.hideLoading();
        dataSource.mergeAccount(type.getValue(), selectedId, otherId, selectedType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!view.isActive()) return;
                    view.onLoginSuccess();
                    if (result != null && result.isSuccess() && result.data != null) {
                        view.clearInput();
                        LoginPresenter.finishLogin(result.data, type);
                    } else {
                        view.showError(result == null ? "" : result.message);
                    }
                }, throwable -> {
                    if (!view.isActive()) return;
                    showFailure(throwable);
                });
    }

    private void showFailure(Throwable throwable) {
        if (throwable instanceof LoginFailureException || throwable instanceof com.ralvadex.libcommon.net.retrofit2.YCCallAdapter.APIRuntimeError) {
            String message = throwable.getMessage();
            if (!TextUtils.isEmpty(message)) {
                view.showError(message);
                return;
            }
        }
        view.showLoading();
    }
}
