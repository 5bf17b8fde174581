/*
 * Fetches the user's base data on refresh and shows the whole HttpResult when it reports success.
 * Failures split by type: NetworkErrorException hides the loading state, and any other error is
 * reported through ClassTracker with no view update.
 */
package presenter;

import android.accounts.NetworkErrorException;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.tools.ClassTracker;
import com.drarono.viewmodel.user.model.User;

public class UserInfoPresenter implements UserContract.Callback {
    private UserContract.View2 view;
    private UserSettingApi api;

    public UserInfoPresenter(UserContract.View2 view) {
        this.view = view;
        this.api = new UserSettingApi();
    }

    @Override
    public void onRefresh() {

        HttpClient.request(api.getBaseData()).
                callback(new HttpCallback<HttpResult<User>>() {
                    @Override
                    public void onSuccess(String key, HttpResult<User> result) {
                        // A non-successful result is dropped without any view call.
                        if (result.isSuccess()) {
                            view.showUser(result);
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable error) {
                        if (error instanceof NetworkErrorException) {
                            view.hideLoading();
                        } else {
                            ClassTracker.report(error);
                        }
                    }
                }).execute();
    }
}
