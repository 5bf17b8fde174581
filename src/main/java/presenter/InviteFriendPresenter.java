/*
 * Requests the invite-friend info on each refresh and maps the outcome onto view calls, returning
 * early once the view is no longer attached. A successful result passes its share text to the
 * view, while an unsuccessful result, a network error and any other failure each go to a different
 * view method.
 */
package presenter;

import android.accounts.NetworkErrorException;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.InviteFriendInfo;

public class InviteFriendPresenter extends DisposableManager implements InviteFriendContract.Callback {
    private InviteFriendContract.View view;
    private UserSettingApi api;


    public InviteFriendPresenter(InviteFriendContract.View view) {
        this.view = DensityUtils2.requireNonNull(view, "InviteFriendContract.View");
        this.api = new UserSettingApi();
    }
    

    @Override
    public void onRefresh() {
        HttpClient.request(api.getInviteInfo()).
                callback(new HttpCallback<HttpResult<InviteFriendInfo>>() {
                    @Override
                    public void onSuccess(String key, HttpResult<InviteFriendInfo> result) {
                        if (!view.isViewAttached()) {
                            return;
                        }
                        // isSuccess() gates access to result.data; a non-successful response goes
                        // to showLoading instead.
                        if (result.isSuccess()) {
                            view.showError(result.data.getShareText());

                        } else {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable error) {
                        if (!view.isViewAttached()) {
                            return;
                        }
                        // NetworkErrorException is singled out and hides the loading state; any
                        // other error passes its message to showSuccess.
                        if (error instanceof NetworkErrorException) {
                            view.hideLoading();
                        } else {
                            view.showSuccess(error.getMessage());
                        }
                    }
                }).execute();
    }
}
