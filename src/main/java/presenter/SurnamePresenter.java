/*
 * Submits a surname and gender through UserSettingApi.updateProfile and, on success, stores both
 * in AppRouter and shows the server's message to the view.
 */
package presenter;

import android.accounts.NetworkErrorException;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.tools.AppRouter;

public class SurnamePresenter implements CodeContract.Callback {

    private final UserSettingApi api;
    private final CodeContract.View2 view;

    public SurnamePresenter(CodeContract.View2 view) {
        // A null view is rejected at construction, with the contract name as the label.
        this.view = DensityUtils2.requireNonNull(view, "SetSurnameContract.View");
        this.api = new UserSettingApi();
    }

    @Override
    public void submitCode(final String surname, final int gender) {
        view.onRefresh();
        HttpClient.request(api.updateProfile(surname, gender))
                .callback(new HttpCallback<HttpResult<Object>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<Object> t) {
                        if (view.isActive()) {
                            // Local values change only after the server accepts them; both
                            // callbacks call onRetry, and only for an active view.
                            AppRouter.setUserSurname(surname);
                            AppRouter.setUserGender(gender);
                            view.onRetry();
                            view.showMessage(t.message); //提示服务端返回的文案内容
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        if (view.isActive()) {
                            view.onRetry();
                            // With the network up and a non-network error, the message goes to
                            // showResult; with no network or a NetworkErrorException, onFinish is
                            // called instead.
                            if (NetworkUtils.isNetworkAvailable() && !(e instanceof NetworkErrorException)) {
                                view.showResult(e.getMessage());
                            } else {
                                view.onFinish();
                            }
                        }
                    }
                }).execute();
    }

}
