package presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.drarono.autoeasy.module.login.data.EloginType;
import com.drarono.autoeasy.module.login.data.MsgCodeModel;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.data.source.LoginDataSource;
import com.drarono.autoeasy.module.login.exception.LoginFailureException;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Third-party sign-up with a phone: sends the SMS code (phone-entry and code pages), checks the
 * code, binds the account to a phone that is already registered, uploads the avatar and registers
 * the completed profile (improve-info page). Each page passes itself as its own view.
 */
public class PhoneCodePresenter {

    /**
     * Status of the code check when the phone already has an account.
     */
    private static final int STATUS_PHONE_REGISTERED = 203;

    private final RemoteLoginDataSource dataSource = RemoteLoginDataSource.create();
    private RegisterContract.RegisterView registerView;
    private RegisterContract.VerifyCodeView verifyCodeView;
    private RegisterContract.ResetPasswordView codeView;

    public PhoneCodePresenter(RegisterContract.RegisterView view) {
        this.registerView = view;
    }

    public PhoneCodePresenter(RegisterContract.VerifyCodeView view) {
        this.verifyCodeView = view;
    }

    public PhoneCodePresenter(RegisterContract.ResetPasswordView view) {
        this.codeView = view;
    }

    /**
     * Sends the third-party sign-up SMS code to phone.
     */
    public void sendCode(String phone) {
        if (verifyCodeView != null) {
            verifyCodeView.showCodeSending();
        }
        if (codeView != null) {
            codeView.showLoading();
        }
        dataSource.getMsgAuthCode(phone, new LoginDataSource.Callback<MsgCodeModel>() {
            @Override
            public void onSuccess(MsgCodeModel response) {
                if (verifyCodeView != null && verifyCodeView.isActive()) {
                    verifyCodeView.onNextStep();
                    verifyCodeView.openVerifyCode();
                }
                if (codeView != null && codeView.isActive()) {
                    codeView.hideLoading();
                    codeView.restartCountDown();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (verifyCodeView != null && verifyCodeView.isActive()) {
                    verifyCodeView.onNextStep();
                    verifyCodeView.showError(throwable);
                }
                if (codeView != null && codeView.isActive()) {
                    codeView.hideLoading();
                    codeView.showError(throwable);
                }
            }
        });
    }

    /**
     * Checks the code for phone. A phone that already has an account is offered binding instead.
     */
    @SuppressLint("CheckResult")
    public void checkVerifyCode(int loginType, String phone, int code) {
        if (codeView == null) return;
        codeView.showToast("验证中...");
        dataSource.registerPreCheck(loginType, phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!codeView.isActive()) return;
                    codeView.dismissToast();
                    if (result != null && result.isSuccess()) {
                        codeView.onVerifySuccess();
                    } else if (result != null && result.status == STATUS_PHONE_REGISTERED) {
                        codeView.showBindAccountDialog();
                    } else {
                        codeView.showDialog("提示", result == null ? "" : result.message);
                    }
                }, throwable -> {
                    if (!codeView.isActive()) return;
                    codeView.dismissToast();
                    int status = throwable instanceof YCCallAdapter.APIRuntimeError
                            ? ((YCCallAdapter.APIRuntimeError) throwable).getStatus() : 0;
                    if (status == STATUS_PHONE_REGISTERED) {
                        codeView.showBindAccountDialog();
                    } else {
                        codeView.showError(throwable);
                    }
                });
    }

    /**
     * Binds the third-party account to the registered phone and logs in.
     */
    public void bindThirdAccount(String phone, final int loginType, String openId, String code) {
        if (codeView == null) return;
        codeView.showToast("绑定中...");
        dataSource.bindMobile(phone, loginType, openId, code, new LoginDataSource.Callback<UserModel>() {
            @Override
            public void onSuccess(UserModel user) {
                if (!codeView.isActive()) return;
                codeView.dismissToast();
                codeView.dismissBindDialog();
                if (user != null) {
                    LoginPresenter.finishLogin(user, UserModel.LoginType.getTypeByValue(loginType));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!codeView.isActive()) return;
                codeView.dismissToast();
                codeView.dismissBindDialog();
                codeView.showError(throwable);
            }
        });
    }

    /**
     * Uploads the picked image as the avatar.
     */
    public void uploadAvatar(String path) {
        if (registerView == null) return;
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            registerView.onAvatarUploadFailed();
            return;
        }
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", file.getName(), body);
        dataSource.uploadAvatar(part, new LoginDataSource.Callback1<UserModel, String>() {
            @Override
            public void onSuccess(UserModel user, String message) {
                if (!registerView.isActive()) return;
                if (user == null) {
                    registerView.onAvatarUploadFailed();
                } else {
                    registerView.onAvatarUploaded(user);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!registerView.isActive()) return;
                registerView.onAvatarUploadFailed();
            }
        });
    }

    /**
     * Registers the third-party account with the phone and SMS code from the code page.
     */
    public void improveInfo(UserModel.LoginType loginType, String phone, String code, String openId,
                            String avatar, String thirdName, String realName, int gender) {
        if (registerView == null) return;
        registerView.showLoading();
        dataSource.registerThird(avatar, openId, loginType, thirdName, phone, code, realName, gender,
                registerCallback(loginType));
    }

    /**
     * Registers the third-party account with the phone confirmed by one-tap login.
     */
    public void improveInfoByELogin(EloginType eloginType, UserModel.LoginType loginType, String phone,
                                    String openId, String avatar, String thirdName, String realName, int gender) {
        if (registerView == null) return;
        registerView.showLoading();
        dataSource.registerElogin(eloginType, avatar, openId, loginType, thirdName, phone, realName, gender,
                registerCallback(loginType));
    }

    private LoginDataSource.Callback<UserModel> registerCallback(final UserModel.LoginType loginType) {
        return new LoginDataSource.Callback<UserModel>() {
            @Override
            public void onSuccess(UserModel user) {
                if (!registerView.isActive()) return;
                registerView.hideLoading();
                if (user != null) {
                    LoginEventPublisher.onLoginSuccess(user, loginType);
                }
                registerView.onImproveInfoSuccess();
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!registerView.isActive()) return;
                registerView.hideLoading();
                if (throwable instanceof LoginFailureException && !TextUtils.isEmpty(throwable.getMessage())) {
                    registerView.showMessageDialog("提示", throwable.getMessage());
                } else {
                    registerView.onNetError();
                }
            }
        };
    }
}
