/*
 * Submits a new real name through UserSettingApi.updateName and reports the outcome to the view,
 * updating the cached PersonInfo only after the server accepts it.
 */
package presenter;

import android.accounts.NetworkErrorException;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.PersonInfo;

public class RealNamePresenter implements ResultContract.Callback {

    private final UserSettingApi api;
    private final ResultContract.View2 view;

    public RealNamePresenter(ResultContract.View2 view) {
        // A null view fails here at construction, with the contract name as the label.
        this.view = DensityUtils2.requireNonNull(view, "SetRealNameContract.View");
        this.api = new UserSettingApi();
    }

    @Override
    public void onSubmit(final String realName) {
        // onRefresh runs before the request; both callbacks then call onRetry, but only while the
        // view is active.
        view.onRefresh();
        HttpClient.request(api.updateName(realName))
                .callback(new HttpCallback<HttpResult<Object>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<Object> t) {
                        if (view.isActive()) {
                            // The cached name changes only on success, so a failed request leaves
                            // PersonInfo as it was.
                            PersonInfo.getInstance().setRealName(realName);
                            view.onRetry();
                            view.onClose();
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        if (view.isActive()) {
                            view.onRetry();
                            // A NetworkErrorException goes to onFailure; any other error shows its
                            // own message text.
                            if (e instanceof NetworkErrorException) {
                                view.onFailure();
                            } else {
                                view.showMessage(e.getMessage());
                            }
                        }
                    }
                }).execute();
    }

}
