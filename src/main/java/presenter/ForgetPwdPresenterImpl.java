package presenter;

import android.text.TextUtils;

import com.drarono.autoeasy.module.login.data.MsgCodeModel;
import com.drarono.autoeasy.module.login.exception.LoginFailureException;

/**
 * Forgotten password: sends the retrieve-password SMS, then trades phone and code for the token
 * that the set-password screen needs. The forget-password page maps each view callback to its own
 * dialog, countdown or screen.
 */
public class ForgetPwdPresenterImpl implements BindPhoneContract.BindPhonePresenter {

    private final BindPhoneContract.BindPhoneView view;
    private final RemoteLoginDataSource dataSource;

    public ForgetPwdPresenterImpl(BindPhoneContract.BindPhoneView view, RemoteLoginDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void sendCode(String phone) {
        view.showLoading();
        dataSource.getMsgCode(phone, new com.drarono.autoeasy.module.login.data.source.LoginDataSource.Callback1<MsgCodeModel, String>() {
            @Override
            public void onSuccess(MsgCodeModel response, String message) {
                if (!view.isActive()) return;
                view.clearInput();
                view.hideLoading();
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!view.isActive()) return;
                view.clearInput();
                showFailure(throwable);
            }
        });
    }

    /**
     * Checks the code for the phone; the token it returns opens the set-password screen.
     */
    @Override
    public void bindPhone(final String phone, String code) {
        view.resetCountdown();
        dataSource.getPhoneToken(phone, code, new com.drarono.autoeasy.module.login.data.source.LoginDataSource.Callback<MsgCodeModel>() {
            @Override
            public void onSuccess(MsgCodeModel response) {
                if (!view.isActive()) return;
                view.clearInput();
                if (response == null || TextUtils.isEmpty(response.accessToken)) {
                    view.onBindSuccess();
                    return;
                }
                view.showToast(response.accessToken);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!view.isActive()) return;
                view.clearInput();
                showFailure(throwable);
            }
        });
    }

    private void showFailure(Throwable throwable) {
        if (throwable instanceof LoginFailureException) {
            String message = throwable.getMessage();
            if (TextUtils.isEmpty(message)) {
                view.onBindSuccess();
            } else {
                view.showError(message);
            }
        } else {
            view.showCountdown();
        }
    }
}
