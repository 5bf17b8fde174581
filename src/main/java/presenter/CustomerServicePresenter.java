/*
 * Backs an app-upgrade screen: onDownload asks the server for upgrade info, onCheck reads the
 * customer service phone from app config, and onUpdate drops subscriptions through the inherited
 * unSubscribe. Both paths report only through the View2 interface held in the view field. Failures
 * split the same way in both: a visible error when the network is up and the error is not a
 * NetworkErrorException, and showLoading otherwise.
 */
package presenter;

import android.accounts.NetworkErrorException;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.AppUpgradeInfo;
import com.ralvadex.personalcenter.model.CustomerServicePhone;
import com.ralvadex.personalcenter.model.MaterialManagementBean;
import com.google.gson.Gson;

public class CustomerServicePresenter extends DisposablePresenter implements AppUpgradeContract.Callback {

    private final UserSettingApi api;
    private final AppUpgradeContract.View2 view;

    /**
     * Builds its own UserSettingApi; the view is stored as given, with no null check here.
     */
    public CustomerServicePresenter(AppUpgradeContract.View2 view) {
        this.api = new UserSettingApi();
        this.view = view;
    }

    @Override
    public void onDownload(String version, int level, String content) {

                HttpClient.request(api.checkAppUpgrade())
                        .callback(new HttpCallback<HttpResult<AppUpgradeInfo>>() {
                            @Override
                            public void onSuccess(String tag, HttpResult<AppUpgradeInfo> t) {
                                // Answers that arrive after the view stopped being active are
                                // dropped, so nothing is drawn on an inactive screen.
                                if (!view.isActive()) return;
                                if (t == null) {
                                    // A null result becomes an APIRuntimeError with code -1, and
                                    // its payload is Gson's JSON for null, so it carries no server
                                    // data.
                                    view.showError(new YCCallAdapter.APIRuntimeError("result is null", -1, new Gson().toJson(t)));
                                    return;
                                }
                                if (t.isSuccess()) {
                                    view.showUpgrade(t.data);
                                } else {
                                    // A failed business result keeps the server's message and
                                    // status in the error, plus the whole result serialized as
                                    // JSON.
                                    view.showError(new YCCallAdapter.APIRuntimeError(t.message, t.status, new Gson().toJson(t)));
                                }
                            }

                            @Override
                            public void onFail(String tag, Throwable e) {
                                // Example: with the network up and a parse error, the error is
                                // shown; with no network, or a NetworkErrorException, showLoading
                                // is called instead. Unlike onSuccess, this branch does not check
                                // isActive first.
                                if (NetworkUtils.isNetworkAvailable() && !(e instanceof NetworkErrorException)) {
                                    view.showError(e);
                                } else {
                                    view.showLoading();
                                }
                            }
                        }).execute();
    }

    @Override
    public void onCheck(final boolean overdue) {
        AppConfigManager.getAppConfigAsync("customerServicePhone", MaterialManagementBean.class)
                .subscribe(new CacheCallback<MaterialManagementBean>() {
                    @Override
                    public void handleSuccess(MaterialManagementBean bean) {
                        // setForce runs before the active check, so the overdue flag reaches the
                        // view even when the rest of the answer is dropped.
                        view.setForce(overdue);
                        if (!view.isActive()) return;
                        CustomerServicePhone service = bean.customerServicePhone;
                        // A config bean without a customerServicePhone entry shows nothing at all.
                        if (service != null) {
                            view.showErrorWithState(service.telephone, overdue);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // With the network up and a non-network error, only an overdue check shows
                        // the load error, and a non-overdue one stays silent; without network,
                        // showLoading is called either way.
                        if (NetworkUtils.isNetworkAvailable() && !(e instanceof NetworkErrorException)) {
                            if (overdue) {
                                view.showLoadError(e);
                            } // else do nothing
                        } else {
                            view.showLoading();
                        }
                        // setForce is called last here, after any error or loading call, the
                        // reverse of the order on the success path.
                        view.setForce(overdue);
                    }
                });
    }

    @Override
    public void onUpdate() {
        unSubscribe();
    }
}
