/*
 * Drives an account-cancellation screen. It fetches an agreement text from async app config, asks
 * the server whether cancellation is allowed, and routes each outcome to the view given to the
 * constructor. Every callback first checks isViewAttached, so results that arrive after the view
 * detaches are dropped. In both requests a failure with no network or a NetworkErrorException
 * turns loading off, and any other failure shows its message as a toast.
 */
package presenter;

import android.accounts.NetworkErrorException;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.AllowCancel;
import com.ralvadex.personalcenter.model.MaterialManagementBean;

public class AccountCancelPresenter extends DisposableManager implements AccountCancelContract.CancelAgreementPresenter {
    /**
     * Must be non-null at construction; every callback in this class reports to it.
     */
    private AccountCancelContract.CancelAgreementView view;
    private UserApi model;

    public AccountCancelPresenter(AccountCancelContract.CancelAgreementView view) {
        this.view = DensityUtils2.requireNonNull(view, "AccountCancelContract.View");
        model = new UserApi();
    }

    @Override
    public void requestCancel() {
        // Loads the config entry keyed "logoutAgreement" as a MaterialManagementBean.
        // handleSuccess runs when it emits and handleError runs when it fails.
        AppConfigManager.getAppConfigAsync("logoutAgreement", MaterialManagementBean.class).subscribe(new PresenterObserver<MaterialManagementBean>() {
            @Override
            public void handleSuccess(MaterialManagementBean configs) {
                showLogoutAgreement(configs);
            }

            public void showLogoutAgreement(MaterialManagementBean configs) {
                if (!view.isViewAttached()) {
                    return;
                }
                // The agreement text is shown through showError, the view call this presenter uses
                // to display it.
                view.showError(configs.logoutAgreement);
            }

            @Override
            public void handleError(Throwable throwable) {
                if (!view.isViewAttached()) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable() || throwable instanceof NetworkErrorException) {
                    view.setLoading(false);
                } else {
                    view.showToast(throwable.getMessage());
                }
            }
        });

    }

    @Override
    public void confirmCancel() {
        // Asks the server whether the account may be cancelled. The request starts only at
        // execute, after the callback is attached.
        HttpClient.request(model.getAllowCancel()).callback(new HttpCallback<HttpResult<AllowCancel>>() {
            @Override
            public void onSuccess(String url, HttpResult<AllowCancel> result) {
                handleAllowCancel(url, result);
            }

            public void handleAllowCancel(String url, HttpResult<AllowCancel> result) {
                if (!view.isViewAttached()) {
                    return;
                }
                if (result.isSuccess() && result.data != null) {
                    // A status of 1 passes the response's access token to showError. Any other
                    // status, such as 0 or 2, shows the status with its title and content.
                    if (result.data.getAllowStatus() == 1) {
                        view.showError(result.data.getAccessToken());
                    } else {
                        view.showCancelAgreementStatus(result.data.getAllowStatus(),
                                result.data.getTitle(), result.data.getContent());
                    }
                } else {
                    // Reached both by a failed result and by a successful one whose data is null.
                    view.showToast(result.message);
                }
            }

            @Override
            public void onFail(String url, Throwable throwable) {
                if (!view.isViewAttached()) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable() || throwable instanceof NetworkErrorException) {
                    view.setLoading(false);
                } else {
                    view.showToast(throwable.getMessage());
                }
            }
        }).execute();
    }

    @Override
    public void dismissCancel() {
        // Delegates to the inherited clear(), so call it when the screen is dismissed.
        clear();
    }

}
