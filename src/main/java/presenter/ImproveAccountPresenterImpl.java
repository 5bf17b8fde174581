package presenter;

import android.text.TextUtils;

import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.data.source.LoginDataSource;
import com.drarono.autoeasy.module.login.exception.LoginFailureException;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Improve-account page: uploads the picked avatar (loadAccount) and saves avatar, name and gender
 * (saveAccount).
 */
public class ImproveAccountPresenterImpl implements AccountContract.AccountPresenter {

    private final AccountContract.AccountView view;
    private final RemoteLoginDataSource dataSource;

    public ImproveAccountPresenterImpl(AccountContract.AccountView view, RemoteLoginDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    /**
     * Uploads the image at path as the avatar.
     */
    @Override
    public void loadAccount(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            view.clearAccount();
            return;
        }
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", file.getName(), body);
        dataSource.uploadAvatar(part, new LoginDataSource.Callback1<UserModel, String>() {
            @Override
            public void onSuccess(UserModel user, String message) {
                if (!view.isActive()) return;
                if (user == null) {
                    view.clearAccount();
                } else {
                    view.showUser(user);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!view.isActive()) return;
                view.clearAccount();
            }
        });
    }

    /**
     * Saves the uploaded avatar url (may be null), the name and the gender (1 for 先生, else 0).
     */
    @Override
    public void saveAccount(String avatar, String name, int gender) {
        if (TextUtils.isEmpty(name)) {
            view.showToast(com.ralvadex.libcommon.tools.DensityUtils2.getString(com.drarono.autoeasy.module.login.R.string.login_please_input_first_name));
            return;
        }
        view.showLoading();
        dataSource.improveUserInfo(avatar, name, gender, new LoginDataSource.Callback<UserModel>() {
            @Override
            public void onSuccess(UserModel user) {
                if (!view.isActive()) return;
                view.hideLoading();
                LoginConfig.setSurname(name);
                LoginConfig.setGender(gender);
                if (!TextUtils.isEmpty(avatar)) {
                    LoginConfig.setUserAvatar(avatar);
                }
                view.onAccountLoaded();
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!view.isActive()) return;
                view.hideLoading();
                if (throwable instanceof LoginFailureException && !TextUtils.isEmpty(throwable.getMessage())) {
                    view.showToast(throwable.getMessage());
                } else {
                    view.onAccountFailed();
                }
            }
        });
    }
}
